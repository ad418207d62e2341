// Stand-in for the connectivity monitor's listener: told whether the device is online.
package b.c;

public interface b_2 {
    void a(boolean connected);
}
