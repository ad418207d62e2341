// Stand-in for the image loader's request options: placeholder and error images; the memory and
// disk cache settings are taken but this loader keeps no cache.
package b.b.a.g;

import b.b.a.c.b.q;

public class e {
    public int placeholder;
    public int error;

    public static e d(int placeholder) {
        e options = new e();
        options.placeholder = placeholder;
        return options;
    }

    public static e b(int error) {
        e options = new e();
        options.error = error;
        return options;
    }

    public static e b(boolean skipMemoryCache) {
        return new e();
    }

    public static e b(q diskCacheStrategy) {
        return new e();
    }
}
