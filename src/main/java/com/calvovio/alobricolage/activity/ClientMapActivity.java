/*
 * Lists and maps the Bricoleur entries fetched for the function name passed in the launching
 * intent. onCreate wires the views, fetches allBricoleurs with a blocking task and calls
 * computeDistances. That method copies each entry with a rounded distance and builds
 * nearbyBricoleurs: entries whose type does not match a literal come first and matching ones come
 * after, each group sorted by its own comparator. When the map is ready it gets one marker per
 * nearbyBricoleurs entry, and a marker click finds that entry again by phone number to fill the
 * info panel. The fine location permission gates both the fused location client, which centres the
 * camera on the first fix, and the my-location layer.
 */
package com.calvovio.alobricolage.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.calvovio.alobricolage.adapter.BricoleurAdapter;
import com.calvovio.alobricolage.model.Bricoleur;
import com.calvovio.alobricolage.task.BricoleurFetchTask;
import com.calvovio.alobricolage.task.LocationService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientMapActivity extends FragmentActivity implements b.c.b_2, GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Static, so every instance shares it; onCreate creates it before computeDistances reads its
     * latitude and longitude as the origin.
     */
    public static LocationService gpsTracker;
    private GoogleMap mMap;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    ListView listBricoleur;
    TextView distanceText;
    TextView emptyText;
    ImageView profileButton;
    ImageView callButton;
    private Marker currentMarker;
    /**
     * Ends up holding the marker that addMarkers added last, since each added marker overwrites
     * it.
     */
    private Marker lastMarker;
    Location lastLocation;

    /**
     * Raw fetch result, replaced as a whole in onCreate; it stays the empty list when the fetch
     * does not run.
     */
    ArrayList<Bricoleur> allBricoleurs = new ArrayList();
    /**
     * Final order used by the adapter, by the markers and by the marker-click lookup: non-matching
     * types first, then matching ones.
     */
    ArrayList<Bricoleur> nearbyBricoleurs = new ArrayList<>();
    ArrayList<Bricoleur> normalBricoleurs = new ArrayList<>();
    ArrayList<Bricoleur> nonNormalBricoleurs = new ArrayList<>();
    /**
     * Every fetched entry copied with its distance; the two split lists are filled from these
     * copies.
     */
    ArrayList<Bricoleur> bricoleursWithDistance = new ArrayList<>();

    BricoleurAdapter bricoleurAdapter = null;
    /**
     * Function name from the intent, with spaces replaced by hyphens before it goes into the query
     * string.
     */
    String fonction = "";
    private double latitude;
    private double longitude;
    private b.c.d_2 networkMonitor;
    /**
     * Written only by a(boolean), and read once in onCreate to decide whether to fetch.
     */
    boolean connected;
    /**
     * Phone number of the last clicked marker, taken from its snippet.
     */
    String selectedPhone = "";

    /**
     * Builds a client for the location services API, with this activity as both the connection and
     * the failure callback, and starts connecting; onConnected runs once the connection succeeds.
     * onMapReady calls it, and so does the permission result, but the latter only when no client
     * exists yet.
     */
    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        mGoogleApiClient = builder.build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for updates every 1100 ms with the same fastest interval at balanced accuracy. The
        // permission is checked again because the request needs it; without it no updates arrive
        // and onLocationChanged never runs.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1100L);
        mLocationRequest.setFastestInterval(1100L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * Runs after getMapAsync delivers the map. The location client and the my-location layer both
     * need fine location, so both are skipped without it. Markers are added either way from
     * nearbyBricoleurs, so they only appear if that list has been filled by this point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
        addMarkers(nearbyBricoleurs);
        mMap.setOnMarkerClickListener(this);
    }

    /**
     * Adds one marker per entry, with the name as title and the phone as snippet; onMarkerClick
     * relies on that snippet to find the entry again. The try wraps the whole loop, so an
     * exception on one entry stops the markers after it from being added.
     */
    public void addMarkers(List<com.calvovio.alobricolage.model.Bricoleur> bricoleurs) {
        try {
            for (int i = 0; i < bricoleurs.size(); i++) {
                LatLng latLng = new LatLng(bricoleurs.get(i).getLat_bricoleurs(), bricoleurs.get(i).getLong_bricoleurs());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(bricoleurs.get(i).getNompre_bricoleurs());
                markerOptions.snippet(bricoleurs.get(i).getTel_bricoleurs());
                // Default pin tinted to hue 30 on the 0 to 360 colour wheel.
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30.0F));
                lastMarker = mMap.addMarker(markerOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void a(boolean state) {
        this.connected = state;
    }

    /**
     * Shows the info panel with the marker's title and snippet, then scans nearbyBricoleurs for an
     * entry whose phone equals the snippet, to show its distance and load its image. If several
     * entries share a phone, each match overwrites the previous one, so the last one wins. With no
     * match, the distance and image keep their earlier values. Returning true consumes the click,
     * so the map skips its default of opening the info window and moving the camera.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            RelativeLayout infoMarker = findViewById(R.id.info_marker);
            CircleImageView markerImage = findViewById(R.id.profile_image);
            TextView markerName = findViewById(R.id.name);
            TextView markerPhone = findViewById(R.id.phone);

            infoMarker.setVisibility(View.VISIBLE);
            markerName.setText(marker.getTitle());
            markerPhone.setText(marker.getSnippet());
            selectedPhone = marker.getSnippet();
            for (int i = 0; i < nearbyBricoleurs.size(); i++) {
                if (nearbyBricoleurs.get(i).getTel_bricoleurs().equals(selectedPhone)) {
                    // Appends a unit suffix to the distance, which computeDistances has already
                    // rounded to two decimals.
                    distanceText.setText(nearbyBricoleurs.get(i).getDistance() + " كلم");


                    String imgUrl = nearbyBricoleurs.get(i).getImg_bricoleurs();


                    RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(imgUrl);
                    // The account icon shows while loading and on failure; both the memory and
                    // disk caches are bypassed, so the image is fetched anew on every click.
                    requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_account));
                    requestBuilder.apply(RequestOptions.errorOf(R.drawable.ic_account));
                    requestBuilder.apply(RequestOptions.skipMemoryCacheOf(true));
                    requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    requestBuilder.into(markerImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews must run before computeDistances, whose failure path shows
        // emptyText, and before the listeners are attached at the end.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_map);

        // Runtime permission requests exist from API 23 onward; on earlier versions the permission
        // is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
        initViews();

        networkMonitor = b.c.d_2.a();
        networkMonitor.a(this);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Example: an extra of "a b c" becomes "a-b-c" before it is appended as the nom query
        // parameter.
        fonction = getIntent().getStringExtra("nom_fonctions");
        fonction = fonction.replace(" ", "-");

        try {
            // The fetch runs only if connected is already true here. Otherwise a toast is shown
            // and allBricoleurs stays empty, so neither the list nor the map shows any entries.
            if (connected) {
                // get() waits for the task to finish, so the result is in place before
                // computeDistances runs below.
                allBricoleurs = new BricoleurFetchTask().execute(this.getString(R.string.uri) + this.getString(R.string.get_bricoleurs) + "?nom=" + fonction).get();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Must exist before computeDistances, which reads its coordinates as the origin.
        gpsTracker = new LocationService(getApplicationContext());

        computeDistances();

        // The adapter is given nearbyBricoleurs; if building it or setting it throws, the
        // empty-state text is shown instead.
        try {
            bricoleurAdapter = new BricoleurAdapter(ClientMapActivity.this, R.layout.item_listview_bricoleur, nearbyBricoleurs);
            listBricoleur.setAdapter(bricoleurAdapter);
        } catch (Exception e) {
            emptyText.setVisibility(View.VISIBLE);
        }

        listBricoleur.setOnItemClickListener(new ClientMapItemClickListener(this));

        profileButton.setOnClickListener(new ClientMapProfileClickListener(this));

        callButton.setOnClickListener(new ClientMapDialClickListener(this));
    }

    public void initViews() {
        listBricoleur = findViewById(R.id.listBricoleur);
        profileButton = findViewById(R.id.go_to_profil);
        callButton = findViewById(R.id.appel);
        distanceText = findViewById(R.id.distance);
        emptyText = findViewById(R.id.txt_pasbricoleur);
    }

    /**
     * Builds nearbyBricoleurs in passes. It copies every fetched entry with its distance from the
     * tracker's position, splits the copies by type, sorts each part with its own comparator, then
     * appends the non-matching part followed by the matching part. The lists are only appended to,
     * never cleared, so the method expects to run once per activity instance. Each copy carries
     * only the fields set here. Any exception stops the work and shows the empty-state text,
     * leaving nearbyBricoleurs with whatever was already added.
     */
    public void computeDistances() {
        try {
            Location loc1 = new Location("");
            loc1.setLatitude(gpsTracker.getLatitude());
            loc1.setLongitude(gpsTracker.getLongitude());
            for (int i = 0; i < allBricoleurs.size(); i++) {
                Bricoleur bricoleur = new Bricoleur();
                Location target = new Location("");
                target.setLatitude(allBricoleurs.get(i).getLat_bricoleurs());
                target.setLongitude(allBricoleurs.get(i).getLong_bricoleurs());
                // distanceTo returns metres. Example: 1234.5 m is 1.2345 km; times 100 that is
                // 123.45, which rounds to 123 and is stored below as 1.23, so distances keep two
                // decimals.
                double distance = loc1.distanceTo(target);
                double distanceInKM = distance / 1000;
                double distanceFinale = Math.round((distanceInKM * 100));
                bricoleur.setId_bricoleurs(allBricoleurs.get(i).getId_bricoleurs());
                bricoleur.setTel_bricoleurs(allBricoleurs.get(i).getTel_bricoleurs());
                bricoleur.setPass_bricoleurs(allBricoleurs.get(i).getPass_bricoleurs());
                bricoleur.setNompre_bricoleurs(allBricoleurs.get(i).getNompre_bricoleurs());
                bricoleur.setNom_fonctions(allBricoleurs.get(i).getNom_fonctions());
                bricoleur.setType_bricoleurs(allBricoleurs.get(i).getType_bricoleurs());
                bricoleur.setLat_bricoleurs(allBricoleurs.get(i).getLat_bricoleurs());
                bricoleur.setLong_bricoleurs(allBricoleurs.get(i).getLong_bricoleurs());
                bricoleur.setImg_bricoleurs(allBricoleurs.get(i).getImg_bricoleurs());
                bricoleur.setDistance(distanceFinale / 100);
                bricoleursWithDistance.add(bricoleur);
            }
            for (int i = 0; i < bricoleursWithDistance.size(); i++) {
                // Entries whose type equals this literal go to normalBricoleurs; the next pass
                // takes every other type.
                if (bricoleursWithDistance.get(i).getType_bricoleurs().equals("عادي")) {
                    Bricoleur bricoleur = new Bricoleur();
                    bricoleur.setId_bricoleurs(bricoleursWithDistance.get(i).getId_bricoleurs());
                    bricoleur.setTel_bricoleurs(bricoleursWithDistance.get(i).getTel_bricoleurs());
                    bricoleur.setPass_bricoleurs(bricoleursWithDistance.get(i).getPass_bricoleurs());
                    bricoleur.setNompre_bricoleurs(bricoleursWithDistance.get(i).getNompre_bricoleurs());
                    bricoleur.setNom_fonctions(bricoleursWithDistance.get(i).getNom_fonctions());
                    bricoleur.setType_bricoleurs(bricoleursWithDistance.get(i).getType_bricoleurs());
                    bricoleur.setLat_bricoleurs(bricoleursWithDistance.get(i).getLat_bricoleurs());
                    bricoleur.setLong_bricoleurs(bricoleursWithDistance.get(i).getLong_bricoleurs());
                    bricoleur.setImg_bricoleurs(bricoleursWithDistance.get(i).getImg_bricoleurs());
                    bricoleur.setDistance(bricoleursWithDistance.get(i).getDistance());
                    this.normalBricoleurs.add(bricoleur);
                }
            }

            // Each group is sorted on its own, so the merge below keeps non-matching entries ahead
            // of matching ones whatever their distances.
            Collections.sort(this.normalBricoleurs, new NormalBricoleurDistanceComparator(this));

            for (int i = 0; i < bricoleursWithDistance.size(); i++) {
                if (!bricoleursWithDistance.get(i).getType_bricoleurs().equals("عادي")) {
                    Bricoleur bricoleur = new Bricoleur();
                    bricoleur.setId_bricoleurs(bricoleursWithDistance.get(i).getId_bricoleurs());
                    bricoleur.setTel_bricoleurs(bricoleursWithDistance.get(i).getTel_bricoleurs());
                    bricoleur.setPass_bricoleurs(bricoleursWithDistance.get(i).getPass_bricoleurs());
                    bricoleur.setNompre_bricoleurs(bricoleursWithDistance.get(i).getNompre_bricoleurs());
                    bricoleur.setNom_fonctions(bricoleursWithDistance.get(i).getNom_fonctions());
                    bricoleur.setType_bricoleurs(bricoleursWithDistance.get(i).getType_bricoleurs());
                    bricoleur.setLat_bricoleurs(bricoleursWithDistance.get(i).getLat_bricoleurs());
                    bricoleur.setLong_bricoleurs(bricoleursWithDistance.get(i).getLong_bricoleurs());
                    bricoleur.setImg_bricoleurs(bricoleursWithDistance.get(i).getImg_bricoleurs());
                    bricoleur.setDistance(bricoleursWithDistance.get(i).getDistance());
                    this.nonNormalBricoleurs.add(bricoleur);
                }
            }

            Collections.sort(this.nonNormalBricoleurs, new BricoleurDistanceComparator(this));

            // Non-matching entries are appended first, so they always precede the matching ones in
            // both list and marker order.
            for (int i = 0; i < nonNormalBricoleurs.size(); i++) {
                Bricoleur laBricoleur = new Bricoleur();
                laBricoleur.setId_bricoleurs(nonNormalBricoleurs.get(i).getId_bricoleurs());
                laBricoleur.setTel_bricoleurs(nonNormalBricoleurs.get(i).getTel_bricoleurs());
                laBricoleur.setPass_bricoleurs(nonNormalBricoleurs.get(i).getPass_bricoleurs());
                laBricoleur.setNompre_bricoleurs(nonNormalBricoleurs.get(i).getNompre_bricoleurs());
                laBricoleur.setNom_fonctions(nonNormalBricoleurs.get(i).getNom_fonctions());
                laBricoleur.setType_bricoleurs(nonNormalBricoleurs.get(i).getType_bricoleurs());
                laBricoleur.setLat_bricoleurs(nonNormalBricoleurs.get(i).getLat_bricoleurs());
                laBricoleur.setLong_bricoleurs(nonNormalBricoleurs.get(i).getLong_bricoleurs());
                laBricoleur.setImg_bricoleurs(nonNormalBricoleurs.get(i).getImg_bricoleurs());
                laBricoleur.setDistance(nonNormalBricoleurs.get(i).getDistance());
                this.nearbyBricoleurs.add(laBricoleur);
            }

            for (int i = 0; i < normalBricoleurs.size(); i++) {
                Bricoleur laBricoleur = new Bricoleur();
                laBricoleur.setId_bricoleurs(normalBricoleurs.get(i).getId_bricoleurs());
                laBricoleur.setTel_bricoleurs(normalBricoleurs.get(i).getTel_bricoleurs());
                laBricoleur.setPass_bricoleurs(normalBricoleurs.get(i).getPass_bricoleurs());
                laBricoleur.setNompre_bricoleurs(normalBricoleurs.get(i).getNompre_bricoleurs());
                laBricoleur.setNom_fonctions(normalBricoleurs.get(i).getNom_fonctions());
                laBricoleur.setType_bricoleurs(normalBricoleurs.get(i).getType_bricoleurs());
                laBricoleur.setLat_bricoleurs(normalBricoleurs.get(i).getLat_bricoleurs());
                laBricoleur.setLong_bricoleurs(normalBricoleurs.get(i).getLong_bricoleurs());
                laBricoleur.setImg_bricoleurs(normalBricoleurs.get(i).getImg_bricoleurs());
                laBricoleur.setDistance(normalBricoleurs.get(i).getDistance());
                this.nearbyBricoleurs.add(laBricoleur);
            }
        } catch (Exception e) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix and centres the camera on it at zoom 14, then removes the location
        // updates, so only the first fix moves the camera.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        lastLocation = location;

        if (currentMarker != null) {
            currentMarker.remove();
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0F));

        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Returns true when fine location is already granted. Otherwise it asks for it with request
     * code 99 and returns false, and the answer arrives later in onRequestPermissionsResult. Both
     * branches of the rationale check make the same request, so no rationale is shown.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 99 from checkLocationPermission; an empty grantResults means
        // the request was interrupted and is treated as a denial. On grant it builds the client
        // unless one already exists, so a second connection is not started, and turns on the
        // my-location layer.
        switch (requestCode) {
            case 99: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    Toast.makeText(this, "Permission Denied...", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }
}
