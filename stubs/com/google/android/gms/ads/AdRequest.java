// Stand-in for the ads SDK's AdRequest (the SDK is not served here): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code a load reports when no ad server answers with an ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
