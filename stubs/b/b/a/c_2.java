// Stand-in for the image loader's entry point (Glide.with(context)): starts a request for a URL.
package b.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class c_2 {

    public static c_2 b(Context context) {
        return new c_2();
    }

    public k<Drawable> a(String url) {
        return new k<>(url);
    }
}
