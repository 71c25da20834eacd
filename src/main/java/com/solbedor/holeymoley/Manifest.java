/*
 * Holds the C2D_MESSAGE permission name string as a compile-time constant.
 */
package com.solbedor.holeymoley;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.solbedor.holeymoley.permission.C2D_MESSAGE";
    }
}
