/*
 * Constant holding the app-scoped permission name for JPush message delivery.
 */
package com.xd.telemedicine.cust;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.xd.telemedicine.cust.permission.JPUSH_MESSAGE";
    }
}
