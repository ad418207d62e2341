package com.calvovio.alobricolage;

import android.widget.Toast;

import b.a.a.r;
import b.a.a.w;

class ServerErrorListener implements r.a_2 {

    final MultiSpinnerSearch owner;

    ServerErrorListener(MultiSpinnerSearch owner) {
        this.owner = owner;
    }

    /**
     * Every failure shows the same long toast; the contents of the error argument are not used.
     */
    @Override
    public void a(w error) {
        Toast.makeText(owner.getContext(),
                owner.getContext().getString(R.string.txt_server_erreur),
                Toast.LENGTH_LONG).show();
    }
}
