/*
 * Shows the same preview layout and banner ad as a screen that publishes, through the static
 * isShowing flag, whether it is on screen. The root view's visible bottom is tracked across layout
 * passes: while it sits below its first value, handleToggleAction may relay a switch broadcast
 * chosen by the launching intent, and once it returns to the first value the activity finishes.
 * Tap, back and outside touches finish at once, without a slide animation. The hidden-action
 * receiver is live between onStart and onStop, and it also finishes the activity.
 */
package com.elrolia.emoji.keyboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class PreviewKeyboardInTabEmojiActivity extends Activity {

	public static final String TAG = PreviewKeyboardInTabEmojiActivity.class.getSimpleName();

	private TabKeyboardHiddenReceiver keyboardHiddenReceiver;
	private RelativeLayout adContainer;
	private View rootView;
	private LoadingAdView adView;
	private int initialBottom = Integer.MIN_VALUE; 
	private boolean wasKeyboardShown = false;//KeyboardShown whether it appears
	/**
	 * Set true at each onStart; the layout listener and the receiver clear it right before they
	 * finish.
	 */
	public static boolean isShowing = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_preview_keyboard_layout);
		adContainer = (RelativeLayout) findViewById(R.id.preview_keyboard_ad);
		keyboardHiddenReceiver = new TabKeyboardHiddenReceiver();

		rootView = findViewById(R.id.foto_preview_keyboard_rootview);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
                rootView.getGlobalVisibleRect(r);

                // The first pass sets the baseline. Each later pass below it sets the flag and
                // runs handleToggleAction again, so a shrink spread over several passes can send
                // the switch broadcast several times. Example: with baseline 1920 and
                // toggle_action 100, passes at 1500 and then 1200 both send it.
                if (initialBottom == Integer.MIN_VALUE)
                    initialBottom = r.bottom;
                else if (r.bottom < initialBottom){
                	wasKeyboardShown = true;
                	handleToggleAction();
                }
                else if ((r.bottom == initialBottom) && wasKeyboardShown) {
                	isShowing = false;
                    PreviewKeyboardInTabEmojiActivity.this.finish();
                    // Removing the listener ends the tracking, so no further passes toggle or
                    // finish.
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
			}
		});

		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A tap finishes at once, without animating the view out.
				finish();
			}
		});

		loadAd();
		AdLoadingHelper.getInstance().init(this, "YOUR_AD_PLACEMENT_ID");
		AdLoadingHelper.getInstance().loadAd();
	}
	
	/**
	 * Reads toggle_action from the launching intent. A missing extra reads as 0 and falls to
	 * default, so nothing is sent; only 100 sends the switch_emojis_action broadcast.
	 */
	private void handleToggleAction() {
		Intent intent = getIntent();
		if (intent != null) {
			int toggleAction = intent.getIntExtra("toggle_action", 0);
			switch (toggleAction) {
			case 100:
				sendBroadcast(new Intent("switch_emojis_action"));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * A touch outside this window finishes the screen and is consumed; other events get the
	 * default handling.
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
		// The flag is raised before super.onStart, so it is already true when the receiver is
		// registered.
		PreviewKeyboardInTabEmojiActivity.isShowing = true;
		super.onStart();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wallpapers.photos.emoji.input.gif.theme.keybaord.KEYBOARD_HIDDEN");
		
		// Balanced by the unregister in onStop, so the receiver hears the action only while the
		// activity is started.
		registerReceiver(keyboardHiddenReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		unregisterReceiver(keyboardHiddenReceiver);
	}
	
	private class TabKeyboardHiddenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clears isShowing before finishing, so readers of the flag see the screen as gone.
			if (intent != null && TextUtils.equals(intent.getAction(), "com.wallpapers.photos.emoji.input.gif.theme.keybaord.KEYBOARD_HIDDEN")) {
				isShowing = false;
				PreviewKeyboardInTabEmojiActivity.this.finish();
			}
		}
	}
	
	private void loadAd() {
		// The first call creates the ad view with a listener that ignores its events; later calls
		// reuse it and call loadOrShowAd.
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
		// Detaches the ad view from any previous parent, since addView on a view that already has
		// a parent fails.
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adContainer.addView(adView);
		
		// Once added, the view carries RelativeLayout params, so the cast holds; the banner is
		// centred in its container.
		RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
		adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		adView.setLayoutParams(adLayoutParams);
	}
	
	@Override
	public void onBackPressed() {
		try {
			Log.i(TAG, "onBackPressed");
			// Back finishes directly; the log line records each press.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
