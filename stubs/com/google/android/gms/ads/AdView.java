// Stand-in for the Google Mobile Ads SDK's banner view: an ad service is not rebuilt here (README).
// A load answers later on the main thread with a blank ad, so the view shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Never fails; the SDK reports failures via onAdFailedToLoad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
