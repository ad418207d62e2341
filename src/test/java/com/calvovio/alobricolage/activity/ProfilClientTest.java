/*
 * Tests the client-facing bricoleur profile screen against the local server replacement. Each test
 * resets the server, seeds accounts and offers over HTTP, and opens the screen with the extras the
 * map screen passes. It then steps the main looper until the asynchronous answers reach the views.
 * The cases cover a full profile, a sparse one, a server that is down and then retried, and a
 * retry with no network.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.calvovio.alobricolage.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BricoleurServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilClientTest {

    /** The profile screen as the map screen opens it. */
    private static ProfilClientActivity open(String tel) {
        // The screen receives only the phone number and a preformatted distance string. The test
        // at 66 expects the distance shown verbatim, so the activity does not recompute it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilClientActivity.class);
        intent.putExtra("tel_bricoleurs", tel);
        intent.putExtra("distance", "2.22 كلم");
        // setup() runs create, start and resume, so the profile request has already been sent when
        // the activity is returned.
        return Robolectric.buildActivity(ProfilClientActivity.class, intent).setup().get();
    }

    /** Omar, a bricoleur of a type other than "عادي", with a photo and two offers. */
    private static void seedOmar() throws Exception {
        ClientMapTest.seed("0600000002", "مميز", 33.52, "Omar");
        // The returned id is posted as idB below, which is how the server ties these offers to
        // Omar.
        String id = ClientMapTest.seedPhoto("0600000002");
        // The offers are posted in this order, and the tests expect the rows in the same order.
        TestSupport.post("add_offres", "idB", id, "desc", "Change a lock", "prix", "150");
        TestSupport.post("add_offres", "idB", id, "desc", "Copy a key", "prix", "20");
    }

    /** The offers shown: "description | price" per row, and whether a row has edit controls. */
    private static List<String> offers(ProfilClientActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.offersLayout.getChildCount(); i++) {
            View row = activity.offersLayout.getChildAt(i);
            // On this screen an offer row must have no edit or delete controls. A row that has
            // them fails here rather than being listed.
            assertNull(row.findViewById(R.id.modifier_offre));
            assertNull(row.findViewById(R.id.supprimer_offre));
            rows.add(((TextView) row.findViewById(R.id.description_offre)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.prix_offre)).getText());
        }
        return rows;
    }

    @Test
    public void showsProfileOffersAndPhoto() throws Exception {
        // server() empties the accounts and offers, so data seeded by another test cannot show up
        // here.
        TestSupport.server();
        seedOmar();
        ProfilClientActivity activity = open("0600000002");
        // The name is the first sign that the profile answer has been applied. waitFor gives up
        // after 200 rounds of 50 ms.
        TestSupport.waitFor(() -> activity.nameText.getText().toString().equals("Omar"));
        assertEquals(ClientMapTest.TRADE + " | 0600000002 | 2.22 كلم", activity.functionText.getText() + " | "
                + activity.phoneText.getText() + " | " + activity.distanceText.getText());
        assertEquals(View.VISIBLE, activity.typeLayout.getVisibility());
        // Each posted price gets the currency suffix, so "150" is shown as "150 درهم".
        assertEquals(List.of("Change a lock | 150 درهم", "Copy a key | 20 درهم"), offers(activity));
        // The photo arrives through a separate download, so it is waited on after the text fields
        // are already checked.
        TestSupport.waitFor(() -> ClientMapTest.showsPhoto(activity.profileImage));
    }

    @Test
    public void emptyNameShowsPlaceholderAndNormalTypeNoBadgeNoOffersTextAndCallDials() throws Exception {
        TestSupport.server();
        ClientMapTest.seed("0600000003", "عادي", 33.51, "");
        ProfilClientActivity activity = open("0600000003");
        // The wait is on the phone number because the name field will not hold the seeded empty
        // value.
        TestSupport.waitFor(() -> activity.phoneText.getText().toString().equals("0600000003"));
        assertEquals("حساب بريكولات", activity.nameText.getText().toString());
        // The "عادي" type hides the badge, while Omar's type at 68 shows it.
        assertEquals(View.GONE, activity.typeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.noOffersText.getVisibility());
        activity.callButton.performClick();
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0600000003", dial.getDataString());
    }

    @Test
    public void serverDownShowsErrorPanelAndRetryLoadsProfileAndOffers() throws Exception {
        TestSupport.server();
        // Stopping the server straight after starting it makes the first profile request fail.
        BricoleurServer.stop();
        ProfilClientActivity activity = open("0600000002");
        try {
            TestSupport.waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.infoScroll.getVisibility());
            assertEquals(View.VISIBLE, activity.noOffersText.getVisibility());
        } finally {
            TestSupport.server();
        }
        // Seeding has to come after the restart, because server() empties the data.
        seedOmar();
        activity.retryButton.performClick();
        TestSupport.waitFor(() -> activity.nameText.getText().toString().equals("Omar"));
        assertEquals(View.VISIBLE, activity.infoScroll.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        // Once offers load, the no-offers text becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.noOffersText.getVisibility());
        assertEquals(List.of("Change a lock | 150 درهم", "Copy a key | 20 درهم"), offers(activity));
    }

    @Test
    public void retryWithoutNetworkOnlyToasts() throws Exception {
        TestSupport.server();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        ClientMapTest.seed("0600000003", "عادي", 33.51, "Ali");
        ProfilClientActivity activity = open("0600000003");
        // The retry checks connectivity before requesting anything, so the only visible effect is
        // the toast.
        activity.retryButton.performClick();
        assertEquals(activity.getString(R.string.toast_cnx), ShadowToast.getTextOfLatestToast());
    }
}
