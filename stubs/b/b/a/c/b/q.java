// Stand-in for the image loader's disk-cache strategy; b_4 means no disk cache.
package b.b.a.c.b;

public class q {
    public static final q b_4 = new q();
}
