/*
 * Tests the offers section of a bricoleur's profile screen under Robolectric against a local test
 * server: adding, editing and deleting offers. Each test seeds the server through open, drives the
 * dialogs with the shared helpers of ProfilBricoleurTest, then waits through answered for the
 * result toast and the delayed list refresh. Checks then compare the rendered rows (assertRows)
 * with the offers the server stores (held). Rows are read from the activity's static offersLayout,
 * so they reflect whichever profile screen was opened last.
 */
package com.calvovio.alobricolage.activity;

import static com.calvovio.alobricolage.activity.ProfilBricoleurTest.dialog;
import static com.calvovio.alobricolage.activity.ProfilBricoleurTest.string;
import static com.calvovio.alobricolage.activity.ProfilBricoleurTest.submit;
import static com.calvovio.alobricolage.activity.ProfilBricoleurTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calvovio.alobricolage.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffreTest {

    /** The profile screen of a bricoleur (id 1) holding these offers, given as description, price pairs. */
    private static ProfilBricoleurActivity open(String... offers) throws Exception {
        // Seeding restarts the server with a single bricoleur, so the offers posted below are the
        // only ones and belong to idB 1.
        ProfilBricoleurTest.seed("عادي", ProfilBricoleurTest.NAME, "سباك");
        // Arguments must come in pairs. With an odd count the last offers[i + 1] is out of bounds.
        for (int i = 0; i < offers.length; i += 2) {
            TestSupport.post("add_offres", "idB", "1", "desc", offers[i], "prix", offers[i + 1]);
        }
        // Returns only after the profile load has set bricoleurId, so the offers section is
        // already filled.
        return ProfilBricoleurTest.open();
    }

    /** The offers the server holds for the bricoleur, as description=price. */
    private static String held() throws Exception {
        // No offer is answered with a failure object, not an array.
        Object answer = new JSONTokener(TestSupport.post("get_bricoleurs_Offres", "tel", ProfilBricoleurTest.TEL)).nextValue();
        // Any answer that is not an array counts as no offers, so held returns "" instead of
        // throwing.
        JSONArray offers = answer instanceof JSONArray array ? array : new JSONArray();
        String held = "";
        for (int i = 0; i < offers.length(); i++) {
            // Each offer adds "description=price;". Two offers give "Réparation fuite=150;Pose
            // lavabo=300;" in the server's order, so equality checks also check order.
            held += offers.getJSONObject(i).getString("descrp_offres") + "=" + offers.getJSONObject(i).getString("prix_offres") + ";";
        }
        return held;
    }

    /** Waits for the server's answer, then lets the list refresh that comes half a second after the click run. */
    private static void answered(int toast) throws Exception {
        ProfilBricoleurTest.toast(toast);
        // Advances the main looper's clock by 500 ms so work posted with that delay runs; without
        // it the rows would still show the old list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(int index) {
        // The index is the row's position from the top of the static layout.
        return ProfilBricoleurActivity.offersLayout.getChildAt(index);
    }

    /** Checks the whole list shown: its rows as description, price pairs. */
    static void assertRows(String... offers) {
        // The row count must be half the argument count, so assertRows() with no arguments asserts
        // an empty list.
        assertEquals(offers.length / 2, ProfilBricoleurActivity.offersLayout.getChildCount());
        for (int i = 0; i < offers.length; i += 2) {
            assertEquals(offers[i], text(row(i / 2).findViewById(R.id.description_offre)));
            // The price label shows the amount followed by a fixed suffix, so "80" must appear as
            // "80 درهم".
            assertEquals(offers[i + 1] + " درهم", text(row(i / 2).findViewById(R.id.prix_offre)));
        }
    }

    @Test
    public void addSendsAValidOfferAndRefreshesTheListAndNoOffersText() throws Exception {
        ProfilBricoleurActivity activity = open();
        // No offer has been seeded, so the empty-list text is visible before anything is added.
        assertEquals(View.VISIBLE, ProfilBricoleurActivity.noOffersText.getVisibility());
        activity.addOfferButton.performClick();
        // Each case holds a description, a price and the expected toast. A too-short description
        // and a blank price are both rejected.
        String[][] wrong = {{"Pein", "80", string(R.string.toast_ajout_desc)}, {"Peinture", " ", string(R.string.toast_ajout_prix)}};
        for (String[] c : wrong) {
            submit(R.id.description_offre, c[0], R.id.prix_offre, c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // A rejected value leaves the dialog open so the user can correct it.
            assertTrue(dialog().isShowing());
        }
        // Neither rejected submission reached the server.
        assertEquals("", held());

        submit(R.id.description_offre, "Peinture", R.id.prix_offre, "80");
        // A valid submission closes the dialog before the server's answer arrives.
        assertFalse(dialog().isShowing());
        answered(R.string.toast_ajout_offre);
        assertRows("Peinture", "80");
        // The empty-list text becomes INVISIBLE, not GONE, once a row exists.
        assertEquals(View.INVISIBLE, ProfilBricoleurActivity.noOffersText.getVisibility());
        assertEquals("Peinture=80;", held());
    }

    @Test
    public void editChangesTheOfferOnServerAndList() throws Exception {
        open("Réparation fuite", "150", "Pose lavabo", "300");
        // The edit dialog uses its own field ids (dexscrp_offres, prix_offres) and is prefilled
        // from the row that was clicked, here the second one.
        row(1).findViewById(R.id.modifier_offre).performClick();
        assertEquals("Pose lavabo", text(dialog().findViewById(R.id.dexscrp_offres)));
        assertEquals("300", text(dialog().findViewById(R.id.prix_offres)));

        submit(R.id.dexscrp_offres, "Pose évier", R.id.prix_offres, "350");
        answered(R.string.toast_modif_offre);
        assertRows("Réparation fuite", "150", "Pose évier", "350");
        // Only the second offer changed, and both the list and the server keep the original order.
        assertEquals("Réparation fuite=150;Pose évier=350;", held());
    }

    @Test
    public void deleteRemovesTheOfferOnlyAfterConfirmation() throws Exception {
        open("Réparation fuite", "150", "Pose lavabo", "300");
        row(0).findViewById(R.id.supprimer_offre).performClick();
        // Cancelling the confirmation closes it and sends nothing, as the unchanged server list
        // shows.
        dialog().findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog().isShowing());
        assertEquals("Réparation fuite=150;Pose lavabo=300;", held());

        row(0).findViewById(R.id.supprimer_offre).performClick();
        // Confirming deletes the first offer, so the former second row moves to index 0.
        dialog().findViewById(R.id.button_submit).performClick();
        answered(R.string.toast_sup_offre);
        assertRows("Pose lavabo", "300");
        assertEquals("Pose lavabo=300;", held());
    }
}
