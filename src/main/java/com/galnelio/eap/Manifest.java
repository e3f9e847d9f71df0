/*
 * Holds the app's custom permission name as a string constant.
 */
package com.galnelio.eap;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.galnelio.eap.permission.JPUSH_MESSAGE";
    }
}
