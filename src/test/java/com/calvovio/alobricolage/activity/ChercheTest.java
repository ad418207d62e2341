/*
 * Robolectric tests of the trade search screen, run against the local BricoleurServer, which
 * serves eight trades. shown reads the names from the adapter behind resultsList, so each filter
 * result is checked as data. tap clicks a laid-out row and idles the main looper, so the row's
 * highlight has been applied before it is read. A search goes through only with both a GPS fix and
 * a chosen trade.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.Fonction;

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
public class ChercheTest {

    /** The trade names the list shows. */
    private static List<String> shown(ChercheActivity activity) {
        List<String> names = new ArrayList<>();
        // getCount and getItemAtPosition read the adapter's filtered contents, so a search changes
        // what this returns.
        for (int i = 0; i < activity.resultsList.getCount(); i++) {
            names.add(((Fonction) activity.resultsList.getItemAtPosition(i)).getNom_fonction());
        }
        return names;
    }

    /** Taps the list row at this position, as laid out on screen. */
    private static View tap(ListView list, int position) {
        // getChildAt only returns rows already laid out on screen. The looper must have run the
        // layout first, or the view passed is null.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void tradesLoadFilterAndHighlight() throws Exception {
        TestSupport.server();
        ChercheActivity activity = Robolectric.setupActivity(ChercheActivity.class);
        List<String> all = shown(activity);
        assertEquals(List.of("سباك", "كهربائي", "دهان", "نجار", "بناء", "حداد", "بستاني", "صانع أقفال"), all);

        // A trade added straight to the activity's fonctions list is searchable at once, without a
        // reload from the server.
        activity.fonctions.add(new Fonction(9, "Plombier"));
        // "PLOMB" finds "Plombier", so matching ignores case.
        activity.searchEdit.setText("PLOMB");
        assertEquals(List.of("Plombier"), shown(activity));
        activity.searchEdit.setText("ب");
        // A single letter keeps the four trades that contain it, in their original order.
        assertEquals(List.of("سباك", "كهربائي", "بناء", "بستاني"), shown(activity));
        activity.searchEdit.setText("");
        // An empty search restores every trade, including the one added above.
        assertEquals(activity.fonctions.size(), shown(activity).size());

        // Idling lays out the list rows so tap can reach them.
        shadowOf(Looper.getMainLooper()).idle();
        View row = tap(activity.resultsList, 2);
        TextView name = row.findViewById(R.id.fonction);
        assertEquals("دهان", name.getText().toString());
        // The tapped third row shows its name in bold on a colorPrimaryLight background.
        assertEquals(Typeface.BOLD, name.getTypeface().getStyle());
        assertEquals(activity.getColor(R.color.colorPrimaryLight),
                ((ColorDrawable) row.findViewById(R.id.linear).getBackground()).getColor());
        // A row that was not tapped keeps the plain background colour.
        assertEquals(activity.getColor(R.color.background),
                ((ColorDrawable) activity.resultsList.getChildAt(1).findViewById(R.id.linear).getBackground()).getColor());
    }

    @Test
    public void searchOpensClientMapForChosenTrade() throws Exception {
        TestSupport.server();
        TestSupport.locate(33.5, -7.6);
        ChercheActivity activity = Robolectric.setupActivity(ChercheActivity.class);
        tap(activity.resultsList, 3);
        activity.findViewById(R.id.rechercher_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientMapActivity.class.getName(), next.getComponent().getClassName());
        // The chosen fourth trade goes to ClientMapActivity as the nom_fonctions extra.
        assertEquals("نجار", next.getStringExtra("nom_fonctions"));
    }

    @Test
    public void searchNeedsFixThenTrade() throws Exception {
        TestSupport.server();
        ChercheActivity activity = Robolectric.setupActivity(ChercheActivity.class);
        tap(activity.resultsList, 0);
        activity.findViewById(R.id.rechercher_btn).performClick();
        // Without a fix the search is refused for GPS even when a trade was chosen, so the GPS
        // check runs first.
        assertEquals(text(R.string.toast_gps), ShadowToast.getTextOfLatestToast());

        TestSupport.locate(33.5, -7.6);
        ChercheActivity fresh = Robolectric.setupActivity(ChercheActivity.class);
        // On a fresh screen with a fix but no trade chosen, the click is refused with
        // toast_search.
        fresh.findViewById(R.id.rechercher_btn).performClick();
        assertEquals(text(R.string.toast_search), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorPanelWhenServerDownAndRetryReloads() throws Exception {
        TestSupport.server();
        // Stopping the server before setup makes the first trade load fail.
        BricoleurServer.stop();
        ChercheActivity activity;
        try {
            activity = Robolectric.setupActivity(ChercheActivity.class);
            assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
            assertEquals(View.GONE, activity.activityLayout.getVisibility());
            // On failure the error panel replaces both the list area and the button area.
            assertEquals(View.GONE, activity.buttonLayout.getVisibility());
        } finally {
            // The server is restarted in finally, so the retry below and later tests find it
            // running.
            TestSupport.server();
        }
        // btn_try reloads synchronously enough that the eight trades are counted straight after
        // the click.
        activity.findViewById(R.id.btn_try).performClick();
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.activityLayout.getVisibility());
        assertEquals(8, activity.resultsList.getCount());
    }
}
