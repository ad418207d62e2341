/*
 * Dexter callback for ImagePickerActivity. When every requested permission is granted, it names a
 * new photo file and stores the name in the static cameraFileName, so the activity can find the
 * file when the result with request code 0 comes back. It then starts the camera to write there.
 * If any permission is denied, nothing happens.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Once the permissions are granted, starts the camera writing into a new cache file (request code 0).
 */
class CameraPermissionListener implements MultiplePermissionsListener {
    final ImagePickerActivity activity;

    CameraPermissionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The name is the current millisecond clock value plus ".jpg", so each capture gets a
            // new file name.
            ImagePickerActivity.cameraFileName = System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to this uri instead of returning
            // only a thumbnail in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.activity.createCameraUri(ImagePickerActivity.cameraFileName));
            this.activity.startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes on to the system permission prompt without showing any explanation first.
        token.continuePermissionRequest();
    }
}
