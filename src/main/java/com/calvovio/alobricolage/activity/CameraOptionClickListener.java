/*
 * Click handler for the camera choice in an image-source dialog. It forwards the click to
 * ImagePickerActivity.ImageSourceListener.onCameraSelected() and then cancels the dialog.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

final class CameraOptionClickListener implements View.OnClickListener {
    final ImagePickerActivity.ImageSourceListener imagePickerAction;
    final AlertDialog dialog;

    CameraOptionClickListener(ImagePickerActivity.ImageSourceListener imagePickerAction, AlertDialog dialog) {
        this.imagePickerAction = imagePickerAction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before the dialog is cancelled.
        imagePickerAction.onCameraSelected();
        dialog.cancel();
    }
}
