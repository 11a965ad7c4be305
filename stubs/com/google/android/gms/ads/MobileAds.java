// Stand-in for the ads SDK's entry point (the SDK is not served here): initialising hands a
// status to the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.d.b_2;
import com.google.android.gms.ads.d.c_2;

public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
