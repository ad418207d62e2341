/*
 * Splash screen: it shows its layout with no title bar and starts a SplashTimerThread that is
 * given this activity.
 */
package com.calvovio.alobricolage.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.calvovio.alobricolage.R;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is requested before setContentView, because window features cannot be added once
        // the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Thread timerThread = new SplashTimerThread(this);
        timerThread.start();
    }
}
