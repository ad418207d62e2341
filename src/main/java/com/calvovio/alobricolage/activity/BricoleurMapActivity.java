/*
 * Map screen for a logged-in bricoleur. onCreate binds views, asks for permission, creates the
 * static LocationService store and requests the map asynchronously. If connected is already true
 * at that point, it also loads the profile for the "tel_bricoleurs" intent extra and blocks on
 * BricoleurFetchTask for the list of bricoleurs. When the map arrives, onMapReady builds the
 * GoogleApiClient if permission is held and draws one marker per bricoleur. onConnected then
 * requests fused location updates, and the first fix centres the camera before updates are
 * removed. A later permission grant builds the client if it is still missing.
 */
package com.calvovio.alobricolage.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.Bricoleur;
import com.calvovio.alobricolage.model.VolleySingleton;
import com.calvovio.alobricolage.task.BricoleurFetchTask;
import com.calvovio.alobricolage.task.LocationService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BricoleurMapActivity extends FragmentActivity
        implements b.c.b_2,OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,LocationListener {
    // Map
    private GoogleMap googleMap;
    /**
     * apiClient is null until buildApiClient runs, which is why onLocationChanged and
     * onRequestPermissionsResult check it.
     */
    GoogleApiClient apiClient;
    LocationRequest locationRequest;

    //UI
    private LinearLayout modifyLayout;
    private Button addOfferButton;
    CircleImageView profileImage;
    TextView nameText,phoneText,roleText,modifyText;

    //Permissions
    boolean connected ;

    //Géolocalisation
    private Marker locationMarker,lastMarker ;
    /**
     * currentLocation, latitude and longitude hold the most recent fix and are written only in
     * onLocationChanged.
     */
    Location currentLocation;
    /**
     * Because the field is static, every instance shares it, and each onCreate replaces it with a
     * new LocationService.
     */
    public static LocationService localStore;

    //Navigator
    private b.c.d_2 connectionManager;
    private double latitude,longitude;

    //Shared_Value
    ArrayList<Bricoleur> bricoleurs = new ArrayList<>();
    /**
     * Starts as "" and is then replaced by the intent extra, which is null when the extra is
     * missing; equals(null) in showBricoleurs then simply returns false.
     */
    String userPhone = "";

    private void bindViews() {
        profileImage = findViewById(R.id.profil_image);
        nameText = findViewById(R.id.nomPrenom_text_view);
        phoneText = findViewById(R.id.tel_text_view);
        roleText = findViewById(R.id.fonction_text_view);
        modifyLayout = findViewById(R.id.modifier_button);
        modifyText = findViewById(R.id.modifier);
        addOfferButton = findViewById(R.id.ajout_une_offre_button);
    }

    /**
     * Synchronized on the activity instance; connect() is asynchronous, and requesting updates
     * happens later in onConnected.
     */
    protected synchronized void buildApiClient(){
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        apiClient.connect();
    }

    //Request Updates (connected)
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle arg0) {
        // Asks for balanced-power fixes every 1100 ms. This matters only until the first fix,
        // because onLocationChanged removes the updates.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1100L);
        locationRequest.setFastestInterval(1100L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // The permission is checked again because the client can connect after the user has
        // revoked it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fixes are delivered to this activity's onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }

    }

    // Connection failed
    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    // Connection suspended
    @Override
    public void onConnectionSuspended(int arg0) {
    }

    //Map Ready
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored first because onLocationChanged and onRequestPermissionsResult both
        // use it.
        googleMap = map;
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The client is built only when permission is already held; otherwise
            // onRequestPermissionsResult builds it after a grant.
            buildApiClient();
            // Keeps the map's built-in my-location layer turned off.
            googleMap.setMyLocationEnabled(false);
        }
        // Draws from the bricoleurs field, which onCreate filled synchronously before this
        // asynchronous callback could run.
        showBricoleurs(bricoleurs);
    }

    //Récupérer les données du Bricoleur connecté
    public void loadProfile(String telNumber){
        // Sends a POST with the phone number to the base URI plus the profile endpoint; the reply
        // goes to MapProfileResponseListener.
        BricoleurMapTelRequest req = new BricoleurMapTelRequest(this, Request.Method.POST,
                getString(R.string.uri)+getString(R.string.get_bricoleurs_profil),
                new MapProfileResponseListener(this),
                new BricoleurMapErrorListener(this),
                telNumber);
        VolleySingleton.getInstance(this).addToRequestQueue(req);
    }

    //Afficher les Bricoleurs sur la Map
    public void showBricoleurs (List<Bricoleur> bricoleurs){
        // Any exception, such as a null list or an entry with a null phone, is caught here. In
        // that case the markers after the failing entry are not drawn.
        try {
            for (int i = 0 ; i < bricoleurs.size();i++){
                double latitude = bricoleurs.get(i).getLat_bricoleurs();
                double longitude = bricoleurs.get(i).getLong_bricoleurs();
                LatLng latLng =  new LatLng(latitude,longitude);
                MarkerOptions marker = new MarkerOptions();
                marker.position(latLng);
                // The user's own entry gets a title and hue 30 instead of the default red (hue 0);
                // every other marker stays default.
                if (bricoleurs.get(i).getTel_bricoleurs().equals(userPhone)){
                    marker.title("أنت هنا");
                    marker.icon(BitmapDescriptorFactory.defaultMarker(30.0F));
                }
                // lastMarker is overwritten on each pass, so it ends up holding the last marker
                // added.
                lastMarker = googleMap.addMarker(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Network connectivity changed
    @Override
    public void a(boolean isConnected) {
        // Stores the argument as the only update to connected.
        this.connected = isConnected;
    }

    //Location Permission Check
    public boolean checkLocationPermission(){
        int check = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED){
            // Both branches send the same request with code 99, the code handled in
            // onRequestPermissionsResult.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
            // Returns false straight after asking; the answer arrives later in
            // onRequestPermissionsResult.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the bricoleur login screen and finishes this one.
        Intent it = new Intent(BricoleurMapActivity.this, BricoleurConnexionInscriptionActivity.class);
        startActivity(it);
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bricoleur_map);

        bindViews();

        //Network Connectivity
        connectionManager = b.c.d_2.a();
        connectionManager.a(this);

        // Requete Permission de localisation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }

        //Localtion manager init
        LocationManager locationManager = (LocationManager)
                getSystemService(LOCATION_SERVICE);

        LocationManager gpsManager = (LocationManager)
                getSystemService(LOCATION_SERVICE);

        // local position store
        localStore = new LocationService(getApplicationContext());

        //map fragment
        @SuppressLint("WrongViewCast") SupportMapFragment mapFrag =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, after the rest of onCreate has run.
        mapFrag.getMapAsync(this);

        //Set Custom Style
        Typeface mFont = androidx.core.content.res.ResourcesCompat.getFont(getApplication(),R.font.main_font);

        nameText.setTypeface(mFont);
        phoneText.setTypeface(mFont);
        roleText.setTypeface(mFont);
        modifyText.setTypeface(mFont);
        // The add-offer button gets the same font in bold.
        addOfferButton.setTypeface(mFont,Typeface.BOLD);

        //intent values
        Intent it = getIntent();
        // Missing the extra leaves userPhone null.
        userPhone = it.getStringExtra("tel_bricoleurs");

        try {
            // connected holds the false default unless a(boolean) was already called during the
            // registration above; when it is false, neither the profile nor the list is loaded.
            if(connected){
                loadProfile(userPhone);
                BricoleurFetchTask task = new BricoleurFetchTask();
                // get() blocks the main thread until the task ends. If it throws, the assignment
                // is skipped and bricoleurs stays the empty list.
                bricoleurs  = task.execute(getString(R.string.uri)+getString(R.string.get_allbricoleurs)).get();
            }else {
                Toast.makeText(this,getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //Modifier Profile
        modifyLayout.setOnClickListener(new MapProfileClickListener(this));

        //Ajout d'une Offre
        addOfferButton.setOnClickListener(new MapToInscriptionClickListener(this));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix, then centres the camera on it at zoom 14.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        currentLocation = location;
        if (locationMarker != null) {
            locationMarker.remove();
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,14.0F));
        if (apiClient != null) {
            // Removing updates after the first fix means the camera is centred only once per
            // connection.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 99 matches the code sent by checkLocationPermission.
        switch (requestCode) {
            case 99: {
                // An empty grantResults array means the request was cancelled, which falls through
                // to the denial toast.
                if (grantResults.length > 0 
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) 
                            == PackageManager.PERMISSION_GRANTED) {
                        // The null check avoids building a second client when onMapReady has
                        // already built one.
                        if (apiClient==null){
                            buildApiClient();
                        }
                        // Before the map is ready, the map callback does this once it comes.
                        if (googleMap != null) {
                            googleMap.setMyLocationEnabled(false);
                        }
                    }
                } else {
                    // Only a toast is shown on denial; nothing else is built.
                    Toast.makeText(this, "Permission Denied...", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
