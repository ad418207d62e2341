// Stand-in for Dexter's report of a multiple-permission check.
package com.karumi.dexter;

/**
 * Holds two flags only; Dexter's also lists each response.
 */
public final class MultiplePermissionsReport {
    private final boolean allGranted;
    private final boolean anyPermanentlyDenied;

    MultiplePermissionsReport(boolean allGranted, boolean anyPermanentlyDenied) {
        this.allGranted = allGranted;
        this.anyPermanentlyDenied = anyPermanentlyDenied;
    }

    public boolean areAllPermissionsGranted() {
        return allGranted;
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        return anyPermanentlyDenied;
    }
}
