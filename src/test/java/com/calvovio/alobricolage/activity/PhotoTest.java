/*
 * Tests the profile photo flow end to end under Robolectric. The profile's photo button opens a
 * source dialog. That dialog starts ImagePickerActivity for result with request code 100; the
 * picker fires a camera or gallery intent, then UCropActivity. The picker finishes with a "path"
 * Uri extra, which the profile uploads before loading the stored image back. Robolectric only
 * records started intents, so the tests build each next activity from the recorded intent and feed
 * results back with receiveResult. Every test begins with openProfile, which restarts the server,
 * registers TEL and grants both permissions.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.calvovio.alobricolage.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import server.BricoleurServer;

/** The profile photo: permissions, source dialog, camera or gallery, crop, upload, and the image shown. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    private static final String TEL = "0655443322";
    /**
     * Both permissions are requested together, and the tests grant or deny them as one set.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A single application instance whose shadow holds the permission state that the tests grant
     * and deny.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void galleryPhotoIsCroppedUploadedAndShown() throws Exception {
        ProfilBricoleurActivity profile = openProfile();
        IntentForResult pickerStart = chooseSource(profile, R.id.Gallery);
        // The picker is built from the exact intent the profile recorded, so the source chosen in
        // the dialog reaches it as an extra.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerStart.intent).setup().get();
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 300x200 JPEG is written under the app's files dir. It is then exposed through the
        // FileProvider authority packageName + ".provider" as a content Uri, as a gallery would
        // return it.
        File picked = new File(app.getFilesDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri content = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", picked);
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(content));
        // The 300x200 gallery image is expected back as a 200x200 square.
        uploadAndCheck(profile, pickerStart, picker, 200);
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
        ProfilBricoleurActivity profile = openProfile();
        IntentForResult pickerStart = chooseSource(profile, R.id.Camera);
        ActivityController<ImagePickerActivity> started = Robolectric.buildActivity(ImagePickerActivity.class, pickerStart.intent).setup();
        IntentForResult capture = shadowOf(started.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera is expected to write to the Uri the picker put in EXTRA_OUTPUT, so the test
        // acts as the camera by writing a 1200x1600 JPEG there.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The process dies while the camera is open: the picker comes back from its saved state alone.
        Bundle saved = new Bundle();
        started.saveInstanceState(saved);
        // Clearing the static file name means the restored picker can only find the camera file
        // through the saved bundle, not through a value left over in the process.
        ImagePickerActivity.cameraFileName = null;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerStart.intent).setup(saved).get();
        // A picker restored from saved state must not launch the camera a second time.
        assertNull(shadowOf(picker).getNextStartedActivityForResult());
        // The data intent is null, as from a camera given EXTRA_OUTPUT, so the picker must rely on
        // its saved file name.
        shadowOf(picker).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        // The expected side 1000 is below the shorter edge 1200, so the output is scaled as well
        // as squared.
        uploadAndCheck(profile, pickerStart, picker, 1000);
    }

    @Test
    public void grantInPromptOpensSourceDialogDenyTwiceOffersSettings() throws Exception {
        ProfilBricoleurActivity profile = openProfile();
        // With both permissions denied, the click must ask for them instead of opening the source
        // dialog.
        shadowOf(app).denyPermissions(PERMISSIONS);
        profile.chooseImageButton.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Granting in the prompt opens the source dialog straight away.
        answerPrompt(profile, true, false);
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sources.isShowing());
        sources.findViewById(R.id.button_cancel).performClick();

        // Denied once: the platform now offers a rationale, so nothing opens; denied again with "don't ask again":
        // the platform no longer offers one, so the settings are offered.
        shadowOf(app).denyPermissions(PERMISSIONS);
        // Forgets the latest dialog, so the null check below only sees dialogs opened after this
        // point.
        ShadowAlertDialog.reset();
        profile.chooseImageButton.performClick();
        // Denied with a rationale available: the screen opens no dialog at all.
        answerPrompt(profile, false, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        profile.chooseImageButton.performClick();
        // Denied with no rationale means denied for good, which leads to the settings dialog.
        answerPrompt(profile, false, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.dialog_permission_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, so the settings intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(profile).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" data points the settings screen at this app's own details page.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        assertFalse(dialog.isShowing());
    }

    /** The user answers the system's permission prompt: all granted or all denied, and whether a rationale follows. */
    private void answerPrompt(ProfilBricoleurActivity profile, boolean grant, boolean rationale) {
        // Robolectric records a permission request as an activity started for result with
        // ACTION_REQUEST_PERMISSIONS; the test takes it as the prompt.
        IntentForResult prompt = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.intent.getAction());
        String[] names = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // The result intent alone does not change the granted state, so the shadow is updated
            // too. Later permission checks in the activity then agree with the answer.
            shadowOf(app).grantPermissions(names);
        }
        for (String permission : names) {
            // The rationale flag is what tells a first denial (true) from a permanent one (false).
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        shadowOf(profile).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs whatever the result handler posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelledDialogOrCameraUploadsNothing() throws Exception {
        ProfilBricoleurActivity profile = openProfile();
        profile.chooseImageButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Relies on openProfile having drained earlier intents, so null proves that cancelling
        // started nothing.
        assertNull(shadowOf(profile).getNextStartedActivity());

        IntentForResult pickerStart = chooseSource(profile, R.id.Camera);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerStart.intent).setup().get();
        // The camera returns RESULT_CANCELED, and the picker must finish with the same code.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // The cancellation is forwarded to the profile. No toast afterwards means no upload was
        // tried and no error was shown.
        shadowOf(profile).receiveResult(pickerStart.intent, Activity.RESULT_CANCELED, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUploadShowsServerError() throws Exception {
        ProfilBricoleurActivity profile = openProfile();
        // Skips picker and crop: a 50x50 JPEG in the cache dir is handed to the profile directly
        // under the "path" extra.
        File cropped = new File(app.getCacheDir(), "cropped.jpg");
        try (OutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent result = new Intent().putExtra("path", Uri.fromFile(cropped));
        String error = profile.getString(R.string.txt_server_erreur);

        // With the server stopped, the upload gets no answer and must end in the server error
        // toast.
        BricoleurServer.stop();
        shadowOf(profile).receiveResult(chooseSource(profile, R.id.Gallery).intent, Activity.RESULT_OK, result);
        // Requiring exactly one toast shown ties the error to this upload.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1 && error.equals(ShadowToast.getTextOfLatestToast()));

        // A fresh server knows no bricoleur: it refuses the image of this id.
        TestSupport.server();
        shadowOf(profile).receiveResult(chooseSource(profile, R.id.Gallery).intent, Activity.RESULT_OK, result);
        // A count of 2 proves that the second attempt showed its own error toast.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2 && error.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A registered bricoleur's profile screen, loaded, with the camera and storage permissions granted. */
    private ProfilBricoleurActivity openProfile() throws Exception {
        // Each test starts from a fresh server, so TEL registers without a clash.
        TestSupport.server();
        TestSupport.post("add_bricoleurs", "tel", TEL, "pass", "secret123", "type", "عادي", "lat", "33.5", "long", "-7.6");
        // Gives the device a known position before the screen is created.
        TestSupport.locate(33.5, -7.6);
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent intent = new Intent(app, ProfilBricoleurActivity.class).putExtra("tel_bricoleurs", TEL);
        ProfilBricoleurActivity profile = Robolectric.buildActivity(ProfilBricoleurActivity.class, intent).setup().get();
        // bricoleurId stays empty until the profile answer arrives, so this waits for the load.
        TestSupport.waitFor(() -> !profile.bricoleurId.isEmpty());
        // Drains every intent the screen started on creation, so later reads of started activities
        // only see the photo flow's own intents.
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // nothing else started by the screen matters here
        }
        return profile;
    }

    /** Clicks the photo button, then a source in the dialog; returns the picker the profile started. */
    private IntentForResult chooseSource(ProfilBricoleurActivity profile, int source) {
        profile.chooseImageButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(source).performClick();
        assertFalse(dialog.isShowing());
        IntentForResult pickerStart = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pickerStart.intent.getComponent().getClassName());
        // The profile must use request code 100 for the picker.
        assertEquals(100, pickerStart.requestCode);
        return pickerStart;
    }

    /** Runs the crop screen, hands the picker's square image to the profile and checks server and view. */
    private void uploadAndCheck(ProfilBricoleurActivity profile, IntentForResult pickerStart, ImagePickerActivity picker,
                                int side) throws Exception {
        IntentForResult cropStart = shadowOf(picker).getNextStartedActivityForResult();
        // The crop activity is built from the picker's recorded intent. Its recorded result code
        // and intent are handed back to the picker as if it had returned.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropStart.intent).setup().get();
        shadowOf(picker).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result carries the cropped image Uri under "path", the extra the profile
        // reads.
        Uri path = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        // The cropped file itself must already be side x side before it is uploaded.
        assertSize(side, app.getContentResolver().openInputStream(path));
        // Robolectric's MediaStore.Images.Media.getBitmap reads no file: tell it the size of the image it stands for.
        ShadowBitmapFactory.provideWidthAndHeightHints(path, side, side);

        // Handing the picker's result to the profile starts the upload.
        shadowOf(profile).receiveResult(pickerStart.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The placeholder shows until the loader has fetched the uploaded image from the server.
        TestSupport.waitFor(() -> profile.profileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) profile.profileImage.getDrawable()).getBitmap().getWidth() == side);
        assertEquals(profile.getString(R.string.toast_photo_modif), ShadowToast.getTextOfLatestToast());
        // The server stores the image as a URL; fetching it proves the uploaded file kept the
        // cropped size.
        String img = new JSONObject(TestSupport.post("get_bricoleurs_profil", "tel", TEL))
                .getJSONArray("login").getJSONObject(0).getString("img");
        assertSize(side, new URL(img).openStream());
    }

    private static void assertSize(int side, InputStream in) throws Exception {
        // The stream is closed even when decoding fails. A null bitmap fails the test at getWidth.
        try (InputStream image = in) {
            Bitmap bitmap = BitmapFactory.decodeStream(image);
            assertEquals(side, bitmap.getWidth());
            assertEquals(side, bitmap.getHeight());
        }
    }
}
