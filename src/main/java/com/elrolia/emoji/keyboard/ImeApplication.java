/*
 * Sets up the keyboard app for the whole process. Native libraries load in a static block when the
 * class is first loaded. onCreate then initialises, in order, crash reporting, multidex, ads, the
 * native loader handler, the image pipeline and the dictionary. The handler is installed before
 * Fresco.initialize so the pipeline's library loads go through it. getInstance returns null until
 * onCreate reaches the assignment of instance.
 */
package com.elrolia.emoji.keyboard;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.elnetro.adloadhelper.AdConfig;
import com.elnetro.adloadhelper.AdLoadingHelper;
import com.android.inputmethod.latin.DictionaryInstaller;
import com.crashlytics.android.Crashlytics;
import com.elrolia.emoji.keyboard.ui.image.ImagePipelineConfigFactory;
import com.elrolia.emoji.keyboard.utils.AppConstants;
import com.elrolia.emoji.keyboard.utils.DisplayUtils;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.getkeepsafe.relinker.ReLinker;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class ImeApplication extends Application {
    private float density;
    private static ImeApplication instance;
    /**
     * Created with the object, so getLayoutParams never returns null; nothing in this class
     * replaces it.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private SharedPreferences preferences;
    public static boolean initialized = false;

    public static ImeApplication getInstance() {
        return instance;
    }


    static {
        // Runs once when the class loads, before onCreate. A library that fails to load is only
        // logged, and startup continues.
        try {
            System.loadLibrary("jni_latinime");
            System.loadLibrary("un7z");
            System.loadLibrary("imagepipeline");
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        }
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        MultiDex.install(this);
        //Enable Ads
        try {
            // Any exception from ads initialisation is swallowed so it cannot stop the rest of
            // onCreate.
            MobileAds.initialize(getApplicationContext(), AppConstants.ADMOB_APP_ID);
        }catch (Exception e){}

        // Ad settings come from the bundled ad_config.json asset, with an empty remote URL, no
        // listener and debug mode off.
        AdConfig params = new AdConfig.Builder(this)
                .setListener(null)
                .setAssetConfigName("ad_config.json")
                .setRemoteConfigUrl("")
                .setDebugMode(false)
                .build();
        AdLoadingHelper.getInstance().init(params);

        // Falls back to a second loader when the system loader fails
        SoLoaderShim.setHandler(new SoLoaderShim.Handler() {
            @Override
            public void loadLibrary(String libraryName) {
                try {
                    System.loadLibrary(libraryName);
                } catch (UnsatisfiedLinkError e) {
                    ReLinker.loadLibrary(ImeApplication.this, libraryName);
                }
            }
        });

        Fresco.initialize(this, ImagePipelineConfigFactory.getConfig(this));

        // Set only after the SDK setup above, so code running inside those calls would still get
        // null from getInstance.
        instance = this;

        density = DisplayUtils.getDisplayMetrics().density;
        preferences = getSharedPreferences("com.elrolia.emoji.keyboard.pref", MODE_PRIVATE);

        // The path is built by plain string concatenation, so getDictionaryDir must end with a
        // separator. The installer runs only when the main_e_en file is absent.
        if (!new File(DisplayUtils.getDictionaryDir() + "main_e_en").exists()) {
            DictionaryInstaller.install();
        }
    }
}
