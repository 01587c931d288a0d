/*
 * Robolectric tests of the two preview-keyboard screens: the ads and the KEYBOARD_HIDDEN
 * broadcast, back with its slide-away delay, outside touches, and when the emoji preview
 * broadcasts switch_emojis_action.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elnetro.adloadhelper.ResourceIds;
import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreviewKeyboardTest {
    /**
     * Receiving this broadcast action makes an open preview finish.
     */
    private static final String HIDDEN = "com.wallpapers.photos.emoji.input.gif.theme.keybaord.KEYBOARD_HIDDEN";

    @Test
    public void previewShowsItsAdsAndClosesOnKeyboardHidden() {
        Activity activity = Robolectric.buildActivity(PreviewKeyboardActivity.class).setup().get();
        LoadingAdView banner = (LoadingAdView) ((ViewGroup) activity.findViewById(R.id.preview_keyboard_ad)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // No spinner after idling means the banner ad has loaded in place of its placeholder.
        assertEquals(null, banner.findViewById(ResourceIds.Id.progressbar));
        // The preview also shows a dialog, which is still up at this point.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.sendBroadcast(new Intent(HIDDEN));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backSlidesThePreviewAwayThenCloses() {
        Activity activity = Robolectric.buildActivity(PreviewKeyboardActivity.class).setup().get();
        // Back first runs an animation; the screen finishes only after it has run, within two
        // seconds.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideTouchCloses() {
        Activity activity = Robolectric.buildActivity(PreviewKeyboardInTabEmojiActivity.class).setup().get();
        // A single ACTION_OUTSIDE touch is enough to finish the emoji preview.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(activity.isFinishing());
    }

    private static boolean emojiSwitchSentWhenKeyboardOpens(Intent intent) {
        Activity activity = Robolectric.buildActivity(PreviewKeyboardInTabEmojiActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.foto_preview_keyboard_rootview);
        // The keyboard opening is simulated by shrinking the root from 800 to 400 high and
        // dispatching a global layout after each size.
        root.layout(0, 0, 480, 800);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        root.layout(0, 0, 480, 400);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // Broadcasts are recorded on the application and build up over calls within one test, so
        // the plain intent must be checked first; otherwise the second call's broadcast would mask
        // its result.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("switch_emojis_action".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void emojiPreviewSwitchesToEmojisOnlyForToggleAction100() {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), PreviewKeyboardInTabEmojiActivity.class);
        assertFalse(emojiSwitchSentWhenKeyboardOpens(plain));
        assertTrue(emojiSwitchSentWhenKeyboardOpens(new Intent(plain).putExtra("toggle_action", 100)));
    }
}
