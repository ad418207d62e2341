/*
 * Search screen that lists fonctions. onCreate binds views, passes itself to a b.c.d_2 object,
 * starts a location-settings check whose result goes to ChercheLocationResolutionCallback, and
 * asks for permission. If connected is already true, it blocks on FonctionFetchTask and shows
 * either the error panel or the list depending on whether the result is null. It then wraps the
 * list in a FonctionAdapter. Filtering, item clicks, search and retry are handled by listener
 * classes that receive this activity, and the static selectedPosition is reset to -1 on each
 * onCreate.
 */
package com.calvovio.alobricolage.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.FonctionAdapter;
import com.calvovio.alobricolage.model.Fonction;
import com.calvovio.alobricolage.task.FonctionFetchTask;
import com.calvovio.alobricolage.task.LocationService;

import java.util.ArrayList;
import java.util.List;

public class ChercheActivity extends androidx.appcompat.app.AppCompatActivity
        implements b.c.b_2,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    // UI
    FonctionAdapter fonctionAdapter;

    LinearLayout buttonLayout,activityLayout,errorLayout;
    private Button searchButton,retryButton;
    ListView resultsList;
    EditText searchEdit;
    TextView emptyText;

    //Status Connexion
    private b.c.d_2 connectionManager;
    /**
     * connected defaults to false and only a(boolean) changes it.
     */
    boolean connected ;

    // Permissions
    LocationManager locationManager;

    //Coordonnées
    double latitude,longitude;

    // Values_shared
    List<Fonction> fonctions = new ArrayList<>();
    /**
     * Static, so all instances share it; -1 means no row is selected, and onCreate resets it to
     * -1.
     */
    public static int selectedPosition;
    String searchText = "";

    LocationService localStore;

    //Start location updates
    final void startLocationUpdates(){
        // Connects a client with the location API and checks the settings for a high-accuracy
        // request of 30 s with a 5 s fastest interval; the client is local and never disconnected
        // here.
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addApi(LocationServices.API);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);

        GoogleApiClient apiClient;
        apiClient = apiClientBuilder.build();
        apiClient.connect();

        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(30 * 1000L);
        request.setFastestInterval(5 * 1000L);
        LocationSettingsRequest.Builder requestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(request);
        requestBuilder.setAlwaysShow(true);
        // The settings check is issued right after connect(), not from onConnected, which is
        // empty.
        LocationServices.SettingsApi.checkLocationSettings(apiClient,requestBuilder.build())
                .setResultCallback(new ChercheLocationResolutionCallback(this));
    }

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
            // Both branches send the same request with code 99, so the rationale result changes
            // nothing.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
            // Returns false straight after asking, because the answer arrives asynchronously.
            return false;
        } else {
            return true;
        }
    }

    public void bindViews(){
        resultsList = findViewById(R.id.alertSearchListView);
        searchButton =findViewById(R.id.rechercher_btn);
        retryButton = findViewById(R.id.btn_try);
        activityLayout = findViewById(R.id.linear_activity);
        buttonLayout = findViewById(R.id.linear_button);
        errorLayout = findViewById(R.id.linear_erreur);
        searchEdit = findViewById(R.id.alertSearchEditText);
        emptyText = findViewById(R.id.empty);
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen.
        Intent it = new Intent(ChercheActivity.this, MainActivity.class);
        startActivity(it);
        finish();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requested before the content is set, as Android requires for window features.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cherche);

        // Views must be bound before the listener and adapter code below uses them.
        bindViews();

        //Network Connectivity
        connectionManager = b.c.d_2.a();
        connectionManager.a(this);

        // Listener GPS
        startLocationUpdates();

        // Requete Permission de localisation
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            // The result is ignored, and location updates were already started above.
            checkLocationPermission();
        }

        //searchbutton click listener
        searchButton.setOnClickListener(new ChercheGpsClickListener(this));

        //Préparer la ListView
        selectedPosition = -1;
        // Single-choice mode lets the list keep one checked row.
        resultsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        resultsList.setFastScrollEnabled(false);
        try {
            // Read right after registration; it is false unless a(boolean) was already called.
            if (connected) {
                FonctionFetchTask fonctionFetchTask = new FonctionFetchTask();
                // get() blocks the main thread until the fetch finishes; if it throws, the catch
                // below also skips creating the adapter.
                fonctions = fonctionFetchTask.execute(getString(R.string.uri)+getString(R.string.get_fonctions)).get();
                // A null result shows the error panel, whose retry button is wired below, and
                // hides the list and search button.
                if (fonctions == null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                    activityLayout.setVisibility(View.GONE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    activityLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // When offline, the layouts are left as inflated and fonctions stays the initial
                // empty list.
                Toast.makeText(this, getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
            }
            // The adapter receives whatever fonctions holds: the fetched list, null, or the
            // initial empty list.
            fonctionAdapter = new FonctionAdapter(getApplicationContext(), R.layout.item_listview_single, fonctions);
            resultsList.setAdapter(fonctionAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //searchretry button click listener
        retryButton.setOnClickListener(new ChercheSearchClickListener(this));

        //empty search list
        resultsList.setEmptyView(emptyText);

        //search list text watche
        searchEdit.addTextChangedListener(new ChercheTextWatcher(this));

        //search listvier click listener
        resultsList.setOnItemClickListener(new ChercheItemClickListener(this));
    }
}
