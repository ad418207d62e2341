package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

final class ErrorToastListener2 implements b.a.a.r.a_2 {
    final Context context;

    ErrorToastListener2(Context context) {
        this.context = context;
    }

    @Override
    public void a(b.a.a.w error) {
        Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }
}
