// Stand-in for the mobile ads SDK, which is not served here: nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
}
