/*
 * Exposes one permission name string as a constant for lookup in code.
 */
package com.alnedor.qmxxc;

public final class Manifest {
    public static final class permission {
        public static final String qmxxc = "getui.permission.GetuiService.com.alnedor.qmxxc";
    }
}
