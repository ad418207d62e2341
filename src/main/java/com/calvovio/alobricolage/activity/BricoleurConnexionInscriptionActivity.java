/*
 * Login and sign-up screen for a bricoleur. onCreate binds the views, passes this activity to a
 * b.c.d_2 object, starts a location-settings check and, on Android 6 and later, asks for
 * fine-location permission. It then refills the phone and password fields from the
 * "loginPrefsBricoleurs" preferences and attaches click and touch listener objects that receive
 * this activity. login and register show the progress bar and queue an asynchronous POST through
 * VolleySingleton, and the reply goes to separate listener classes. bindViews must run before
 * anything touches the view fields.
 */
package com.calvovio.alobricolage.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.VolleySingleton;

public class BricoleurConnexionInscriptionActivity extends androidx.appcompat.app.AppCompatActivity
        implements b.c.b_2,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    // Local store
    public SharedPreferences prefs;
    /**
     * Both preference fields are assigned only in onCreate, so they are null before it runs; they
     * are public, so other classes holding this activity can use them.
     */
    public SharedPreferences.Editor prefsEditor;

    // UI
    TextView titleText;
    /**
     * These stay null until bindViews runs, so any code using them must run after it.
     */
    Button createAccountButton,loginButton,signupButton,alreadyMemberButton;
    EditText phoneEdit,passwordEdit;
    ProgressBar progressBar;

    //Permissions
    public int locationPermissionRequestCode = 99;
    /**
     * This is a boxed Boolean but starts at false, so unboxing it never meets null; only
     * a(boolean) changes it.
     */
    Boolean connected = false;
    private b.c.d_2 connectionManager;

    // Connection failed
    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    // Connected
    @Override
    public void onConnected(Bundle arg0) {
    }

    // Connection suspended
    @Override
    public void onConnectionSuspended(int arg0) {
    }

    // Start location updates
    final void startLocationUpdates(){
        // Connects a client with the location API, then asks whether the device settings meet a
        // high-accuracy request; the outcome goes to ConnexionLocationResultListener. The client
        // is kept only in a local variable, so this class never disconnects it.
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addApi(LocationServices.API);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);

        GoogleApiClient apiClient;
        apiClient = apiClientBuilder.build();
        apiClient.connect();

        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 30 * 1000L gives 30000 ms; the L suffix keeps the arithmetic in long.
        request.setInterval(30 * 1000L);
        request.setFastestInterval(5 * 1000L);
        LocationSettingsRequest.Builder requestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(request);
        requestBuilder.setAlwaysShow(true);
        // The settings check is issued right after connect() rather than waiting for onConnected,
        // which does nothing here.
        LocationServices.SettingsApi.checkLocationSettings(apiClient,requestBuilder.build())
                .setResultCallback(new ConnexionLocationResultListener(this));
    }

    //Connexion Bricoleur
    public void login(String phone, String password) {
        // The progress bar is shown before the request is queued, and this method never hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);

        // The URL is the base URI resource joined to the login endpoint resource; phone and
        // password go both into the request and to the response listener.
        LoginRequest postRequest = new LoginRequest(this, Request.Method.POST,
                getString(R.string.uri)+getString(R.string.cnx_bricoleurs),
                new BricoleurLoginResponseListener(this,phone,password),
                new ConnexionErrorListener(this),
                phone, password);
        // Volley runs the request off the calling thread, so login returns at once and the result
        // comes only through the two listeners.
        VolleySingleton.getInstance(this).addToRequestQueue(postRequest);
    }

    //Inscription Bricoleur
    public void register(String phone, String password,String fonction,double lat_bricoleurs,double long_bricoleurs) {
        progressBar.setVisibility(View.VISIBLE);

        // Same pattern as login, with the trade and the latitude/longitude added to the sign-up
        // request.
        BricoleurInscriptionRequest postRequest = new BricoleurInscriptionRequest(this, Request.Method.POST,
                getString(R.string.uri)+getString(R.string.add_bricoleurs),
                new BricoleurInscriptionResponseListener(this,phone,password),
                new BricoleurInscriptionErrorListener(this),
                phone, password, fonction,lat_bricoleurs,long_bricoleurs);
        VolleySingleton.getInstance(this).addToRequestQueue(postRequest);
    }

    // Network connectivity changed
    @Override
    public void a(boolean isConnected) {
        // Stores the argument as the only update to connected.
        this.connected = isConnected;
    }

    //Location Permission Check
    public boolean checkLocationPermission(){
        int check = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED){
            // Both branches send the same permission request, so the rationale check does not
            // change what happens.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
            }
            // Returns false straight after asking, because the user's answer arrives later and
            // asynchronously.
            return false;
        } else {
            return true;
        }
    }

    public void bindViews(){
        progressBar =findViewById(R.id.progressBar);
        titleText = findViewById(R.id.titre_bricoleur);
        createAccountButton = findViewById(R.id.creer_un_compte_btn);
        loginButton = findViewById(R.id.connexion_btn);
        signupButton = findViewById(R.id.inscription_btn);
        alreadyMemberButton = findViewById(R.id.jai_deja_un_compte_btn);
        phoneEdit = findViewById(R.id.telephone_edittext);
        passwordEdit = findViewById(R.id.mot_de_passe_edittext);
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity, and finish() removes this screen so it is not left
        // underneath.
        Intent it = new Intent(BricoleurConnexionInscriptionActivity.this, MainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No window title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before the content view is set, which is the order
        // Android requires for window features.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bricoleur_connexion_inscription);

        // Views are bound before any listener or preference code that dereferences them.
        bindViews();

        //Network Connectivity
        connectionManager = b.c.d_2.a();
        // Hands over this activity, which implements b.c.b_2.
        connectionManager.a(this);

        // Listener GPS
        startLocationUpdates();

        // Requete Permission de localisation
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            // The boolean result is ignored, and location updates were already started before this
            // permission request.
            checkLocationPermission();
        }

        //inscription_mode button click listener
        createAccountButton.setOnClickListener(new InscriptionModeClickListener(this));

        //bricoleur_mode switch button click listener
        alreadyMemberButton.setOnClickListener(new LoginModeClickListener(this));

        // initialize shared preferences object
        prefs = getSharedPreferences("loginPrefsBricoleurs", Context.MODE_PRIVATE);
        // One editor is created and kept for the activity's lifetime.
        prefsEditor = prefs.edit();

        // Saved values are filled in only when the flag "s" was stored as true; missing strings
        // fall back to "".
        if (prefs.getBoolean("s", false)) {
            phoneEdit.setText(prefs.getString("tel", ""));
            passwordEdit.setText(prefs.getString("pass", ""));
        }

        //pasword visibility toggle
        passwordEdit.setOnTouchListener(new LoginPasswordVisibilityToggle(this,passwordEdit));

        //bricoleur_signup button click listener
        signupButton.setOnClickListener(new BricoleurInscriptionClickListener(this));

        //bricoleur_login button click listener
        loginButton.setOnClickListener(new BricoleurLoginClickListener(this));
    }
}
