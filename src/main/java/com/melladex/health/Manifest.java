/*
 * Holds the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.melladex.health;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.melladex.health.permission.JPUSH_MESSAGE";
    }
}
