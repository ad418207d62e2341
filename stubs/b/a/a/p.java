// Stand-in for the HTTP library's request base class: a Volley request whose errors reach the
// project's error listener (r.a_2) as a w.
package b.a.a;

import com.android.volley.Request;

public abstract class p<T> extends Request<T> {

    public p(int method, String url, r.a_2 errorListener) {
        super(method, url, error -> errorListener.a(new w(error)));
    }
}
