// Stand-in for the ad service's banner view, which is not rebuilt here: it loads no ad and only
// shows the word "Anuncio" where the banner goes once a request is made.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PublisherAdView extends TextView {

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets "Anuncio" at once and ignores the request, where the real view fetches a banner over
     * the network and shows it asynchronously.
     */
    public void loadAd(PublisherAdRequest request) {
        setText("Anuncio");
    }
}
