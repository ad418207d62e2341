/*
 * Robolectric tests of the client's result map for one trade, against the local BricoleurServer,
 * with the device placed at (33.5, -7.6). seed registers bricoleurs of TRADE at latitudes along
 * longitude -7.6, so each 0.01 degree of latitude is about 1.11 km. That keeps distances easy to
 * check. Each test then reads the list adapter, the map's markers and the info card to check
 * order, text and where taps lead.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvovio.alobricolage.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BricoleurServer;

@RunWith(RobolectricTestRunner.class)
public class ClientMapTest {

    /** The trade the client chose on the search screen (a name with a space, sent with '-'). */
    static final String TRADE = "صانع أقفال";

    /** A bricoleur of TRADE at (lat, -7.6), named unless name is empty. */
    static void seed(String tel, String type, double lat, String name) throws Exception {
        // Sign-up sets the type and position. Trade and name are set by separate updates, the same
        // way a bricoleur would fill the profile.
        TestSupport.post("add_bricoleurs", "tel", tel, "pass", "secret123", "type", type, "lat", String.valueOf(lat), "long", "-7.6");
        TestSupport.post("update_fonc_bricoleurs", "tel", tel, "fonc", TRADE);
        TestSupport.post("update_name_bricoleurs", "tel", tel, "name", name);
    }

    /** Gives the bricoleur a 7x5 photo and returns its id. */
    static String seedPhoto(String tel) throws Exception {
        // The id is taken from the first entry of the "login" array returned for that phone. The
        // upload endpoint keys photos by id, not phone.
        String id = new JSONObject(TestSupport.post("get_bricoleurs_profil", "tel", tel))
                .getJSONArray("login").getJSONObject(0).getString("id");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        TestSupport.post("update_img_bricoleurs", "id", id, "img", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        return id;
    }

    /** Whether the view shows the 7x5 photo (the placeholder and error image are 48x48). */
    static boolean showsPhoto(ImageView view) {
        // Checking both 7 and 5 tells the uploaded photo apart from the 48 by 48 images used while
        // loading or on error.
        return view.getDrawable() instanceof BitmapDrawable photo && photo.getBitmap().getWidth() == 7
                && photo.getBitmap().getHeight() == 5;
    }

    /** The map screen as the search screen opens it, the device at (33.5, -7.6). */
    private static ClientMapActivity open() {
        // The fix is set before setup, so distances are measured from (33.5, -7.6).
        TestSupport.locate(33.5, -7.6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientMapActivity.class);
        intent.putExtra("nom_fonctions", TRADE);
        return Robolectric.buildActivity(ClientMapActivity.class, intent).setup().get();
    }

    /** The map the screen was handed (the stand-in hands every caller the same one, on the main looper). */
    private static GoogleMap map(ClientMapActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTradeBricoleursSpecialFirstThenNearestWithMarkers() throws Exception {
        TestSupport.server();
        seed("0600000001", "عادي", 33.53, "Normal far");
        seed("0600000002", "مميز", 33.55, "Special far");
        seed("0600000003", "عادي", 33.51, "");
        seed("0600000004", "مميز", 33.52, "Special near");
        // This bricoleur is placed at the device position but has another trade. It must not
        // appear, which leaves the four seeded rows.
        TestSupport.post("add_bricoleurs", "tel", "0600000005", "pass", "secret123", "type", "عادي", "lat", "33.5", "long", "-7.6");
        TestSupport.post("update_fonc_bricoleurs", "tel", "0600000005", "fonc", "سباك");
        ClientMapActivity activity = open();
        ListView list = activity.listBricoleur;
        // Only the four bricoleurs of TRADE are listed.
        assertEquals(4, list.getAdapter().getCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.nom_text_view) + " | " + text(row, R.id.fon_text_view) + " | " + text(row, R.id.distance)
                    + " | " + row.findViewById(R.id.type_bricoleurs).getVisibility());
        }
        // Bricoleurs of type "مميز" come first, showing the type badge, and each group is sorted
        // nearest first. So 0.02 degrees gives 2.22 km before 0.05 degrees at 5.55 km, then 1.11
        // km before 3.33 km. Distances use two decimals. An empty name shows the fallback text.
        assertEquals(List.of("Special near | " + TRADE + " | 2.22 كلم | " + View.VISIBLE,
                "Special far | " + TRADE + " | 5.55 كلم | " + View.VISIBLE,
                "حساب بريكولات | " + TRADE + " | 1.11 كلم | " + View.INVISIBLE,
                "Normal far | " + TRADE + " | 3.33 كلم | " + View.INVISIBLE), rows);
        List<String> markers = new ArrayList<>();
        for (Marker marker : map(activity).getMarkers()) {
            markers.add(marker.getTitle() + " " + marker.getSnippet() + " " + marker.getPosition());
        }
        // The markers follow the list order. The title is the name, which is empty for the unnamed
        // bricoleur, and the snippet is the phone.
        assertEquals(List.of("Special near 0600000004 " + new LatLng(33.52, -7.6), "Special far 0600000002 " + new LatLng(33.55, -7.6),
                " 0600000003 " + new LatLng(33.51, -7.6), "Normal far 0600000001 " + new LatLng(33.53, -7.6)), markers);
        assertEquals(View.GONE, activity.emptyText.getVisibility());
    }

    @Test
    public void noBricoleurOfTheTradeOrServerDownShowsEmptyText() throws Exception {
        TestSupport.server();
        TestSupport.post("add_bricoleurs", "tel", "0600000005", "pass", "secret123", "type", "عادي", "lat", "33.5", "long", "-7.6");
        TestSupport.post("update_fonc_bricoleurs", "tel", "0600000005", "fonc", "سباك");
        ClientMapActivity activity = open();
        // A single bricoleur of another trade still leaves the result empty: the empty text shows,
        // with no rows and no markers.
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals(0, activity.listBricoleur.getAdapter().getCount());
        assertEquals(0, map(activity).getMarkers().size());

        // A stopped server gives the same empty result as no matches, rather than an error panel.
        BricoleurServer.stop();
        try {
            activity = open();
            assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
            assertEquals(0, activity.listBricoleur.getAdapter().getCount());
        } finally {
            // The server is restarted in finally, so later tests find it running.
            TestSupport.server();
        }
    }

    @Test
    public void markerTapShowsCardWhoseButtonsDialAndOpenProfile() throws Exception {
        TestSupport.server();
        seed("0600000001", "عادي", 33.51, "Ali");
        seed("0600000002", "مميز", 33.52, "Omar");
        seedPhoto("0600000001");
        ClientMapActivity activity = open();
        GoogleMap map = map(activity);
        // Marker 1 is Ali: the "مميز" Omar sorts first despite being farther away.
        map.click(map.getMarkers().get(1));
        View card = activity.findViewById(R.id.info_marker);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The card shows the tapped bricoleur's name, phone and distance. Ali at 33.51 is 1.11 km
        // away.
        assertEquals("Ali | 0600000001 | 1.11 كلم", text(card, R.id.name) + " | " + text(card, R.id.phone) + " | " + text(card, R.id.distance));
        // The photo loads after the card appears, so its 7 by 5 size is awaited.
        TestSupport.waitFor(() -> showsPhoto(activity.findViewById(R.id.profile_image)));

        activity.callButton.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the card's phone through ACTION_DIAL, which only opens the dialer.
        assertEquals("tel:0600000001", dial.getDataString());

        activity.profileButton.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilClientActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("0600000001", profile.getStringExtra("tel_bricoleurs"));
        // The profile screen receives the distance text as shown, unit included, not as a number.
        assertEquals("1.11 كلم", profile.getStringExtra("distance"));
    }

    @Test
    public void rowTapOpensProfileWithPhoneAndDistance() throws Exception {
        TestSupport.server();
        seed("0600000001", "عادي", 33.51, "Ali");
        seed("0600000002", "مميز", 33.52, "Omar");
        ClientMapActivity activity = open();
        // Row 0 is Omar, because the "مميز" type is listed first, so the tap opens his profile at
        // 2.22 km even though Ali is nearer.
        activity.listBricoleur.performItemClick(null, 0, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilClientActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("0600000002", profile.getStringExtra("tel_bricoleurs"));
        assertEquals("2.22 كلم", profile.getStringExtra("distance"));
    }
}
