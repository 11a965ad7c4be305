// Stand-in for the ads SDK's initialisation status, under the name the app uses for it.
package com.google.android.gms.ads.d;

public class b_2 {
}
