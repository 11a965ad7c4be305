/*
 * Shows a native ad once it loads. The ad is placed into the template view with id native_ad_unit
 * in MainActivity's layout and styled with a plain white main background.
 */
package com.galdetro.englishdictionaryoffline;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final MainActivity activity;
    NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
        builder.withMainBackgroundColor(colorDrawable);

        // The template is looked up on every load, so the activity's layout must already hold that
        // view; otherwise findViewById returns null and setVisibility throws.
        TemplateView template = activity.findViewById(R.id.native_ad_unit);
        NativeTemplateStyle styles = builder.build();

        template.setVisibility(View.VISIBLE);
        template.setStyles(styles);
        template.setNativeAd(unifiedNativeAd);
    }

}
