package com.calvovio.alobricolage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginOpensProfileWhenNameMissing() throws Exception {
        TestSupport.server();
        TestSupport.post("add_bricoleurs", "tel", "0612345678", "pass", "secret123", "type", "عادي", "lat", "33.5", "long", "-7.6");
        TestSupport.locate(33.5, -7.6);
        BricoleurConnexionInscriptionActivity activity = Robolectric.setupActivity(BricoleurConnexionInscriptionActivity.class);
        activity.phoneEdit.setText("0612345678");
        activity.passwordEdit.setText("secret123");
        activity.loginButton.performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilBricoleurActivity.class.getName(), next.getComponent().getClassName());
    }
}
