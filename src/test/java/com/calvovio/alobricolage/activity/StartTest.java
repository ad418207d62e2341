/*
 * Tests the launch sequence: the splash screen opening the home screen, the home screen's two
 * buttons, and the client screen's layout. Robolectric's main looper only moves forward when a
 * test idles it. So idleFor advances the looper clock for handler delays, while waitFor polls in
 * real time for work done off that clock.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.alobricolage.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash screen, the home screen's two buttons and the client screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The text of the first view the screen's layout shows (its title line). */
    private static CharSequence shownText(Activity activity) {
        // Walks the first child at each level down to a leaf. The leaf is cast to TextView, so a
        // layout whose first leaf is another kind of view throws ClassCastException.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText();
    }

    /** The home screen as the splash screen opens it. */
    private static MainActivity home() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Waits until the splash screen has started the next activity, then builds MainActivity
        // from that exact intent.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashShowsItsLayoutThenOpensMainAfterHalfASecond() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Real time is measured here because the splash timer fires in wall-clock time, which
        // waitFor's 50 ms sleeps let pass.
        long created = System.nanoTime();
        assertEquals(splash.getString(R.string.app_name), shownText(splash));
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The timer starts at the end of onCreate; a margin is left for the rest of create().
        assertTrue(System.nanoTime() - created >= 400_000_000L);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bricoleurButtonShowsProgressThenOpensBricoleurLogin() throws Exception {
        MainActivity main = home();
        assertEquals(View.INVISIBLE, main.progressBar.getVisibility());
        main.findViewById(R.id.bricoleur_btn).performClick();
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        // After 400 ms of looper time nothing has started yet, and after 500 ms the login screen
        // has. So the delay is longer than 400 ms and at most 500 ms.
        idleFor(400);
        assertNull(shadowOf(main).peekNextStartedActivity());
        idleFor(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BricoleurConnexionInscriptionActivity.class.getName(), next.getComponent().getClassName());
        // The home screen finishes itself after handing over, so Back does not return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void clientButtonOpensSearchOnlyWhenConnected() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.client_btn).performClick();
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        // A full 500 ms of looper time is enough for the delayed start on the connected path.
        idleFor(500);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChercheActivity.class.getName(), next.getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A fresh home screen is built directly, without the splash, so the offline check happens
        // when the button is clicked.
        MainActivity offline = Robolectric.setupActivity(MainActivity.class);
        offline.findViewById(R.id.client_btn).performClick();
        idleFor(500);
        assertEquals(offline.getString(R.string.toast_cnx), ShadowToast.getTextOfLatestToast());
        // When offline, no activity is started, and the progress bar is hidden again after the
        // same delay.
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals(View.INVISIBLE, offline.progressBar.getVisibility());
    }

    @Test
    public void clientScreenOpensWithItsLayout() {
        ClientConnexionInscriptionActivity client = Robolectric.setupActivity(ClientConnexionInscriptionActivity.class);
        // The client screen's first leaf text must be its connection title.
        assertEquals(client.getString(R.string.txt_client_connexion), shownText(client));
    }
}
