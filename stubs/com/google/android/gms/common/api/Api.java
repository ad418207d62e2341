// Stand-in for a Play services API token (the key passed to the client builder's addApi).
package com.google.android.gms.common.api;

public final class Api {
}
