/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.dalnoren.consequenceofsound;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalnoren.consequenceofsound.permission.C2D_MESSAGE";
    }
}
