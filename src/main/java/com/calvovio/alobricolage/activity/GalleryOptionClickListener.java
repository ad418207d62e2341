/*
 * Click handler for the gallery choice in an image-source dialog. It forwards the click to
 * ImagePickerActivity.ImageSourceListener.onGallerySelected() and then cancels the dialog.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

final class GalleryOptionClickListener implements View.OnClickListener {
    final ImagePickerActivity.ImageSourceListener imagePickerAction;
    final AlertDialog dialog;

    GalleryOptionClickListener(ImagePickerActivity.ImageSourceListener imagePickerAction, AlertDialog dialog) {
        this.imagePickerAction = imagePickerAction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before the dialog is cancelled.
        imagePickerAction.onGallerySelected();
        dialog.cancel();
    }
}
