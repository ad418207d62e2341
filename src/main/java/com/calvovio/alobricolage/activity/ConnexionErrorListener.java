package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class ConnexionErrorListener implements b.a.a.r.a_2 {
    private final BricoleurConnexionInscriptionActivity activity;

    ConnexionErrorListener(BricoleurConnexionInscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.w volleyError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        // Hiding the progress bar
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
