/*
 * Tests the bricoleur profile screen against a local test server and holds the helpers OffreTest
 * reuses. Most tests call seed to restart the server with one bricoleur, then open to start the
 * screen for TEL and wait for the load. They then press buttons and dialogs and check the views,
 * the server record through held, and the login preferences. The dialog helpers act on
 * Robolectric's latest alert dialog, so they always work on whichever dialog opened last.
 */
package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvovio.alobricolage.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BricoleurServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilBricoleurTest {

    static final String TEL = "0611223344";
    static final String NAME = "Ali Benali";

    /** A fresh server holding one bricoleur (id 1) with this type, name and trades ("" leaves them unset). */
    static void seed(String type, String name, String fonc) throws Exception {
        // A fresh server makes this registration the first account, which is why offers elsewhere
        // use idB 1.
        TestSupport.server();
        TestSupport.post("add_bricoleurs", "tel", TEL, "pass", "secret123", "type", type, "lat", "33.5", "long", "-7.6");
        TestSupport.post("update_name_bricoleurs", "tel", TEL, "name", name);
        TestSupport.post("update_fonc_bricoleurs", "tel", TEL, "fonc", fonc);
    }

    /** The profile screen as the login opens it for TEL, once the profile has been loaded. */
    static ProfilBricoleurActivity open() throws Exception {
        ProfilBricoleurActivity activity = start();
        // waitFor polls until the load answer has set bricoleurId. Until then the views still hold
        // their initial values.
        TestSupport.waitFor(() -> !activity.bricoleurId.isEmpty());
        return activity;
    }

    private static ProfilBricoleurActivity start() {
        // Gives the device a known position before the screen is created.
        TestSupport.locate(33.5, -7.6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilBricoleurActivity.class)
                .putExtra("tel_bricoleurs", TEL);
        return Robolectric.buildActivity(ProfilBricoleurActivity.class, intent).setup().get();
    }

    static JSONObject held(String tel) throws Exception {
        JSONObject answer = new JSONObject(TestSupport.post("get_bricoleurs_profil", "tel", tel));
        // A "success" other than "1" yields null, which tests use to show that no account is held
        // under that number any more.
        return answer.getString("success").equals("1") ? answer.getJSONArray("login").getJSONObject(0) : null;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Types into fields of the latest dialog (id, text pairs) and presses its submit button. */
    static void submit(Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) dialog().findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        // Submit is pressed whatever the input, so the dialog may stay open when validation
        // rejects it.
        dialog().findViewById(R.id.button_submit).performClick();
    }

    /** Waits for the toast the server's answer brings. */
    static void toast(int id) throws Exception {
        // Only the latest toast is compared, so an equal toast shown earlier would match at once;
        // tests reset ShadowToast where that matters.
        TestSupport.waitFor(() -> string(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SharedPreferences prefs() {
        // The preferences file that holds the login, opened in mode 0 (private).
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefsBricoleurs", 0);
    }

    @Test
    public void loadShowsProfileTradesAndOffers() throws Exception {
        // This type value must end with the premium radio checked. The trades are a
        // comma-separated pair.
        seed("ثلاثي", NAME, "سباك, نجار");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 5x3 JPEG is sent Base64-encoded; its width of 5 later identifies it in the view.
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        TestSupport.post("update_img_bricoleurs", "id", "1", "img", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        TestSupport.post("add_offres", "idB", "1", "desc", "Réparation fuite", "prix", "150");

        ProfilBricoleurActivity activity = open();
        // One concatenated comparison checks the name, phone and password labels together.
        assertEquals(NAME + TEL + "secret123", text(activity.nameText) + text(activity.phoneText) + text(activity.passText));
        assertTrue(activity.premiumRadio.isChecked() && !activity.normalRadio.isChecked());
        assertEquals("سباك, نجار", text(activity.functionsSpinner));
        // The two seeded trades sit at positions 1 and 4 of the spinner's list.
        assertEquals(List.of(1, 4), activity.functionsSpinner.getSelectedIds());
        OffreTest.assertRows("Réparation fuite", "150");
        TestSupport.waitFor(() -> activity.profileImage.getDrawable() instanceof BitmapDrawable);
        // A width of 5 proves the view shows the seeded image, not a placeholder.
        assertEquals(5, ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void unansweredLoadShowsErrorPanelAndRetryLoads() throws Exception {
        TestSupport.server();
        // The server is started and then stopped, so the first load gets no answer.
        BricoleurServer.stop();
        ProfilBricoleurActivity activity = start();
        TestSupport.waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.infoScroll.getVisibility());

        // Reseeding restarts the server, so the retry button's load now succeeds.
        seed("عادي", NAME, "سباك");
        activity.tryButton.performClick();
        TestSupport.waitFor(() -> activity.errorLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.infoScroll.getVisibility());
        assertEquals(NAME + "سباك", text(activity.nameText) + text(activity.functionsSpinner));
    }

    @Test
    public void tradesAreSearchedCheckedAndSaved() throws Exception {
        seed("عادي", NAME, "سباك");
        ProfilBricoleurActivity activity = open();
        activity.functionsSpinner.performClick();
        AlertDialog choice = dialog();
        ListView list = choice.findViewById(R.id.multi_spinner_list);
        EditText search = choice.findViewById(R.id.multi_spinner_search);
        // Each search looks through the whole list, not the previous result.
        search.setText("ب");
        // The full list holds 8 trades (see the empty search below), and this letter matches 4 of
        // them.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        search.setText("نج");
        // Also waits for the row view to exist, so it can be clicked.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // Checks the single match, which joins the trade already checked from the seed.
        list.getChildAt(0).performClick();
        // Clearing the search brings back all 8 trades, with the checked state kept.
        search.setText("");
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 8);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("سباك, نجار", text(activity.functionsSpinner));
        toast(R.string.toast_fonc_modif);
        assertEquals("سباك, نجار", held(TEL).getString("fonc"));
    }

    /** Each wrong value shows wrongToast and keeps the dialog open and the label; the valid one is shown and saved. */
    private static void edit(View button, TextView label, int field, int wrongToast, String valid, int savedToast, String... wrong)
            throws Exception {
        // The label as it was before the dialog opens, to prove rejected values never reach it.
        String before = text(label);
        button.performClick();
        for (String value : wrong) {
            // Reset so the check below sees only the toast for this value.
            ShadowToast.reset();
            submit(field, value);
            // The wrong value is the assertion message, so a failure names the value.
            assertEquals(value, string(wrongToast), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog().isShowing());
            assertEquals(before, text(label));
        }
        submit(field, valid);
        assertFalse(dialog().isShowing());
        toast(savedToast);
        assertEquals(valid, text(label));
    }

    @Test
    public void nameDialogSavesOnlyAFullName() throws Exception {
        seed("عادي", "", "سباك");
        ProfilBricoleurActivity activity = open();
        // The rejected names contain a digit, lack a space, or have a one-letter second word.
        edit(activity.editNameButton, activity.nameText, R.id.edit_name, R.string.toast_nom_ajout, NAME, R.string.toast_nom_modif,
                "Ali2 Benali", "AliBenali", "Ali B");
        assertEquals(NAME, held(TEL).getString("nom"));
    }

    @Test
    public void phoneDialogSavesAValidPhoneInServerAndLogin() throws Exception {
        seed("عادي", NAME, "سباك");
        ProfilBricoleurActivity activity = open();
        edit(activity.editPhoneButton, activity.phoneText, R.id.edit_tel, R.string.toast_test_inscription_tel, "0699887766",
                R.string.toast_tel_modif, "06123", "0612 345678");
        // The change moves the account, so the old number no longer finds it.
        assertNull(held(TEL));
        assertEquals(NAME, held("0699887766").getString("nom"));
        // The stored login number follows the change.
        assertEquals("0699887766", prefs().getString("tel", ""));
    }

    @Test
    public void passwordDialogSavesAValidPasswordInServerAndLogin() throws Exception {
        seed("عادي", NAME, "سباك");
        ProfilBricoleurActivity activity = open();
        // "short7c" has 7 characters and "new pass99" contains a space; both are rejected.
        edit(activity.editPassButton, activity.passText, R.id.edit_pass, R.string.toast_test_inscription_pass, "newpass99",
                R.string.toast_pass_modif, "short7c", "new pass99");
        assertEquals("newpass99", held(TEL).getString("pass"));
        assertEquals("newpass99", prefs().getString("pass", ""));
    }

    @Test
    public void refusedPhoneOrPasswordKeepsTheOldOnes() throws Exception {
        seed("عادي", NAME, "سباك");
        // A second account already holds the target number, so the server refuses the change.
        TestSupport.post("add_bricoleurs", "tel", "0699887766", "pass", "other1234", "type", "عادي", "lat", "34.0", "long", "-6.8");
        ProfilBricoleurActivity activity = open();
        String savedTel = prefs().getString("tel", "");
        activity.editPhoneButton.performClick();
        submit(R.id.edit_tel, "0699887766");
        toast(R.string.txt_server_erreur);
        assertEquals(TEL, text(activity.phoneText));
        // The static telephone field also keeps the old number.
        assertEquals(TEL, ProfilBricoleurActivity.telephone);
        assertEquals(savedTel, prefs().getString("tel", ""));

        String savedPass = prefs().getString("pass", "");
        // With the server stopped, the password change gets no answer and ends in the same error
        // toast.
        BricoleurServer.stop();
        ShadowToast.reset();
        activity.editPassButton.performClick();
        submit(R.id.edit_pass, "newpass99");
        toast(R.string.txt_server_erreur);
        assertEquals("secret123", text(activity.passText));
        assertEquals(savedPass, prefs().getString("pass", ""));
    }

    @Test
    public void locationSwitchSendsThePositionOnlyWhenThereIsOne() throws Exception {
        seed("عادي", NAME, "سباك");
        ProfilBricoleurActivity activity = open();
        LocationManager manager = activity.getSystemService(LocationManager.class);
        // With both providers off, switching on shows the GPS toast and the switch turns itself
        // back off.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.locationSwitch.setChecked(true);
        assertEquals(string(R.string.toast_gps), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.locationSwitch.isChecked());

        // GPS on but no fix yet: no position either.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null last known location leaves the provider enabled but gives no position.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ShadowToast.reset();
        activity.locationSwitch.setChecked(true);
        assertEquals(string(R.string.toast_gps), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.locationSwitch.isChecked());

        // locate supplies the position 34.0, -6.8, which the switch then sends.
        TestSupport.locate(34.0, -6.8);
        activity.locationSwitch.setChecked(true);
        toast(R.string.toast_modif_gps);
        // The only bricoleur on the server is the first element.
        JSONObject held = new JSONArray(TestSupport.post("get_allbricoleurs")).getJSONObject(0);
        // getDouble prints as "34.0", so the expected string is "34.0 -6.8".
        assertEquals("34.0 -6.8", held.getDouble("lat_bricoleurs") + " " + held.getDouble("long_bricoleurs"));
    }

    @Test
    public void secondTypeShowsContactDialogForCallAndWhatsapp() throws Exception {
        seed("عادي", NAME, "سباك");
        ProfilBricoleurActivity activity = open();
        String number = string(R.string.num_whatsapp);
        // Each entry is action plus data string: a dial to "tel:" + number, and a view of
        // whatsapp_url + number.
        String[] expected = {Intent.ACTION_DIAL + " tel:" + number, Intent.ACTION_VIEW + " " + string(R.string.whatsapp_url) + number};
        int[] buttons = {R.id.button_appeler, R.id.button_whatsspp};
        for (int i = 0; i < 2; i++) {
            // Clicking premium on a normal account leaves normal checked and opens the contact
            // dialog instead.
            activity.premiumRadio.performClick();
            assertTrue(activity.normalRadio.isChecked());
            dialog().findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i], started.getAction() + " " + started.getDataString());
        }
    }

    @Test
    public void homeAndBackOpenMapOnlyWithNameAndTrade() throws Exception {
        // Each case lacks either the name or the trade and names the toast that must follow.
        String[][] cases = {{"", "سباك", string(R.string.toast_nom_ajout)}, {NAME, "", string(R.string.toast_fon_select)}};
        for (String[] c : cases) {
            seed("عادي", c[0], c[1]);
            ProfilBricoleurActivity activity = open();
            ShadowToast.reset();
            activity.homeButton.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            activity.onBackPressed();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Neither home nor back started anything while data was missing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        seed("عادي", NAME, "سباك");
        ProfilBricoleurActivity home = open();
        // Two screens on the same account, so home and back are each tested on a fresh activity.
        ProfilBricoleurActivity back = open();
        home.homeButton.performClick();
        back.onBackPressed();
        for (ProfilBricoleurActivity activity : List.of(home, back)) {
            Intent map = shadowOf(activity).getNextStartedActivity();
            // Both must start the map for TEL and finish the profile.
            assertEquals(BricoleurMapActivity.class.getName() + TEL, map.getComponent().getClassName() + map.getStringExtra("tel_bricoleurs"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void deleteAccountAfterConfirmation() throws Exception {
        seed("عادي", NAME, "سباك");
        // Seeds the preferences as a saved login under the keys s, tel and pass.
        prefs().edit().putBoolean("s", true).putString("tel", TEL).putString("pass", "secret123").commit();
        ProfilBricoleurActivity activity = open();
        activity.deleteAccountButton.performClick();
        dialog().findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(NAME, held(TEL).getString("nom"));

        activity.deleteAccountButton.performClick();
        dialog().findViewById(R.id.button_submit).performClick();
        // Waits until the deletion's answer has started the login screen.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(BricoleurConnexionInscriptionActivity.class.getName(), login.getComponent().getClassName());
        assertNull(held(TEL));
        // Passes only when s is false and tel and pass hold empty strings: a missing key returns
        // null, which concatenates as "null".
        assertEquals("false", prefs().getBoolean("s", true) + prefs().getString("tel", null) + prefs().getString("pass", null));
    }
}
