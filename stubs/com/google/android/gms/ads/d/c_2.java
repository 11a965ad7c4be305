// Stand-in for the ads SDK's initialisation listener, under the names the app uses for it.
package com.google.android.gms.ads.d;

public interface c_2 {
    void a(b_2 initializationStatus);
}
