/*
 * Background thread that waits half a second and then starts the main screen from the splash
 * activity. The start sits in finally, so it runs even when the sleep is interrupted; the splash
 * activity itself is not finished here.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;

class SplashTimerThread extends Thread {
    SplashTimerThread(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        try {
            try {
                Thread.sleep(500);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } finally {
            Intent intent;
            intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    final SplashActivity activity;
}
