/*
 * Shows the client login/sign-up layout without a title bar; this class sets up no listeners or
 * state of its own.
 */
package com.calvovio.alobricolage.activity;

import android.os.Bundle;
import android.view.Window;

import com.calvovio.alobricolage.R;

public class ClientConnexionInscriptionActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, since window
        // features must precede content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_connexion_inscription);
    }
}
