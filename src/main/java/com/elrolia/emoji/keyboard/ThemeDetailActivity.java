/*
 * Shows a full preview of one theme passed in through the launching intent, lets the user download
 * it, and hosts a banner ad. onCreate reads the theme and finishes at once when it is missing.
 * Otherwise it wires the views and starts the shared AdLoadingHelper, and setupViews places the
 * banner through loadAdView. The download button hands the theme's name-and-id string to
 * ThemeHelper.downloadTheme and records an analytics event. Tapping the download area closes the
 * screen, and onDestroy tears down the shared ad helper.
 */
package com.elrolia.emoji.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elnetro.adloadhelper.AdLoadingHelper;
import com.elnetro.adloadhelper.adshelper.BaseContainerView;
import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.elrolia.emoji.keyboard.theme.ThemeHelper;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import io.fabric.sdk.android.Fabric;

public class ThemeDetailActivity extends Activity {

    private SimpleDraweeView previewImage;
    private Button downloadButton;

    private CustomThemeItem theme;
    private RelativeLayout downloadContainer;

    private LoadingAdView adView;
    private RelativeLayout adContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent must carry a Bundle under bundle_data_name; without one, getParcelable is
        // called on null and throws NullPointerException. Only a missing theme inside the bundle
        // is handled, by finishing.
        Bundle thisBundle = intent.getBundleExtra("bundle_data_name");
        theme = thisBundle.getParcelable("theme_download_url");

        if(theme == null) {
            finish();
            // Returning here skips setContentView, the view lookups and ad loading.
            return;
        }

        setContentView(R.layout.theme_detail_activity);

        setupViews();

        // The singleton is initialized with this activity on each create and destroyed in
        // onDestroy, so each detail screen pairs one init with one destroy.
        AdLoadingHelper adsHelper = AdLoadingHelper.getInstance();
        adsHelper.init(this, "YOUR_PLACEMENT_ID_1");
        adsHelper.loadAd();
    }

    private void setupViews() {
        previewImage = (SimpleDraweeView) findViewById(R.id.preview_image);
        downloadContainer = (RelativeLayout) findViewById(R.id.download_content);
        downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        previewImage.setImageURI(Uri.parse(theme.getPreviewImage()));
        if(theme.getPreviewImage().startsWith("http://") || theme.getPreviewImage().startsWith("https://")) {
            previewImage.setImageURI(Uri.parse(theme.getPreviewImage()));
        } else {
            int id = ThemeHelper.getResourceId(this, theme.getPreviewImage());
            previewImage.setImageURI(Uri.parse("res:///" + id));
        }

        adContainer = (RelativeLayout) findViewById(R.id.adcomtainer);
        loadAdView();
        downloadButton = (Button) findViewById(R.id.download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name-and-id makes the button do nothing: no download and no event.
                if(theme.getThemeNameAndId() != null) {
                    ThemeHelper.downloadTheme(ThemeDetailActivity.this, theme.getThemeNameAndId());
                    String themeNameAndId = theme.getThemeNameAndId();
                    // Answers is a Fabric kit, so the event is sent only when Fabric has been
                    // initialized.
                    if (Fabric.isInitialized()) {
                        CustomEvent custom = new CustomEvent("DOWNLOAD_APK_THEME");
                        custom.putCustomAttribute("themeNameAndId", themeNameAndId);

                        Answers.getInstance().logCustom(custom);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including one that follows the early finish in onCreate.
        AdLoadingHelper.getInstance().destroy();
    }

    private void loadAdView() {
        // The ad view is built once per activity instance and only reloaded on later calls; its
        // listener ignores every callback.
        if (adView == null) {
            adView = new LoadingAdView(getApplicationContext(),
                    new BaseContainerView(getApplicationContext()),
                    "YOUR_PLACEMENT_ID_2",
                    new AdLoadListener() {
                        @Override
                        public void onAdLoaded(AdBannerEvent event) {

                        }

                        @Override
                        public void onAdFailed(AdBannerEvent event) {

                        }

                        @Override
                        public void onAdClosed(AdBannerEvent event) {

                        }
                    });
        } else {
            adView.reload();
        }
        // Clears whatever the container held, leaving the ad as its only child.
        adContainer.removeAllViews();
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // any earlier parent gives the ad view up first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
        // After addView the view holds RelativeLayout.LayoutParams, because RelativeLayout
        // generates or converts them, so the cast holds and the centering rule takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(params);
    }
}
