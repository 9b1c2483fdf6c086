/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.example.administrator.szb;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.example.administrator.szb.permission.JPUSH_MESSAGE";
    }
}
