// Stand-in for Dexter's token: lets a listener go on with the request after a rationale.
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();
}
