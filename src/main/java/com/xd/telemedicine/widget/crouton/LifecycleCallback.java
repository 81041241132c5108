/*
 * Callback interface with one hook for when something is displayed and one for when it is removed.
 */
package com.xd.telemedicine.widget.crouton;

public interface LifecycleCallback {
	
	public void onDisplayed();

	public void onRemoved();
}
