package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class BricoleurInscriptionErrorListener implements b.a.a.r.a_2 {

    BricoleurInscriptionErrorListener(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity){

        this.activity = bricoleurConnexionInscriptionActivity;
    }

    @Override
    public void a(b.a.a.w error) {

        Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();

        activity.progressBar.setVisibility(View.INVISIBLE);
    }


    final BricoleurConnexionInscriptionActivity activity;
}
