/*
 * Robolectric tests of the ad loader: reading the asset config into adNodeMap, LoadingAdView's
 * placeholder, reuse and expiry of loaded ads per key, failure and retry on tap, and the
 * full-screen ad shown in a dialog. Requests only answer when the main looper is idled, so each
 * test idles at the point where it wants the results to arrive. The listener records callbacks in
 * order, and the full-screen tests compare that exact sequence.
 */
package com.elnetro.adloadhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.adshelper.BaseContainerView;
import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;
import com.elnetro.adloadhelper.bean.AdBaseNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingHelperTest {
    private static final String KEY = "YOUR_FACEBOOK_PLACEMENT_ID";
    private Application app;
    private final List<String> events = new ArrayList<>();
    private final AdLoadListener listener = new AdLoadListener() {
        public void onAdLoaded(AdBannerEvent e) { events.add("loaded"); }
        public void onAdFailed(AdBannerEvent e) { events.add("failed"); }
        public void onAdClosed(AdBannerEvent e) { events.add("closed"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The node map is static and the event maps belong to the singleton, so both would carry
        // over from earlier tests unless they are cleared before init.
        AdLoadingHelper.adNodeMap.clear();
        AdLoadingHelper.getInstance().fbViewMap.clear();
        AdLoadingHelper.getInstance().admobViewMap.clear();
        // The config test below expects exactly five nodes from this setup.
        AdLoadingHelper.getInstance().init(new AdConfig.Builder(app).setListener(listener)
                .setAssetConfigName("ad_config.json").setRemoteConfigUrl("").setDebugMode(true).build());
    }

    private LoadingAdView newAdView(String key) {
        return new LoadingAdView(app, new BaseContainerView(app), key, listener);
    }

    private static View shownAd(LoadingAdView view) {
        // The loaded ad's container sits inside the view's first child, so this reaches it two
        // levels down.
        return ((ViewGroup) view.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void initReadsTheShippedConfig() {
        assertEquals(5, AdLoadingHelper.adNodeMap.size());
        AdBaseNode node = AdLoadingHelper.adNodeMap.get("YOUR_PLACEMENT_ID_2");
        assertEquals("YOUR_FB_DETAIL_BANNER_ID", node.getFbBean().getPlacementId());
        assertEquals("YOUR_ADMOB_DETAIL_BANNER_ID", node.getAdmobBean().getAdUnitId());
        // The expiry test treats this field as milliseconds, so 1200000 is 20 minutes.
        assertEquals(1200000, node.getCacheTime());
    }

    @Test
    public void newViewShowsPlaceholderThenTheLoadedAd() {
        LoadingAdView view = newAdView(KEY);
        View placeholder = view.getChildAt(0);
        // Before the looper runs no request has answered, so the placeholder shows its spinner and
        // hides its failure image.
        assertEquals(View.VISIBLE, placeholder.findViewById(ResourceIds.Id.progressbar).getVisibility());
        assertEquals(View.GONE, placeholder.findViewById(ResourceIds.Id.load_fail).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        // There is still a single child, and its own first child is the ad container.
        assertEquals(1, view.getChildCount());
        AdBannerEvent admob = AdLoadingHelper.getInstance().admobViewMap.get(KEY);
        // A state of 1 is what both networks' events hold after a successful load.
        assertEquals(1, admob.state);
        assertEquals(1, AdLoadingHelper.getInstance().fbViewMap.get(KEY).state);
        // both networks answer; the last one loaded stays on screen
        assertSame(admob.adContainer, shownAd(view));
    }

    @Test
    public void secondViewShowsTheCachedAdWithoutANewRequest() {
        newAdView(KEY);
        shadowOf(Looper.getMainLooper()).idle();
        AdBannerEvent cached = AdLoadingHelper.getInstance().fbViewMap.get(KEY);

        LoadingAdView second = newAdView(KEY);
        // The same event object comes back: an unexpired cached ad is reused without a new
        // request, and it is shown at once without idling the looper.
        assertSame(cached, AdLoadingHelper.getInstance().fbViewMap.get(KEY));
        assertSame(cached.adContainer, shownAd(second));
    }

    @Test
    public void expiredAdIsRequestedAgain() throws InterruptedException {
        // A cache time of 1 followed by a 5 ms sleep makes the first ad older than its limit when
        // the second view asks.
        AdLoadingHelper.adNodeMap.get(KEY).setCacheTime(1);
        newAdView(KEY);
        shadowOf(Looper.getMainLooper()).idle();
        AdBannerEvent old = AdLoadingHelper.getInstance().fbViewMap.get(KEY);
        Thread.sleep(5);

        LoadingAdView second = newAdView(KEY);
        assertNotSame(old, AdLoadingHelper.getInstance().fbViewMap.get(KEY));
        // The replacement event is still loading, so the new view shows the placeholder.
        assertTrue(second.getChildAt(0).findViewById(ResourceIds.Id.progressbar) != null);
    }

    @Test
    public void failedAdShowsItsFailureImageAndATapRequestsAgain() {
        // A key missing from the config makes the requests fail.
        LoadingAdView view = newAdView("NO_SUCH_KEY");
        View placeholder = view.getChildAt(0);
        // A tap while the request is still in flight must not start another one.
        placeholder.performClick();
        AdBannerEvent failed = AdLoadingHelper.getInstance().fbViewMap.get("NO_SUCH_KEY");
        // no retry while the request is still running
        assertEquals(1, view.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        // A state of 3 marks a failed event, on both networks.
        assertEquals(3, failed.state);
        assertEquals(3, AdLoadingHelper.getInstance().admobViewMap.get("NO_SUCH_KEY").state);
        assertEquals(View.GONE, placeholder.findViewById(ResourceIds.Id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, placeholder.findViewById(ResourceIds.Id.load_fail).getVisibility());

        // After a failure, a tap replaces the fb event with a new request and adds a second child
        // that shows the spinner.
        placeholder.performClick();
        assertNotSame(failed, AdLoadingHelper.getInstance().fbViewMap.get("NO_SUCH_KEY"));
        assertEquals(View.VISIBLE, view.getChildAt(1).findViewById(ResourceIds.Id.progressbar).getVisibility());
    }

    @Test
    public void fullScreenAdShowsOnceLoadedAndGoesOnDestroy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadingHelper helper = AdLoadingHelper.getInstance();
        // init with an Activity and a key selects the full-screen path; loadAd then shows the ad
        // in a dialog once it has loaded.
        helper.init(activity, "YOUR_PLACEMENT_ID_1");
        helper.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("[loaded]", events.toString());

        // destroy dismisses the dialog, and the closed callback arrives after the looper runs.
        helper.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[loaded, closed]", events.toString());
    }

    @Test
    public void fullScreenAdThatFailsIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadingHelper.getInstance().init(activity, "NO_SUCH_KEY");
        AdLoadingHelper.getInstance().loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // When loading fails no dialog is ever created, and the listener hears failed twice.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("[failed, failed]", events.toString());
    }
}
