/*
 * Runs the profile screen of a bricoleur identified by the phone number in the launch intent: it
 * loads the profile, the function list and the bricoleur's offers, and lets the user edit name,
 * phone, password, photo, location and offers, or delete the account. Most edits follow the same
 * path. A dialog or picker collects input, and a listener object built with this activity calls
 * back into an update method here. That method builds a Volley POST to R.string.uri plus an
 * endpoint string and queues it on VolleySingleton, and separate response and error listener
 * classes handle the reply. The connected flag, the phone number, the offers list and two views
 * are static, so values set by one instance are seen by the static helpers and by later instances.
 * onCreate has to bind the views before loadData and the listeners run, because both read the
 * bound fields.
 */
package com.calvovio.alobricolage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.karumi.dexter.Dexter;
import com.calvovio.alobricolage.MultiSpinnerSearch;
import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.OffreAdapter;
import com.calvovio.alobricolage.model.Fonction;
import com.calvovio.alobricolage.model.Offre;
import com.calvovio.alobricolage.model.VolleySingleton;
import com.calvovio.alobricolage.task.FonctionFetchTask;
import com.calvovio.alobricolage.task.OffreFetchTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The three Google API callbacks are needed because requestLocationUpdates registers this activity
 * on its GoogleApiClient; a(boolean) is the b.c.b_2 method.
 */
