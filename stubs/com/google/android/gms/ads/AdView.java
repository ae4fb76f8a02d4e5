// Stand-in for the ad service's banner view: not the real ad library. It takes its place in a
// layout, asks no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills nothing: no ad is ever served here.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Frees the view's ad: there is none here.
     */
    public void destroy() {
    }
}
