// Stand-in for appcompat-v7's ActionBar: passes the calls used by the app to the platform action bar,
// which is null when the theme has none (the calls then do nothing).
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setTitle(CharSequence title) {
		if (bar != null) bar.setTitle(title);
	}

	public void setTitle(int resId) {
		if (bar != null) bar.setTitle(resId);
	}
}
