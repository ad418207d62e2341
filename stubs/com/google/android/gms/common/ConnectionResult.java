// Stand-in for Play services' ConnectionResult, given to a client's connection-failure listener.
// The stand-in client never fails to connect, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
