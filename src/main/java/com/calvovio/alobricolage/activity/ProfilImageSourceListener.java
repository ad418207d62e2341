/*
 * Links the image-source dialog to the profile screen. Each of the two callbacks calls exactly one
 * activity method, so camera and gallery stay separate paths. Nothing is stored here beyond the
 * activity.
 */
package com.calvovio.alobricolage.activity;

/**
 * Forwards the dialog choice to ProfilBricoleurActivity's camera or gallery picker.
 */
class ProfilImageSourceListener implements ImagePickerActivity.ImageSourceListener {
    final ProfilBricoleurActivity activity;

    ProfilImageSourceListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraSelected() {
        this.activity.openCameraPicker();
    }

    @Override
    public void onGallerySelected() {
        this.activity.openGalleryPicker();
    }
}
