// Stand-in for the HTTP library's response holder: its listener interfaces (success, error).
package b.a.a;

public class r {

    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(w error);
    }
}