public class ProfilBricoleurActivity extends AppCompatActivity implements b.c.b_2,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static, like offersLayout; bindViews reassigns both each time an instance is created, so
     * they point at the newest instance's views.
     */
    static TextView noOffersText;
    /**
     * Every instance update request uses POST through this field; the static offer helpers pass
     * Request.Method.POST directly.
     */
    private final int method = Request.Method.POST;
    // CircleImageView
    CircleImageView profileImage;
    // TextViews
    TextView nameText;
    TextView phoneText;
    TextView passText;
    // RadioButtons
    RadioButton normalRadio;
    RadioButton premiumRadio;
    //LinearLayout
    static LinearLayout offersLayout;
    // ImageViews
    ImageView chooseImageButton;
    ImageView editNameButton;
    ImageView editPhoneButton;
    ImageView editPassButton;
    ImageView homeButton;
    ImageView addOfferButton;
    ImageView deleteAccountButton;
    // Switches
    Switch locationSwitch;
    // RadioGroups
    RadioGroup typeGroup;
    MultiSpinnerSearch functionsSpinner;
    /**
     * Static and starting as an empty list; loadData replaces it only when connected, otherwise it
     * keeps its previous value, which may come from an earlier instance.
     */
    static ArrayList<Offre> offers = new ArrayList<>();
    /**
     * Set through a(boolean) and checked before network work in loadData, onActivityResult and
     * onBackPressed.
     */
    static Boolean connected = false;
    /**
     * Filled from the launch intent in onCreate, used as the key for the profile and offers
     * fetches, and passed on to BricoleurMapActivity when leaving.
     */
    public static String telephone = "";
    ArrayList<Fonction> functions = new ArrayList<>();
    /**
     * Compared in showContactDialog against a fixed label; any other value, including the empty
     * starting value, selects the premium radio there.
     */
    static String bricoleurType = "";
    // Errors
    LinearLayout errorLayout;
    /**
     * errorLayout, infoScroll and tryButton form the error state; onBackPressed reads
     * errorLayout's visibility to decide whether to validate before leaving.
     */
    ScrollView infoScroll;
    Button tryButton;
    /**
     * Opened in onCreate under loginPrefsBricoleurs in private mode; public, so other classes can
     * reach the preferences and the editor.
     */
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginPrefsEditor;
    /**
     * Holds the last image decoded in onActivityResult.
     */
    private Bitmap photo;
    /**
     * Starts empty; onActivityResult sends whatever this holds together with the uploaded photo.
     */
    String bricoleurId = "";
    private b.c.d_2 helper;
    /**
     * Request code 99 goes with the location permission request; the grant result comes back later
     * under this code.
     */
    public int permissionRequestCode = 99;

    /**
     * Compresses at JPEG quality 100 into memory and Base64-encodes the bytes; Base64.DEFAULT
     * inserts line breaks into long output, so the server receives a multi-line string.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    @Override
    public void a(boolean isConnected) {
        // Stores the state passed in; since connected is static, every instance reads the last
        // value reported to any of them.
        connected = isConnected;
    }

    /**
     * Posts the Base64 photo with the bricoleur id to the image endpoint;
     * ProfilPhotoResponseListener gets the reply and ProfilSaveErrorListener gets failures.
     */
    private void updateImage(final String bricoleurId, final String image) {
        ProfilPhotoRequest saveImageRequest = new ProfilPhotoRequest(this, method,
                getString(R.string.uri) + getString(R.string.update_img_bricoleurs),
                new ProfilPhotoResponseListener(this),
                new ProfilSaveErrorListener(this),
                bricoleurId, image);
        // Enqueuing returns at once and the result arrives later on the listeners, so the change
        // is not applied when this method returns.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(saveImageRequest);
    }

    /**
     * Posts the phone number and the new name through UpdateNameRequest, which sends them as the
     * tel and name form fields.
     */
    final void updateName(final String tel, final String name) {
        UpdateNameRequest updateNameRequest = new UpdateNameRequest(this, method,
                getString(R.string.uri) + getString(R.string.update_name_bricoleurs),
                new NameUpdateResponseListener(this),
                new ErrorResponseListener(this),
                tel, name);
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(updateNameRequest);
    }

    /**
     * Latitude and longitude travel as strings alongside the phone number;
     * GpsUpdateResponseListener handles the reply.
     */
    final void updateLocation(final String tel, final String latitude, final String longitude) {
        SaveLocationRequest updateLocationRequest = new
                SaveLocationRequest(this, method,
                getString(R.string.uri) + getString(R.string.update_loc_bricoleurs),
                new GpsUpdateResponseListener(this),
                new ProfileErrorListener(this),
                tel, latitude, longitude);
        VolleySingleton.getInstance(getApplicationContext())
                .addToRequestQueue(updateLocationRequest);
    }

    /**
     * The new password is also handed to ProfilPasswordResponseListener, so it is at hand when the
     * server reply arrives.
     */
    final void updatePassword(final String tel, final String pass) {
        PasswordUpdateRequest postRequest = new PasswordUpdateRequest(this, method,
                getString(R.string.uri) + getString(R.string.update_pass_bricoleurs),
                new ProfilPasswordResponseListener(this, pass),
                new ProfilPasswordErrorListener(this),
                tel, pass);
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);
    }

    /**
     * Sends the current number as tel and the replacement as newTel; the response listener also
     * receives newTel for use when the reply arrives.
     */
    final void updatePhone(final String tel, final String newTel) {
        PhoneChangeRequest getRequest = new PhoneChangeRequest(this, method,
                getString(R.string.uri) + getString(R.string.update_tel_bricoleurs),
                new PhoneUpdateResponseListener(this, newTel),
                new PhoneUpdateErrorListener(this),
                tel, newTel);
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(getRequest);
    }

    /**
     * Static, so callers need only a hosting Activity to inflate the layout and own the dialog;
     * the confirm listener gets the url, the offer id and the dialog.
     */
    public static void showDeleteOfferDialog(final Activity activity, final String url,
                                             final int offerId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.offre_supprimer, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);

        confirmButton.setOnClickListener(new OfferDeleteConfirmListener(activity, url, offerId, alertDialog));

        cancelButton.setOnClickListener(new DialogCancelListener(alertDialog));

        // Non-cancelable, so back presses and outside taps do not dismiss it and the two buttons
        // are the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Prefills the fields with the current description and price, then hands the live EditText
     * views to the confirm listener, which reads them when clicked.
     */
    public static void showEditOfferDialog(final Activity activity, final String url, final int offerId, final String desc, final String prix) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.offre_modifier, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        final EditText descriptionOffres = view.findViewById(R.id.dexscrp_offres);
        final EditText prixOffres = view.findViewById(R.id.prix_offres);

        descriptionOffres.setText(desc);
        prixOffres.setText(prix);

        confirmButton.setOnClickListener(new OfferEditConfirmListener(activity, url, offerId, descriptionOffres, prixOffres, alertDialog));

        cancelButton.setOnClickListener(new CancelDialogListener(alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Static POST of the offer id to a url supplied by the caller; unlike the instance updates,
     * the endpoint is not built from R.string.uri here.
     */
    public static void deleteOffer(final Context context, final String url, final int offerId) {
        OfferDeleteRequest getRequest = new OfferDeleteRequest(Request.Method.POST, url,
                new OfferDeleteResponseListener(context),
                new ErrorToastListener(context), offerId);
        VolleySingleton.getInstance(context).addToRequestQueue(getRequest);
    }

    public static void editOffer(final Context context, final String url, final int offerId, final String desc, final String prix) {
        // Arguments reach OfferEditRequest as id, price, description, the reverse of this method's
        // desc, prix order.
        OfferEditRequest getRequest = new OfferEditRequest(Request.Method.POST, url, new BricoleurOfferEditResponseListener(context),
                new OfferEditErrorListener(context), offerId, prix, desc);
        VolleySingleton.getInstance(context).addToRequestQueue(getRequest);
    }

    /**
     * Asks Dexter for camera and external storage together; PermissionsListener receives the
     * combined outcome.
     */
    void checkCameraPermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsListener(this))
                .check();
    }

    /**
     * Opens ImagePickerActivity in mode 0 with a locked 1:1 crop and the bitmap capped at 1000 by
     * 1000; request code 100 is the one onActivityResult checks.
     */
    final void openCameraPicker() {
        Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
        int requestImageCode = 100;
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, requestImageCode);
    }

    /**
     * Mode 1 with the same 1:1 lock and request code 100, but without the max width and height
     * extras.
     */
    final void openGalleryPicker() {
        Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
        int requestImageCode = 100;
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, requestImageCode);
    }

    /**
     * Opens this app's system details page; onActivityResult does not handle request code 101, so
     * coming back from settings triggers nothing there.
     */
    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        int SETTINGS_REQUEST_CODE = 101;
        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    /**
     * Shows the picker's source dialog; ProfilImageSourceListener receives the chosen source.
     */
    final void startImagePicker() {
        ProfilImageSourceListener listener = new ProfilImageSourceListener(this);
        ImagePickerActivity.showImageSourceDialog(this, listener);
    }

    /**
     * The positive button goes through ConfirmDialogListener and the cancel button through
     * PermissionDialogCancelListener.
     */
    final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), new ConfirmDialogListener(this));
        builder.setNegativeButton(getString(android.R.string.cancel), new PermissionDialogCancelListener(this));
        builder.show();
    }

    /**
     * The URL is R.string.whatsapp_url followed directly by the number, with no escaping. Any
     * failure, such as no app handling the VIEW intent, is printed and swallowed, so the user sees
     * nothing.
     */
    final void openWhatsapp(final String tel) {
        try {
            String url = getString(R.string.whatsapp_url) + tel;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContactDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_info, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button callButton = view.findViewById(R.id.button_appeler);
        Button whatsappButton = view.findViewById(R.id.button_whatsspp);
        // The type radios are set here too: only an exact match with the fixed label checks
        // normalRadio, and every other value checks premiumRadio.
        if (bricoleurType.equals("عادي")) {
            normalRadio.setChecked(true);
            premiumRadio.setChecked(false);
        } else {
            premiumRadio.setChecked(true);
            normalRadio.setChecked(false);
        }

        callButton.setOnClickListener(new WhatsappDialListener(this, alertDialog));

        whatsappButton.setOnClickListener(new WhatsappChatListener(this, alertDialog));

        // Unlike the edit dialogs, this one can be dismissed with back or an outside tap.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void showEditNameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.nom_modifier, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        final EditText editName = view.findViewById(R.id.edit_name);
        // Starts from the name shown on screen, not from a fresh server value.
        editName.setText(nameText.getText());

        confirmButton.setOnClickListener(new NewNameInputListener(this, editName, alertDialog));

        cancelButton.setOnClickListener(new NameEditCancelListener(this, alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Empty: the interface requires these callbacks, but the settings check in
     * requestLocationUpdates is handled by its own result callback.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Fields start empty; the confirm listener gets both EditTexts, the id and the dialog.
     */
    public void showAddOfferDialog(final String bricoleurId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.offre, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        final EditText descriptionOffres = view.findViewById(R.id.description_offre);
        final EditText prixOffres = view.findViewById(R.id.prix_offre);

        confirmButton.setOnClickListener(new OfferAddClickListener(this, descriptionOffres,
                prixOffres, bricoleurId, alertDialog));
        cancelButton.setOnClickListener(new DialogCancelClickListener(this, alertDialog));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Posts the id, description and price to R.string.add_offres; OfferAddResponseListener handles
     * the reply.
     */
    public void addOffer(final String bricoleurId, final String description, final String price) {
        OfferAddRequest postRequest = new OfferAddRequest(this, method,
                getString(R.string.uri) + getString(R.string.add_offres),
                new OfferAddResponseListener(this),
                new OfferAddErrorListener(this), bricoleurId, description, price);
        VolleySingleton.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Profile lookup keyed by phone number; ProfilLoadResponseListener handles the reply and
     * ProfilLoadFailureListener handles failures.
     */
    public void fetchProfile(final String tel) {
        ProfilTelRequest getRequest = new ProfilTelRequest(this, method,
                getString(R.string.uri) + getString(R.string.get_bricoleurs_profil),
                new ProfilLoadResponseListener(this),
                new ProfilLoadFailureListener(this), tel);
        VolleySingleton.getInstance(this).addToRequestQueue(getRequest);
    }

    /**
     * Sends only the bricoleur id to the delete endpoint; BricoleurDeleteListener handles the
     * reply.
     */
    public void deleteAccount(final String bricoleurId) {
        ProfilBricoleurIdRequest getRequest = new ProfilBricoleurIdRequest(this, method,
                getString(R.string.uri) + getString(R.string.delete_account),
                new BricoleurDeleteListener(this),
                new AccountDeleteErrorListener(this), bricoleurId);
        VolleySingleton.getInstance(this).addToRequestQueue(getRequest);
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it requests the
     * permission with code 99 and returns false, and the rationale check does not change what is
     * requested.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        permissionRequestCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        permissionRequestCode);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 30 * 1000L is 30000 ms between fixes and the fastest accepted rate is 5000 ms, both at high
     * accuracy; LocationSettingsResultListener receives the result of the settings check.
     */
    final void requestLocationUpdates() {
        // connect to the location API and check the device's location settings
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addApi(LocationServices.API);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        GoogleApiClient mGoogleApiClient = apiClientBuilder.build();
        mGoogleApiClient.connect();
        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000L);
        locationRequest.setFastestInterval(5 * 1000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Marks location as needed for this check, which affects how the settings resolution is
        // presented.
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi
                .checkLocationSettings(mGoogleApiClient, builder.build())
                .setResultCallback(new LocationSettingsResultListener(this));
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void bindViews() {
        noOffersText = findViewById(R.id.txt_pasdoffre);
        profileImage = findViewById(R.id.profil_image);
        chooseImageButton = findViewById(R.id.btnChoise);
        nameText = findViewById(R.id.name);
        phoneText = findViewById(R.id.phone);
        passText = findViewById(R.id.pass);
        typeGroup = findViewById(R.id.type);
        normalRadio = findViewById(R.id.type_norm);
        premiumRadio = findViewById(R.id.type_trois);
        functionsSpinner = findViewById(R.id.searchMultiSpinnerUnlimited);
        offersLayout = findViewById(R.id.listOffres);
        editNameButton = findViewById(R.id.modifier_nom);
        editPhoneButton = findViewById(R.id.modifier_tel);
        editPassButton = findViewById(R.id.modifier_pass);
        homeButton = findViewById(R.id.go_to_home);
        addOfferButton = findViewById(R.id.add_offre);
        deleteAccountButton = findViewById(R.id.delete_account);
        locationSwitch = findViewById(R.id.switch_loca);
        errorLayout = findViewById(R.id.linear_erreur);
        tryButton = findViewById(R.id.btn_try);
        infoScroll = findViewById(R.id.info);
    }

    /**
     * Works in three independent try blocks, so a failure in one stage still lets the later stages
     * run with whatever data is present.
     */
    public void loadData() {
        try {
            // When offline no fetch runs and a toast is shown, but the rendering below still runs
            // on the current lists.
            if (connected) {
                fetchProfile(telephone);
                // execute(...).get() waits for each background task to return, so functions and
                // offers are filled before rendering; an exception from either task lands in the
                // catch below.
                functions = new FonctionFetchTask()
                        .execute(getString(R.string.uri) +
                                getString(R.string.get_fonctions)).get();
                offers = new OffreFetchTask()
                        .execute(getString(R.string.uri) +
                                getString(R.string.get_bricoleurs_Offres) +
                                "?tel=" + telephone).get();
            } else {
                Toast.makeText(this, getString(R.string.toast_cnx),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A null result shows the no-offers text; an empty list adds no rows and hides the
            // text.
            if (offers == null) {
                noOffersText.setVisibility(View.VISIBLE);

            } else {
                OffreAdapter offresAdapter = new OffreAdapter(this, R.layout.item_listview_offre, offers);
                // Each adapter row is built with getView and appended directly to the
                // LinearLayout, after any rows it already holds, with no view recycling.
                for (int i = 0; i < offresAdapter.getCount(); i++) {
                    View item = offresAdapter.getView(i, null, null);
                    offersLayout.addView(item);
                }
                noOffersText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Fills the multi-select spinner from functions, which holds the fetched list or its
            // earlier value; FonctionSelectionListener receives selection changes.
            functionsSpinner.setItems(functions, -1,
                    new FonctionSelectionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code 100 with RESULT_OK is handled, so a cancel or the
        // settings code 101 falls through; the picker returns the image Uri in the path extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // getBitmap throws IOException when the Uri can't be read; the exception is
                // printed and no toast is shown.
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (photo != null) {
                    String encodedImage = bitmapToBase64(photo);
                    // When offline, the encoded image is dropped after the toast, so the user has
                    // to pick it again.
                    if (connected) {
                        updateImage(bricoleurId, encodedImage);
                    } else {
                        Toast.makeText(this, getString(R.string.toast_cnx),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.toast_load_ph_er),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void showEditPassDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.pass_modifier, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        final EditText editPass = view.findViewById(R.id.edit_pass);
        // Prefilled from passText, whatever the screen currently shows as the password.
        editPass.setText(passText.getText());
        // The same field is passed twice to PasswordVisibilityToggle.
        editPass.setOnTouchListener(new PasswordVisibilityToggle(this, editPass, editPass));

        confirmButton.setOnClickListener(new PasswordEditDialogListener(this, editPass, alertDialog));
        cancelButton.setOnClickListener(new CancelClickListener(this, alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void showEditPhoneDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.tel_modifier, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        final EditText editTel = view.findViewById(R.id.edit_tel);
        // Prefilled with the number currently shown.
        editTel.setText(phoneText.getText());

        confirmButton.setOnClickListener(new PhoneEditDialogListener(this, editTel, alertDialog));
        cancelButton.setOnClickListener(new PhoneEditCancelListener(this, alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void showDeleteAccountDialog(final String bricoleurId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.bricoleur_supprimer, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        Button confirmButton = view.findViewById(R.id.button_submit);
        Button cancelButton = view.findViewById(R.id.button_cancel);

        // The id passed to this method, not the bricoleurId field, reaches the confirm listener.
        confirmButton.setOnClickListener(new AccountDeleteConfirmListener(this, bricoleurId, alertDialog));
        cancelButton.setOnClickListener(new AccountDeleteCancelListener(this, alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // With the error layout hidden, leaving requires a name, at least one selected function
        // and a connection; for example, an empty name shows toast_nom_ajout and keeps the user
        // here. With the error layout showing, these checks are skipped.
        if (errorLayout.getVisibility() != View.VISIBLE) {
            if (nameText.getText().length() < 1) {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_nom_ajout), Toast.LENGTH_SHORT).show();
                return;
            }
            if (functionsSpinner.getSelectedIds().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_fon_select), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!connected) {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(this, BricoleurMapActivity.class);
        } else {
            intent = new Intent(this, BricoleurMapActivity.class);
        }
        // Both branches open the map screen with the phone number and finish this activity, so
        // pressing back there does not return here.
        intent.putExtra("tel_bricoleurs", telephone);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profil_bricoleur);

        bindViews();

        helper = b.c.d_2.a();
        helper.a(this);

        requestLocationUpdates();
        // Runtime permission checks apply only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) checkLocationPermission();

        // Get intent
        Intent intent = getIntent();
        // Stored in the static telephone, so static and later code see the same number; a missing
        // extra leaves it null.
        telephone = intent.getStringExtra("tel_bricoleurs");
        phoneText.setText(telephone);

        // Runs after the views are bound but before the click listeners below are attached.
        loadData();

        tryButton.setOnClickListener(new ProfilClickListener(this));

        // Opened after loadData, so loginPrefs and its editor are still unset while loadData runs.
        loginPrefs = getSharedPreferences("loginPrefsBricoleurs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();

        chooseImageButton.setOnClickListener(new ChoosePhotoClickListener(this));
        premiumRadio.setOnClickListener(new PremiumTypeClickListener(this));
        editNameButton.setOnClickListener(new EditNameClickListener(this));
        editPhoneButton.setOnClickListener(new EditPhoneClickListener(this));
        editPassButton.setOnClickListener(new EditPassClickListener(this));
        requestLocationUpdates();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) checkLocationPermission();
        locationSwitch.setOnCheckedChangeListener(new GpsToggleListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        addOfferButton.setOnClickListener(new ShowAddOfferClickListener(this));
        deleteAccountButton.setOnClickListener(new ProfilDeleteClickListener(this));
    }
}
