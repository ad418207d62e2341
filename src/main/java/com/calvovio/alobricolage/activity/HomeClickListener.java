/*
 * Click handler that leaves the profile screen for BricoleurMapActivity, passing along the shared
 * static telephone value. Before leaving, it checks in order: a non-empty name, at least one
 * selected function, and the static connected flag. The first failing check shows a toast and the
 * user stays on the screen.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class HomeClickListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;

    HomeClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = null;
        
        // The checks run only while the error layout is hidden; when it is visible they are
        // skipped and the map opens directly.
        if (activity.errorLayout.getVisibility() != View.VISIBLE) {
            if (activity.nameText.getText().length() < 1) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_nom_ajout), Toast.LENGTH_SHORT).show();
                return;
            } else if (activity.functionsSpinner.getSelectedIds().isEmpty()) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_fon_select), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // With valid input but no connection, i stays null, so only the toast appears.
                if (!ProfilBricoleurActivity.connected)
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
                else
                    i = new Intent(activity, BricoleurMapActivity.class);
            }
        } else
            i = new Intent(activity, BricoleurMapActivity.class);

        // i is null only in the offline case; finish closes the profile screen so Back does not
        // return to it.
        if (i != null) {
            i.putExtra("tel_bricoleurs", ProfilBricoleurActivity.telephone);
            activity.startActivity(i);
            activity.finish();
        }
    }
}
