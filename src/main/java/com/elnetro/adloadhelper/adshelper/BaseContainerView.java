/*
 * LinearLayout that carries one AdBannerEvent reference through a plain getter and setter. It does
 * no checks, and the reference stays null until set.
 */
package com.elnetro.adloadhelper.adshelper;

import android.content.Context;
import android.widget.LinearLayout;

import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;

public class BaseContainerView extends LinearLayout {
    private AdBannerEvent adBaseView;

    public BaseContainerView(Context context) {
        super(context);
    }

    public AdBannerEvent getAdBaseView() {
        return adBaseView;
    }

    public void setAdBaseView(AdBannerEvent adBaseView) {
        this.adBaseView = adBaseView;
    }
}
