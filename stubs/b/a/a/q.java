// Stand-in for the HTTP library's request queue: hands requests on to a Volley RequestQueue.
package b.a.a;

import com.android.volley.RequestQueue;

public class q {
    private final RequestQueue queue;

    public q(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> p<T> a(p<T> request) {
        queue.add(request);
        return request;
    }
}
