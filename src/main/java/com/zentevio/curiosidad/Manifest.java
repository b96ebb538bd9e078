/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.zentevio.curiosidad;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zentevio.curiosidad.permission.C2D_MESSAGE";
    }
}
