/*
 * Robolectric tests of the bricoleur login and sign-up screen against a real local BricoleurServer
 * that TestSupport starts. The helpers type a phone and password pair, click a button, and then
 * take one of two paths. refused checks that local validation stopped the click before any
 * request. send waits until the server's answer either opens a screen or hides the progress bar.
 * Server state is checked by posting to its endpoints directly. So a test proves what was stored,
 * not only what the screen showed.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.calvovio.alobricolage.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BricoleurServer;

/** The bricoleur's sign-up and login screen. */
@RunWith(RobolectricTestRunner.class)
public class BricoleurConnexionTest {

    /**
     * Ten digits with no spaces: the phone shape the sign-up check accepts. Nine characters: a
     * password long enough to pass, where the seven-character "secret1" is refused.
     */
    private static final String TEL = "0612345678";
    private static final String PASS = "secret123";

    /** The screen as the home screen opens it (an Intent with no extras). */
    private static BricoleurConnexionInscriptionActivity open() {
        // setupActivity runs the full create, start and resume cycle with a default Intent. This
        // matches a launch from the home screen, where no phone extra is present.
        return Robolectric.setupActivity(BricoleurConnexionInscriptionActivity.class);
    }

    private static void signUpOnServer() throws Exception {
        // Registers TEL directly through the server, bypassing the screen. Later tests can then
        // log in with it, or find the phone already taken. The lat and long match the position
        // later given to TestSupport.locate.
        TestSupport.post("add_bricoleurs", "tel", TEL, "pass", PASS, "type", "عادي", "lat", "33.5", "long", "-7.6");
    }

