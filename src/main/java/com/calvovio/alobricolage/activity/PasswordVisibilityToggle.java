/*
 * Switches the password field between masked and shown text each time onDrawableTouched runs, and
 * swaps the field's left icon to match the new state.
 */
package com.calvovio.alobricolage.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.task.DrawableTouchListener;

class PasswordVisibilityToggle extends DrawableTouchListener.PaddingTouchListener {
    private final ProfilBricoleurActivity activity;
    private final EditText passwordField;

    PasswordVisibilityToggle(ProfilBricoleurActivity activity, TextView v, EditText passwordField) {
        super(v);
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public boolean onDrawableTouched() {
        // The current transformation method sets the state: shown text becomes masked with the
        // invisible icon, and any other method, the masked one included, becomes shown with the
        // visible icon.
        if (passwordField.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_invisible_pass, 0, 0, 0);
        } else {
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_visible_pass, 0, 0, 0);
        }
        return false;
    }
}
