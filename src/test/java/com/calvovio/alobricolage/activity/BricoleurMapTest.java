/*
 * Robolectric tests of the bricoleur's own map screen, opened for TEL as after a login, against
 * the local BricoleurServer. The map helper asks the screen's SupportMapFragment for its GoogleMap
 * and runs the main looper so the async callback fires. The tests then read markers and camera
 * from it. Header fields load from the server in the background, so they are awaited with
 * TestSupport.waitFor rather than read at once.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.calvovio.alobricolage.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BricoleurMapTest {

    private static final String TEL = "0611111111";

    /** Signs a bricoleur up through the server at this position. */
    private static void signUp(String tel, double lat, double lng) throws Exception {
        // Sign-up is posted straight to the server with the ordinary type. The given lat and lng
        // become the bricoleur's marker position on the map.
        TestSupport.post("add_bricoleurs", "tel", tel, "pass", "secret123", "type", "عادي",
                "lat", String.valueOf(lat), "long", String.valueOf(lng));
    }

    /** The map screen as the login opens it for TEL. */
    private static BricoleurMapActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BricoleurMapActivity.class)
                .putExtra("tel_bricoleurs", TEL);
        // setup runs create, start and resume with the tel_bricoleurs extra the screen reads to
        // know whose map it shows.
        return Robolectric.buildActivity(BricoleurMapActivity.class, intent).setup().get();
    }

    /** The map the screen was handed, once the fragment has delivered it. */
    private static GoogleMap map(BricoleurMapActivity activity) {
        // The callback's map is kept in a one-element array, because a lambda cannot assign a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers on the main looper. Idling it runs the callback before map[0] is
        // returned, which would otherwise still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void headerShowsProfileFromServer() throws Exception {
        TestSupport.server();
        signUp(TEL, 33.5, -7.6);
        TestSupport.post("update_name_bricoleurs", "tel", TEL, "name", "أحمد العلوي");
        TestSupport.post("update_fonc_bricoleurs", "tel", TEL, "fonc", "سباك");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Id "1" is the first bricoleur created on the freshly started server, so the 5 by 3 photo
        // goes to TEL.
        TestSupport.post("update_img_bricoleurs", "id", "1", "img", Base64.getEncoder().encodeToString(jpeg.toByteArray()));

        BricoleurMapActivity activity = open();
        // The name is awaited because the header is filled from a server response that lands after
        // setup.
        TestSupport.waitFor(() -> activity.nameText.getText().toString().equals("أحمد العلوي"));
        assertEquals("سباك", activity.roleText.getText().toString());
        assertEquals(TEL, activity.phoneText.getText().toString());
        TestSupport.waitFor(() -> activity.profileImage.getDrawable() instanceof BitmapDrawable);
        // A width of 5 proves the header decoded the uploaded 5 by 3 JPEG rather than showing a
        // default image.
        assertEquals(5, ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void mapShowsOneMarkerPerBricoleur() throws Exception {
        TestSupport.server();
        signUp("0622222222", 34.0, -6.8);
        signUp(TEL, 33.5, -7.6);
        signUp("0633333333", 31.6, -8.0);

        GoogleMap map = map(open());
        List<LatLng> positions = map.getMarkers().stream().map(m -> m.getPosition()).collect(Collectors.toList());
        // There is one marker for every signed-up bricoleur, in the server's order, whatever the
        // screen's owner is.
        assertEquals(List.of(new LatLng(34.0, -6.8), new LatLng(33.5, -7.6), new LatLng(31.6, -8.0)), positions);
        assertNull(map.getMarkers().get(0).getTitle());
        // Only the owner's marker, the second, carries a title. The others have none.
        assertEquals("أنت هنا", map.getMarkers().get(1).getTitle());
        assertNull(map.getMarkers().get(2).getTitle());
    }

    @Test
    public void newLocationMovesCamera() throws Exception {
        TestSupport.server();
        signUp(TEL, 33.5, -7.6);
        TestSupport.locate(33.5, -7.6);
        GoogleMap map = map(open());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.76);
        fix.setLongitude(-5.83);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation feeds a new GPS fix to the location manager. Idling the looper lets the
        // screen's location callback run.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The camera target equals the new fix (35.76, -5.83), not the stored position (33.5,
        // -7.6). So each location update recenters the map.
        assertEquals(new LatLng(35.76, -5.83), map.getCameraTarget());
    }

    @Test
    public void permissionGrantedBeforeTheMapIsReady() throws Exception {
        TestSupport.server();
        signUp(TEL, 33.5, -7.6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BricoleurMapActivity.class)
                .putExtra("tel_bricoleurs", TEL);
        // Only create runs, so the map is not ready yet when the permission result arrives.
        BricoleurMapActivity activity = Robolectric.buildActivity(BricoleurMapActivity.class, intent).create().get();
        TestSupport.locate(33.5, -7.6);
        // The result grants ACCESS_FINE_LOCATION before the map exists, so the screen must keep
        // the grant until the map arrives.
        activity.onRequestPermissionsResult(99, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The screen goes on: the map, once ready, draws the bricoleur, and the header loads.
        assertEquals(1, map(activity).getMarkers().size());
        // The header still loads, shown by the phone text becoming TEL.
        TestSupport.waitFor(() -> activity.phoneText.getText().toString().equals(TEL));
    }

    @Test
    public void modifyOpensProfileForThatPhone() throws Exception {
        TestSupport.server();
        BricoleurMapActivity activity = open();
        // The modify button opens the profile for the phone this map was opened with.
        activity.findViewById(R.id.modifier_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilBricoleurActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TEL, next.getStringExtra("tel_bricoleurs"));
    }

    @Test
    public void addOfferAndBackOpenLogin() throws Exception {
        TestSupport.server();
        BricoleurMapActivity activity = open();
        // Adding an offer from this screen opens the login and sign-up screen.
        activity.findViewById(R.id.ajout_une_offre_button).performClick();
        assertEquals(BricoleurConnexionInscriptionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        BricoleurMapActivity other = open();
        // A full back press, key down then up, also leads to the login screen rather than closing
        // to whatever opened the map.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(BricoleurConnexionInscriptionActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modifyWithoutConnectionShowsToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the screen opens. The location permission is granted so
        // the only blocker left is the connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BricoleurMapActivity activity = open();
        // Toasts raised during setup are cleared, so the latest toast can only come from the click
        // below.
        ShadowToast.reset();
        activity.findViewById(R.id.modifier_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_cnx), ShadowToast.getTextOfLatestToast());
        // The connection check stops the modify click: it shows toast_cnx and starts no profile
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
