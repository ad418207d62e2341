// Stand-in for Play services' ConnectionResult, given to a client's connection-failure listener.
// The stand-in client never fails to connect, so none is ever made.
package b.d.a.a.b;

public class a_2 {
}
