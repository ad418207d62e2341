// Stand-in for the HTTP library's queue factory: a started Volley queue.
package b.a.a.a;

import android.content.Context;

import b.a.a.q;

import com.android.volley.toolbox.Volley;

public class n {

    public static q a(Context context) {
        return new q(Volley.newRequestQueue(context));
    }
}
