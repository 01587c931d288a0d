/*
 * Shows a preview screen holding a banner ad, and closes itself on any of several signals: a
 * broadcast of the hidden action, a touch outside the window, a tap on the root view, the back
 * key, or the root view's visible bottom shrinking and then returning to its first value. onCreate
 * sets up the layout listener and click handler, places the banner through loadAd, then
 * initialises and loads the shared ad helper. The receiver is registered in onStart and
 * unregistered in onStop, so it only hears broadcasts while the activity is started. Tap and back
 * slide the root view down through hideWithAnimation before finishing.
 */
package com.elrolia.emoji.keyboard;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.elnetro.adloadhelper.AdLoadingHelper;
import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.adshelper.BaseContainerView;
import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

public class  PreviewKeyboardActivity extends Activity{

	public static final String TAG = PreviewKeyboardActivity.class.getSimpleName();
	private KeyboardHiddenReceiver keyboardHiddenReceiver;
	private RelativeLayout adContainer;
	private View rootView;
	private LoadingAdView adView;
	/**
	 * First visible bottom of the root view, in screen pixels; MIN_VALUE means no layout pass has
	 * been measured yet.
	 */
	private int initialBottom = Integer.MIN_VALUE; 
	private boolean wasKeyboardShown = false;//KeyboardShown whether it appears
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_preview_keyboard_layout);
		adContainer = (RelativeLayout) findViewById(R.id.preview_keyboard_ad);
		keyboardHiddenReceiver = new KeyboardHiddenReceiver();
		rootView = findViewById(R.id.foto_preview_keyboard_rootview);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
                rootView.getGlobalVisibleRect(r);

                // The first pass records the baseline; a later smaller bottom sets the flag, and
                // only a return to exactly the baseline after that closes the screen. Example:
                // baseline 1920, a pass at 1200 sets the flag, and a pass back at 1920 finishes. A
                // bottom above the baseline does nothing.
                if (initialBottom == Integer.MIN_VALUE)
                    initialBottom = r.bottom;
                else if (r.bottom < initialBottom)
                	wasKeyboardShown = true;
                else if ((r.bottom == initialBottom) && wasKeyboardShown) {
                    PreviewKeyboardActivity.this.finish();
                    // Removing the listener stops later layout passes from running this check
                    // again while the activity tears down.
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
			}
		});

		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				hideWithAnimation();
			}
		});
		
		loadAd();
		AdLoadingHelper.getInstance().init(this, "YOUR_AD_PLACEMENT_ID");
		AdLoadingHelper.getInstance().loadAd();
	}
	
	/**
	 * Consumes ACTION_OUTSIDE, a touch landing outside this window, by finishing; every other
	 * event goes to the default handling.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			this.finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		keyboardHiddenReceiver = null;
		AdLoadingHelper.getInstance().destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wallpapers.photos.emoji.input.gif.theme.keybaord.KEYBOARD_HIDDEN");
		
		// Paired with the unregister in onStop, so each start registers the same receiver instance
		// once.
		registerReceiver(keyboardHiddenReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		unregisterReceiver(keyboardHiddenReceiver);
	}
	
	@Override
	public void onBackPressed() {
		try {
			// Back slides the view out instead of finishing at once; an exception from the
			// animation is printed and swallowed, and the activity then stays open.
			hideWithAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private class KeyboardHiddenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null intent is ignored, and the action is compared even though the filter
			// registered in onStart admits only this one.
			if (intent != null && TextUtils.equals(intent.getAction(), "com.wallpapers.photos.emoji.input.gif.theme.keybaord.KEYBOARD_HIDDEN")){
				PreviewKeyboardActivity.this.finish();
			}
		}
	}
	
	private void loadAd(){
		// The first call builds the ad view with a listener that ignores every event; later calls
		// reuse it and ask it to load or show again.
		if (adView == null) {
			adView = new LoadingAdView(getApplicationContext(),
					new BaseContainerView(getApplicationContext()),
					"YOUR_AD_VIEW_PLACEMENT_ID", new AdLoadListener() {
						@Override
						public void onAdLoaded(AdBannerEvent bannerEvent) {

						}

						@Override
						public void onAdFailed(AdBannerEvent bannerEvent) {
						}

						@Override
						public void onAdClosed(AdBannerEvent bannerEvent) {

						}
					});
		} else {
			adView.loadOrShowAd();
		}
		adContainer.removeAllViews();
		// A view can have only one parent, so the ad view is detached from any earlier container
		// before it is added here.
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adContainer.addView(adView);
		
		// After addView the child's params are RelativeLayout params, so the cast holds; the added
		// rule centres the banner in the container.
		RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
		adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		adView.setLayoutParams(adLayoutParams);
	}
	
	public void hideWithAnimation(){
		// Slides the root view down by its own height; the activity finishes whether the animation
		// ends or is cancelled.
		rootView.animate()
		.translationY(rootView.getHeight())
		.setListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				PreviewKeyboardActivity.this.finish();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				PreviewKeyboardActivity.this.finish();
			}
		})
		.start();
	}
}
