// Stand-in for the HTTP library's error type: a Volley error handed to the project listeners.
package b.a.a;

import com.android.volley.VolleyError;

public class w extends VolleyError {

    public w(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
