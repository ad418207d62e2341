// Stand-in for Dexter: checks the permissions with the platform, asks for the denied ones through a headless platform
// fragment and reports once the user has answered. "Permanently denied" = denied, and after being asked the platform
// offers no rationale any more.
package com.karumi.dexter;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Process;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public final class Dexter {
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
        if (denied.isEmpty()) {
            listener.onPermissionsChecked(new MultiplePermissionsReport(true, false));
        } else if (rationale.isEmpty()) {
            request(denied);
        } else {
            // This token can only continue; Dexter's token can also cancel the request.
            listener.onPermissionRationaleShouldBeShown(rationale, () -> request(denied));
        }
    }

    private void request(List<String> denied) {
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "dexter").commitNow();
        fragment.requestPermissions(denied.toArray(new String[0]), 0);
    }

    /** Asks the platform for the permissions and hands the user's answer to the listener, then leaves. */
    public static final class RequestFragment extends Fragment {
        MultiplePermissionsListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean allGranted = names.length > 0;
            boolean permanentlyDenied = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    permanentlyDenied |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            listener.onPermissionsChecked(new MultiplePermissionsReport(allGranted, permanentlyDenied));
        }
    }
}
