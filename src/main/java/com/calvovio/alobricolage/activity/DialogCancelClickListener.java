/*
 * Click handler that cancels the AlertDialog it was given, which closes it and fires any cancel
 * listener set on that dialog.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

	DialogCancelClickListener(ProfilBricoleurActivity profilBricoleurActivity, AlertDialog alertDialog) {
		
		this.activity = profilBricoleurActivity;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {

		dialog.cancel();
		
	}

	final ProfilBricoleurActivity activity;
	final AlertDialog dialog;
}
