/*
 * Handles the client button on MainActivity. It opens the search only when MainActivity.connected
 * is set; otherwise it shows a short toast.
 */
package com.calvovio.alobricolage.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class ClientButtonListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ClientButtonListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (mainActivity.connected) {
                // The progress bar is shown at once, and OpenSearchRunnable runs 500 ms later on
                // the handler of the clicking thread. The runnable receives this listener, not the
                // activity.
                mainActivity.progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new OpenSearchRunnable(this), 500);
            } else {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
