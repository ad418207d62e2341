// Stand-in for the connectivity monitor: on registration tells the listener (an Activity, so a
// Context) at once whether the platform ConnectivityManager has a connected active network.
package b.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(b_2 listener) {
        ConnectivityManager manager =
                (ConnectivityManager) ((Context) listener).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        listener.a(network != null && network.isConnected());
    }
}
