// Stand-in for the JSON mapper (Gson): turns JSON text into an object of the given class.
package b.d.b;

import com.google.gson.Gson;

public class p {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
