/*
 * Hosts RecommendFragment in a plain AppCompatActivity and checks its theme grid: the sections
 * from the shipped config, span sizes, divider offsets, and what each kind of item does when
 * clicked. The screen is 1600dp tall so that all 14 adapter positions are laid out and item() can
 * reach their view holders. Clicks are judged by three things: the activity started next, the
 * count of theme update broadcasts, and the stored selected_theme_id. ApkThemeManager is a shared
 * singleton, so setUp resets it before each test.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.elrolia.emoji.keyboard.adapter.RecyclerViewDividerTwo;
import com.elrolia.emoji.keyboard.adapter.ThemeRecyclerAdapter;
import com.elrolia.emoji.keyboard.theme.apk.ApkThemeManager;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;
import com.elrolia.emoji.keyboard.view.IndicatorView;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ThemeGridTest {
    /**
     * Action of the broadcast sent when a theme is applied; updateBroadcasts() counts only this
     * action.
     */
    private static final String UPDATE = "com.wallpapers.photos.emoji.input.gif.theme.keybaord.update.theme.action";
    /**
     * Package of the APK theme at position 12; one test installs it so the theme counts as
     * present.
     */
    private static final String NEON = "com.wallpapers.photos.emoji.input.gif.theme.keybaord.theme.neon";
    // positions: 0 header, 1 recommend row, 2 header, 3 top ad, 4 "Popular", 5-8 built-in themes,
    // 9 header, 10 centre ad, 11 "More themes", 12 APK theme, 13 other app
    private AppCompatActivity activity;
    private RecyclerView grid;
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Without this reset, a theme applied in an earlier test would leave getCurrent()
        // non-null.
        ApkThemeManager.getInstance().reset();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow() attaches the fragment at once, and idle() then runs the work it posted, so
        // the grid is filled before it is looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommendFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.recommend_fragment_rv);
    }

    private View item(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws for a row off screen or after a data change with no new layout.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent nextStarted() {
        // Takes the oldest start not yet taken, so successive calls see successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private int updateBroadcasts() {
        int count = 0;
        // Broadcasts accumulate over the whole test, so a second apply would raise the count from
        // 1 to 2.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            count += UPDATE.equals(sent.getAction()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void gridShowsTheSectionsOfTheShippedConfig() {
        assertEquals(14, grid.getAdapter().getItemCount());
        ViewPager pager = item(1).findViewById(R.id.ant_theme_recommend_vp);
        assertNotNull(pager.getAdapter());
        assertTrue(item(1).findViewById(R.id.indicator_view) instanceof IndicatorView);
        assertTrue(((ViewGroup) item(3).findViewById(R.id.ad_container_top)).getChildAt(0) instanceof LoadingAdView);
        assertTrue(((ViewGroup) item(10).findViewById(R.id.ad_container_center)).getChildAt(0) instanceof LoadingAdView);
        assertEquals("Popular", ((TextView) item(4).findViewById(R.id.foto_theme_selection_title)).getText().toString());
        assertEquals("More themes", ((TextView) item(11).findViewById(R.id.foto_theme_selection_title)).getText().toString());
        // The header at position 2 is present but hidden.
        assertEquals(View.GONE, item(2).getVisibility());
        assertEquals("Ocean", ((TextView) item(6).findViewById(R.id.res_theme_name)).getText().toString());

        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Headers, titles and ads take both spans and themes take one, so two themes sit side by
        // side: 5 and 6 share a top, with 6 further right.
        assertEquals(2, spans.getSpanSize(4));
        assertEquals(2, spans.getSpanSize(3));
        assertEquals(1, spans.getSpanSize(5));
        assertEquals(1, spans.getSpanSize(12));
        assertEquals(item(5).getTop(), item(6).getTop());
        assertTrue(item(6).getLeft() > item(5).getLeft());

        Rect left = new Rect();
        Rect right = new Rect();
        // Position 7 starts the second theme row on the left and 8 ends it on the right; only the
        // left cell gets a right gap.
        grid.getItemDecorationAt(0).getItemOffsets(left, item(7), grid, new RecyclerView.State());
        grid.getItemDecorationAt(0).getItemOffsets(right, item(8), grid, new RecyclerView.State());
        assertTrue(left.right > 0);
        assertEquals(0, right.right);
        // the selected built-in theme shows the "using" mark
        assertEquals(View.VISIBLE, item(5).findViewById(R.id.iv_foto_resource_item_type_ad).getVisibility());
        // The APK theme shows its type icon.
        assertEquals(View.VISIBLE, item(12).findViewById(R.id.iv_foto_theme_type).getVisibility());
    }

    @Test
    public void builtInThemeIsAppliedOnceThenOnlyPreviewed() {
        // Ocean at position 6 has id 1; the first click stores it, sends one update and opens the
        // preview.
        item(6).performClick();
        assertEquals("1", prefs.getString("selected_theme_id", null));
        assertEquals(1, updateBroadcasts());
        assertEquals(PreviewKeyboardActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Draining the looper and laying out again rebinds the holders after the selection
        // changed, so item(6) is current for the second click.
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        item(6).performClick();
        // The count stays 1 because an already selected theme is only previewed, not applied
        // again.
        assertEquals(1, updateBroadcasts());
        assertEquals(PreviewKeyboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void installedApkThemeIsAppliedThroughApkThemeManager() {
        PackageInfo neon = new PackageInfo();
        neon.packageName = NEON;
        // Installing the package makes the APK theme count as present, so its click applies it
        // instead of opening the detail.
        shadowOf(activity.getPackageManager()).installPackage(neon);
        item(12).performClick();
        assertNotNull(ApkThemeManager.getInstance().getCurrent());
        assertEquals(1, updateBroadcasts());
    }

    @Test
    public void themeNotInstalledOpensItsDetail() {
        item(12).performClick();
        // With the theme not installed, nothing is applied and the detail screen opens instead.
        assertNull(ApkThemeManager.getInstance().getCurrent());
        Intent detail = nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        Bundle bundle = detail.getBundleExtra("bundle_data_name");
        // The bundle needs the class loader of CustomThemeItem before getParcelable can rebuild
        // the item.
        bundle.setClassLoader(CustomThemeItem.class.getClassLoader());
        assertEquals(10001, ((CustomThemeItem) bundle.getParcelable("theme_download_url")).getThemeId());
    }

    @Test
    public void otherAppItemOpensItsLink() {
        item(13).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.wallpapers.photos.stickers", link.getDataString());
        // Opening another app applies no theme, so no update is sent.
        assertEquals(0, updateBroadcasts());
    }

    @Test
    public void recommendPagerSwipedForwardThenBackShowsAThemeOnEachPage() {
        ViewPager pager = item(1).findViewById(R.id.ant_theme_recommend_vp);
        // The pager's pages share these views: page p shows views[p % size], so with 3 views page
        // 4 uses views[1].
        List<View> views = ((ThemeRecyclerAdapter) grid.getAdapter()).recommendViews;
        // Three pages forward, then five back; setCurrentItem clamps at page 0 if the walk would
        // go lower.
        int[] steps = {1, 1, 1, -1, -1, -1, -1, -1};
        for (int step : steps) {
            pager.setCurrentItem(pager.getCurrentItem() + step, false);
            shadowOf(Looper.getMainLooper()).idle();
            // After each move, the shared view for the current page must be attached to this
            // pager.
            assertSame(pager, views.get(pager.getCurrentItem() % views.size()).getParent());
        }
    }

    @Test
    public void recommendPageClickAppliesItsTheme() {
        ViewPager pager = item(1).findViewById(R.id.ant_theme_recommend_vp);
        View page = pager.getChildAt(0);
        page.performClick();
        // The page's tag holds the id of the theme it applies.
        assertEquals(String.valueOf(page.getTag()), prefs.getString("selected_theme_id", null));
        assertEquals(1, updateBroadcasts());
        assertFalse("0".equals(prefs.getString("selected_theme_id", null)));
    }

    @Test
    public void newRecommendHolderKeepsOnePageAdvancePerPeriod() throws InterruptedException {
        // the same adapter set again: its holders are dropped and the recommend row gets a new one
        grid.setAdapter(grid.getAdapter());
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = item(1).findViewById(R.id.ant_theme_recommend_vp);
        int start = pager.getCurrentItem();
        // Six seconds of real time pass before the looper is drained. Exactly one advance is
        // expected, so if the dropped holder still advanced alongside the new one, the pager would
        // move by two.
        Thread.sleep(6000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start + 1, pager.getCurrentItem());
    }

    @Test
    public void dividersGiveNoOffsetToAChildWithoutAPosition() {
        View theme = item(5);
        // After notifyDataSetChanged the children keep their views but have no adapter position
        // until the next layout.
        grid.getAdapter().notifyDataSetChanged();
        assertEquals(RecyclerView.NO_POSITION, grid.getChildAdapterPosition(theme));
        Rect first = new Rect();
        Rect second = new Rect();
        grid.getItemDecorationAt(0).getItemOffsets(first, theme, grid, new RecyclerView.State());
        // A freshly made RecyclerViewDividerTwo must give the same empty offsets as the grid's own
        // decoration.
        new RecyclerViewDividerTwo(activity).getItemOffsets(second, theme, grid, new RecyclerView.State());
        assertEquals(new Rect(), first);
        assertEquals(new Rect(), second);
    }
}
