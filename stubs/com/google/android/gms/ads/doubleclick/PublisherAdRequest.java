// Stand-in for the ad service's request, which is not rebuilt here: it carries nothing.
package com.google.android.gms.ads.doubleclick;

/**
 * build gives an empty request; the real builder also accepts keywords and test devices.
 */
public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
