package com.calvovio.alobricolage.activity;

/**
 * Forwards the dialog choice to ProfilBricoleurActivity's camera or gallery picker.
 */
class ImageSourceAdapter implements ImagePickerActivity.ImageSourceListener {
    final ProfilBricoleurActivity activity;

    ImageSourceAdapter(ProfilBricoleurActivity activity) {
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
