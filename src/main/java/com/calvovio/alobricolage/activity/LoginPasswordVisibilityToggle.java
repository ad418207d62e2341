/*
 * Toggles whether the activity's password field shows its text, each time the drawable area of the
 * given text view is touched. Every touch flips between plain display and the password mask and
 * swaps the field's left icon to match, so the icon always reflects the current state.
 */
package com.calvovio.alobricolage.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.task.DrawableTouchListener.PaddingTouchListener;

class LoginPasswordVisibilityToggle extends PaddingTouchListener {
    LoginPasswordVisibilityToggle(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity, TextView textview) {
        super(textview);
        activity = bricoleurConnexionInscriptionActivity;
    }

    @Override
    public boolean onDrawableTouched() {
        // Only the plain-text transformation counts as "visible"; anything else, such as the
        // password mask, takes the else branch and reveals the text.
        if (activity.passwordEdit.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The invisible icon pairs with the masked text, and the visible icon with plain text.
            activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_invisible_pass, 0, 0, 0);
        } else {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_visible_pass, 0, 0, 0);
        }
        return false;
    }

    final BricoleurConnexionInscriptionActivity activity;
}
