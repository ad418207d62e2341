/*
 * Gets an image from the camera or the gallery, lets the user crop it with uCrop, and hands the
 * cropped file's Uri back to the calling activity. onCreate reads the crop options from intent
 * extras, then requests permissions through Dexter with a camera or gallery listener.
 * onActivityResult sends camera and gallery results to startCrop and the crop result to
 * returnResult. Every other outcome ends in setCancelledResult. showImageSourceDialog is a
 * separate static helper that reports a camera or gallery choice through ImageSourceListener.
 */
package com.calvovio.alobricolage.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.calvovio.alobricolage.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImagePickerActivity extends AppCompatActivity {
    private static final String TAG = "ImagePickerActivity";
    /**
     * Name of the photo file in the camera cache folder. Case 0 of onActivityResult rebuilds the
     * Uri from it, so the name must survive until the camera returns; onSaveInstanceState and
     * onCreate keep it across recreation.
     */
    public static String cameraFileName;

    private boolean lockAspectRatio = false, setBitmapMaxWidthHeight = false;
    /**
     * Crop defaults, each replaceable by an intent extra in onCreate: a 16:9 ratio, a 1000x1000
     * maximum size and compression quality 80.
     */
    private int aspectRatioX = 16, aspectRatioY = 9, bitmapMaxWidth = 1000, bitmapMaxHeight = 1000, IMAGE_COMPRESSION = 80;

    /**
     * Builds the file path under externalCacheDir/camera, creating the folder if it is absent, and
     * wraps it in a content Uri through FileProvider. The authority is the package name plus
     * ".provider" and must match a provider declared for the app.
     */
    Uri createCameraUri(String filename) {

        File photoDir = new File(getExternalCacheDir(), "camera");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        File photo = new File(photoDir, filename);

        return FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
    }


    /**
     * Returns the DISPLAY_NAME column of the first row the resolver gives for uri; startCrop uses
     * it to name the crop output.
     */
    private static String getDisplayName(ContentResolver contentResolver,
                                         Uri uri) {
        Cursor cursor = contentResolver.query(uri , null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String imageName = cursor.getString(nameIndex);
        cursor.close();
        return imageName;
    }

    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE together and passes the outcome to
     * GalleryPermissionListener.
     */
    private void askPermissionsForGallery() {
        Dexter.withActivity(this).
                withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                withListener(new GalleryPermissionListener(this)).
                check();
    }

    public static void showImageSourceDialog(Activity activity, final ImageSourceListener imageSourceListener) {
        LinearLayout Camera,Gallery;
        Button cancelButton;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
@SuppressLint("InflateParams") View view = layoutInflaterAndroid.inflate(R.layout.select_image, null);
        builderSingle.setView(view);
       final AlertDialog dialog = builderSingle.create();

Camera = view.findViewById(R.id.Camera);
Gallery = view.findViewById(R.id.Gallery);
cancelButton = view.findViewById(R.id.button_cancel);


Camera.setOnClickListener(new CameraOptionClickListener(imageSourceListener,dialog));


   Gallery.setOnClickListener(new GalleryOptionClickListener(imageSourceListener,dialog));

   cancelButton.setOnClickListener(new DismissDialogListener(dialog));

        // Not cancelable, so a back press or an outside touch leaves it open; closing is left to
        // the listeners set above.
        dialog.setCancelable(false);
        dialog.show();

    }






/**
 * Receives the choice made in showImageSourceDialog, with one callback per option.
 */
public interface ImageSourceListener {
    void onCameraSelected();

    void onGallerySelected();
}
    /**
     * A missing result intent counts as a cancel. Otherwise UCrop.getOutput supplies the cropped
     * file's Uri.
     */
    private void handleCropResult(Intent result) {
        if (result == null) {
            setCancelledResult();
            return;
        }
        returnResult(UCrop.getOutput(result));
    }

    private void startCrop(Uri uri) {
        // getName keeps only the last path part of the display name. For example, photo.jpg gives
        // cacheDir/photo.jpg, and a later pick with the same name replaces that file.
        String fileName = new File(getDisplayName(this.getContentResolver(), uri)).getName();
        Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), fileName));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(IMAGE_COMPRESSION);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));


        // Ratio and size limits are passed to uCrop only when the intent's flags ask for them.
        if (lockAspectRatio)
            options.withAspectRatio(aspectRatioX, aspectRatioY);

        if (setBitmapMaxWidthHeight)
            options.withMaxResultSize(bitmapMaxWidth, bitmapMaxHeight);

        // The crop screen is started from this activity, so its result returns to onActivityResult
        // under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withOptions(options)
                .start(this);

    }


    /**
     * Finishes with RESULT_CANCELED and an empty intent. onActivityResult ends here whenever it
     * has not already returned.
     */
    private void setCancelledResult() {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * Sends the cropped Uri back as the extra "path" together with RESULT_OK.
     */
    private void returnResult(Uri uri) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("path", uri);
        setResult(RESULT_OK, resultIntent);
        finish();
    } private void askPermissionsForCamera() {
        Dexter.withActivity(this).
                withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                withListener(new CameraPermissionListener(this)).
                check();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentResponse) {
        Uri uri;
        switch (requestCode) {
            // photo taken with the camera
            case 0:

                // The photo is located again through cameraFileName rather than through the result
                // intent.
                if (resultCode == RESULT_OK) {
                    uri = createCameraUri(cameraFileName);
                    startCrop(uri);
                    return;
                }

                break;
            // image picked from the gallery
            case 1:
                if (resultCode == RESULT_OK) {
                    uri = intentResponse.getData();
                    startCrop(uri);
                    return;
                }

                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    handleCropResult(intentResponse);
                    return;
                }
                if (resultCode != UCrop.RESULT_ERROR)
                    break;


            // A crop error (RESULT_ERROR under REQUEST_CROP) is only logged, then falls through to the
            // cancelled result.
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(intentResponse);
                Log.e(TAG, "Crop error: " + cropError);

                break;

        }

        setCancelledResult();

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the name lets the camera result still find its file after the activity is
        // recreated.
        outState.putString("camera_file_name", cameraFileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }
        // Each extra falls back to the current field value, except the two flags, which fall back
        // to false.
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        IMAGE_COMPRESSION = intent.getIntExtra("compression_quality", IMAGE_COMPRESSION);
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        bitmapMaxWidth = intent.getIntExtra("max_width", bitmapMaxWidth);
        bitmapMaxHeight = intent.getIntExtra("max_height", bitmapMaxHeight);
        // Recreated while the camera or crop screen is open: its result is still to come, for the
        // camera file named before.
        if (savedInstanceState != null) {
            cameraFileName = savedInstanceState.getString("camera_file_name");
            return;
        }
        // A missing option extra gives -1, which takes the gallery branch.
        int requestCode = intent.getIntExtra("image_picker_option", -1);
        // option 0 selects the camera, anything else the gallery
        if (requestCode == 0) {
            askPermissionsForCamera();

        } else {
            askPermissionsForGallery();

        }
    }



    }
