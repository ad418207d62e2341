// Stand-in for the HTTP library's string request: a Volley request whose body is the response
// text (UTF-8 unless the server names a charset) and whose form parameters come from g().
package b.a.a.a;

import b.a.a.p;
import b.a.a.r;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class m extends p<String> {
    private final r.b_2<String> listener;

    public m(int method, String url, r.b_2<String> listener, r.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    // Form parameters of a POST; none by default.
    protected Map<String, String> g() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return g();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