    /** Types the pair and clicks the button; the screen must not queue a request (the bar stays hidden). */
    private static void refused(BricoleurConnexionInscriptionActivity activity, View button, String tel, String pass,
            int message) {
        activity.phoneEdit.setText(tel);
        activity.passwordEdit.setText(pass);
        button.performClick();
        // The toast must be the expected validation message. Checking the latest toast also
        // catches a click that raised a different message.
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        // The bar stays INVISIBLE only when the click returned before queuing a request. A bar
        // that became VISIBLE would mean the input reached the network path.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    /** Types the pair, clicks the button and waits for the server's answer to reach the screen. */
    private static void send(BricoleurConnexionInscriptionActivity activity, View button, String tel, String pass)
            throws Exception {
        activity.phoneEdit.setText(tel);
        activity.passwordEdit.setText(pass);
        button.performClick();
        // The bar must turn VISIBLE right after the click, proving the request was queued rather
        // than refused locally.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The wait ends on either outcome: success starts a screen, and a failure hides the bar
        // again. Waiting on only one of them would hang on the other.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || activity.progressBar.getVisibility() != View.VISIBLE);
    }

    /** Checks the screen opened next, for TEL. */
    private static void next(BricoleurConnexionInscriptionActivity activity, Class<?> screen) {
        // getNextStartedActivity consumes the recorded Intent. Each call to next therefore checks
        // a different launch, and a second call would see the following one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(TEL, next.getStringExtra("tel_bricoleurs"));
    }

    /** The title shown, then which of login/create-account and sign-up/already-member are shown. */
    private static void assertMode(BricoleurConnexionInscriptionActivity a, int title, int login, int signup) {
        // Both buttons of a pair share one visibility. Passing VISIBLE for login and GONE for
        // signup asserts the whole login layout at once.
        assertEquals(a.getString(title), a.titleText.getText());
        assertEquals(login, a.loginButton.getVisibility());
        assertEquals(login, a.createAccountButton.getVisibility());
        assertEquals(signup, a.signupButton.getVisibility());
        assertEquals(signup, a.alreadyMemberButton.getVisibility());
    }

    @Test
    public void createAccountSwitchesToSignUpAndBack() {
        BricoleurConnexionInscriptionActivity activity = open();
        activity.createAccountButton.performClick();
        // After the switch the sign-up pair is VISIBLE and the login pair is GONE, with the
        // sign-up title shown.
        assertMode(activity, R.string.title_inscription_bricoleur, View.GONE, View.VISIBLE);
        activity.alreadyMemberButton.performClick();
        assertMode(activity, R.string.title_cnx_bricoleur, View.VISIBLE, View.GONE);
    }

    @Test
    public void signUpRegistersAtDevicePositionAndOpensProfile() throws Exception {
        TestSupport.server();
        TestSupport.locate(33.5, -7.6);
        BricoleurConnexionInscriptionActivity activity = open();
        activity.createAccountButton.performClick();
        // The sign-up mode must be chosen before send, because signupButton is GONE in the initial
        // login mode.
        send(activity, activity.signupButton, TEL, PASS);
        next(activity, ProfilBricoleurActivity.class);
        JSONObject saved = new JSONArray(TestSupport.post("get_allbricoleurs")).getJSONObject(0);
        assertEquals(TEL, saved.getString("tel_bricoleurs"));
        assertEquals(PASS, saved.getString("pass_bricoleurs"));
        assertEquals("عادي", saved.getString("type_bricoleurs"));
        // The stored coordinates come from the device fix set just above, which shows sign-up
        // reads the current GPS position.
        assertEquals(33.5, saved.getDouble("lat_bricoleurs"), 1e-9);
        assertEquals(-7.6, saved.getDouble("long_bricoleurs"), 1e-9);
        // After a successful sign-up the screen remembers the pair in prefs under the keys s, tel
        // and pass.
        assertTrue(activity.prefs.getBoolean("s", false));
        assertEquals(TEL, activity.prefs.getString("tel", ""));
        assertEquals(PASS, activity.prefs.getString("pass", ""));
    }

    @Test
    public void signUpRefusesTakenPhone() throws Exception {
        TestSupport.server();
        signUpOnServer();
        TestSupport.locate(33.5, -7.6);
        BricoleurConnexionInscriptionActivity activity = open();
        activity.createAccountButton.performClick();
        // A different password for a phone already registered must be refused by the server, with
        // the toast_test_deja_inscrir message.
        send(activity, activity.signupButton, TEL, "other1234");
        assertEquals(activity.getString(R.string.toast_test_deja_inscrir), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The stored password is still PASS, so the refused sign-up did not overwrite the existing
        // record.
        assertEquals(PASS, new JSONArray(TestSupport.post("get_allbricoleurs")).getJSONObject(0).getString("pass_bricoleurs"));
    }

    @Test
    public void signUpChecksPhonePasswordGpsAndConnectionBeforeSending() throws Exception {
        TestSupport.server();
        BricoleurConnexionInscriptionActivity activity = open();
        activity.createAccountButton.performClick();
        View signup = activity.signupButton;
        // GPS on with the permission, but no fix yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS check comes first: TEL and PASS are valid, yet the click is refused for
        // toast_gps.
        refused(activity, signup, TEL, PASS, R.string.toast_gps);
        TestSupport.locate(33.5, -7.6);
        // With a fix in place, five digits fail the phone check.
        refused(activity, signup, "06123", PASS, R.string.toast_test_inscription_tel);
        // The right characters with an embedded space also fail the phone check.
        refused(activity, signup, "0612 345", PASS, R.string.toast_test_inscription_tel);
        // A valid phone with a seven-character password reaches the password check and is refused.
        refused(activity, signup, TEL, "secret1", R.string.toast_test_inscription_pass);
        // The active network is removed before a new screen is opened. The fresh instance below
        // then runs its connection check with no network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BricoleurConnexionInscriptionActivity offline = open();
        offline.createAccountButton.performClick();
        refused(offline, offline.signupButton, TEL, PASS, R.string.toast_cnx);
        // "[]" means no bricoleur was stored: none of the refused clicks reached the server.
        assertEquals("[]", TestSupport.post("get_allbricoleurs"));
    }

    @Test
    public void loginOpensMapForACompleteProfileElseProfileAndRemembersThePair() throws Exception {
        TestSupport.server();
        signUpOnServer();
        TestSupport.locate(33.5, -7.6);
        // A name but no trade: this first login opens ProfilBricoleurActivity, so the profile can
        // be completed.
        TestSupport.post("update_name_bricoleurs", "tel", TEL, "name", "Ali");
        BricoleurConnexionInscriptionActivity activity = open();
        send(activity, activity.loginButton, TEL, PASS);
        next(activity, ProfilBricoleurActivity.class);

        // Once a trade is also stored, the same pair leads to BricoleurMapActivity instead.
        TestSupport.post("update_fonc_bricoleurs", "tel", TEL, "fonc", "نجار");
        activity = open();
        send(activity, activity.loginButton, TEL, PASS);
        next(activity, BricoleurMapActivity.class);

        // A fresh screen is filled with the last successful pair, which comes from the prefs
        // written at login.
        BricoleurConnexionInscriptionActivity again = open();
        assertEquals(TEL, again.phoneEdit.getText().toString());
        assertEquals(PASS, again.passwordEdit.getText().toString());
    }

    @Test
    public void loginRefusesWrongOrEmptyPair() throws Exception {
        TestSupport.server();
        signUpOnServer();
        TestSupport.locate(33.5, -7.6);
        BricoleurConnexionInscriptionActivity activity = open();
        // An empty password is refused locally, before any request.
        refused(activity, activity.loginButton, TEL, "", R.string.toast_test_cnx_vide_bricoleur);
        // A phone of a single space also counts as empty, so the phone is trimmed or checked for
        // blanks before sending.
        refused(activity, activity.loginButton, " ", PASS, R.string.toast_test_cnx_vide_bricoleur);
        // A well-formed but wrong password does reach the server, and the server's refusal shows
        // toast_test_cnx_erreur_bricoleur.
        send(activity, activity.loginButton, TEL, "wrong1234");
        assertEquals(activity.getString(R.string.toast_test_cnx_erreur_bricoleur), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login stores no pair: a new screen opens with an empty phone field.
        assertTrue(open().phoneEdit.getText().toString().isEmpty());
    }

    @Test
    public void loginWithoutServerAnswerShowsServerError() throws Exception {
        TestSupport.server();
        TestSupport.locate(33.5, -7.6);
        BricoleurConnexionInscriptionActivity activity = open();
        // The server is stopped after the screen is open, so only the login request meets the
        // missing server.
        BricoleurServer.stop();
        try {
            send(activity, activity.loginButton, TEL, PASS);
        } finally {
            // The server is restarted in finally, even if send fails, so the following tests find
            // it running.
            TestSupport.server();
        }
        assertEquals(activity.getString(R.string.txt_server_erreur), ShadowToast.getTextOfLatestToast());
        // A request that fails still hides the progress bar and opens no screen.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eyeIconShowsThenHidesThePassword() {
        BricoleurConnexionInscriptionActivity activity = open();
        activity.passwordEdit.setText(PASS);
        assertTrue(activity.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each touch switches the transformation. Two touches return the field to hidden
        // characters.
        touchIcon(activity);
        assertTrue(activity.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        touchIcon(activity);
        assertTrue(activity.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static void touchIcon(BricoleurConnexionInscriptionActivity activity) {
        View field = activity.passwordEdit;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN, two pixels inside the field's top-left padding corner, is enough
        // to toggle the visibility. No ACTION_UP is sent.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                field.getPaddingLeft() + 2, field.getPaddingTop() + 2, 0);
        field.dispatchTouchEvent(down);
        // recycle hands the obtained MotionEvent back to the pool once it has been dispatched.
        down.recycle();
    }
}
