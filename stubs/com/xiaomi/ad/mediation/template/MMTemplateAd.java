// Stand-in for the Xiaomi ad mediation SDK, which can't be had here: a template ad. It shows a plain
// placeholder (a solid colour with the word "Ad") in its container; a tap on it clicks and closes it.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final ViewGroup container;
    private TextView view;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        view = new TextView(container.getContext());
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            destroy();
            listener.onAdDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }

    /** Takes the ad's view out of wherever it stands. */
    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
