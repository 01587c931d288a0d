/*
 * RelativeLayout subclass that adds nothing beyond the single-context constructor.
 */
package com.elnetro.adloadhelper.adshelper;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdviewContainer extends RelativeLayout {
    public AdviewContainer(Context context) {
        super(context);
    }
}
