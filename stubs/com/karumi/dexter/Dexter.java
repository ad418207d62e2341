// Stand-in for Dexter: checks the permissions with the platform, requests the denied ones and reports at once.
// "Permanently denied" = still denied, no rationale from the platform, and already requested once in this process.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Dexter {
    private static final Set<String> requested = new HashSet<>();
    private final Activity activity;
    private String[] permissions;
    private MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        List<String> denied = new ArrayList<>();
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationale.add(new PermissionRequest(permission));
                }
            }
        }
        if (rationale.isEmpty()) {
            request(denied);
        } else {
            listener.onPermissionRationaleShouldBeShown(rationale, () -> request(denied));
        }
    }

    private void request(List<String> denied) {
        boolean permanentlyDenied = false;
        for (String permission : denied) {
            permanentlyDenied |= requested.contains(permission) && !activity.shouldShowRequestPermissionRationale(permission);
        }
        if (!denied.isEmpty()) {
            activity.requestPermissions(denied.toArray(new String[0]), 0);
            requested.addAll(denied);
        }
        listener.onPermissionsChecked(new MultiplePermissionsReport(denied.isEmpty(), permanentlyDenied));
    }
}
