/*
 * Drives a sectioned RecyclerView grid of keyboard themes: each ThemeCategory in themeGroups is
 * one section, whose header is bound by bindTitleHolder and whose rows are bound by
 * bindHolderByType according to the type each holder was created with. getSectionItemViewType
 * turns the incoming odd numbers and baseViewType into ad and recommend holder types,
 * createThemeViewHolder inflates one layout per type, and ThemeViewHolder looks up only the child
 * views that type needs. Ad rows reuse one lazily built LoadingAdView per slot, which is moved
 * into whichever holder binds it. While autoScrolling is set, a background thread advances the
 * recommend row's endless ViewPager every 5 seconds through autoScrollHandler. Clicks that switch
 * theme update the shared selectedThemeId, store or apply the theme, clear keyboard caches,
 * broadcast an update action and rebind the whole list.
 */
package com.elrolia.emoji.keyboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.adshelper.BaseContainerView;
import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;
import com.android.inputmethod.keyboard.KeyboardCache;
import com.android.inputmethod.keyboard.KeyboardThemeStore;
import com.elrolia.emoji.keyboard.theme.ThemeCategory;
import com.elrolia.emoji.keyboard.theme.ThemeHelper;
import com.elrolia.emoji.keyboard.theme.apk.ApkThemeManager;
import com.elrolia.emoji.keyboard.theme.apk.APKRescourceUtil;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;
import com.elrolia.emoji.keyboard.ui.KeyboardUiManager;
import com.elrolia.emoji.keyboard.utils.DisplayUtils;
import com.elrolia.emoji.keyboard.utils.NetworkUtils;
import com.elrolia.emoji.keyboard.utils.RateUtils;
import com.elrolia.emoji.keyboard.utils.StringResourceUtils;
import com.elrolia.emoji.keyboard.utils.ThemeDownloadHelper;
import com.elrolia.emoji.keyboard.utils.ThemeRefresher;
import com.elrolia.emoji.keyboard.utils.ThemeResourceChecker;
import com.elrolia.emoji.keyboard.view.IndicatorView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The recycler adapter for the sectioned theme list.
 */
public class ThemeRecyclerAdapter extends SectionGridAdapter {

    /**
     * The constructor's context, used for string and resource lookups, network checks, screen
     * metrics, broadcasts and the application context of ad views; inflation uses the parent
     * ViewGroup's context instead.
     */
    private Context context;
    /**
     * The caller's own list, stored by reference, so sections index straight into it; after
     * changing it the caller must call refreshAdapter or another notify method, and a null list
     * yields zero sections.
     */
    private ArrayList<ThemeCategory> themeGroups;

    /**
     * Each LoadingAdView field stays null until its slot is first bound, then keeps one view for
     * the adapter's life; every bind moves that view into the current holder's container, so at
     * most one row per slot shows it at a time.
     */
    private LoadingAdView adTopView;
    /***
     * center ad
     */
    private LoadingAdView adCenterView;
    /***
     * ad 3
     */
    private LoadingAdView adThreeView;
    /***
     * ad 4
     */
    private LoadingAdView adFourView;
    /***
     * ad 5
     */
    private LoadingAdView adFiveView;
    /***
     * 广告位置7
     */
    private LoadingAdView adSlot7View;
    /***
     * 广告位置8
     */
    private LoadingAdView adSlot8View;
    /***
     * 广告位置9
     */
    private LoadingAdView adSlot9View;

    /***
     * 广告位置10
     */
    private LoadingAdView adSlot10View;
    /***
     * 广告位置11
     */
    private LoadingAdView adSlot11View;
    /***
     * 广告位置12
     */
    private LoadingAdView adSlot12View;
    /***
     * 广告位置13
     */
    private LoadingAdView adSlot13View;
    /***
     * 广告位置14
     */
    private LoadingAdView adSlot14View;
    /***
     * 广告位置15
     */
    private LoadingAdView adSlot15View;
    /***
     * 广告位置16
     */
    private LoadingAdView adSlot16View;

    /**
     * Bottom slot, bound for holder type adBottomViewType, which getSectionItemViewType returns
     * for incoming view type 5.
     */
    private LoadingAdView adBottomView;
    /**
     * Assigned in the ThemeViewHolder constructor whenever a recommend holder is created, so it
     * points at the pager of the most recently created recommend row; setupRecommendPager and
     * autoScrollHandler act on this field, not on a holder's own view.
     */
    public ViewPager recommendPager;
    /**
     * Set next to recommendPager when a recommend holder is created; the scroll thread starts only
     * when it is non-null, and onPageSelected moves its position.
     */
    private IndicatorView indicatorView;
    /**
     * Counts binds of non-empty theme cells for the adapter's whole life and is never reset, so it
     * follows the order of binds, not row positions.
     */
    private int themeRowCount;

    /**
     * Declared volatile so the scroll thread sees a value written through setAutoScrolling on
     * another thread; it starts false until setAutoScrolling(true) is called.
     */
    private volatile boolean autoScrolling;
    /**
     * Keeps the last started scroll thread so setupRecommendPager can skip starting another while
     * that one is alive.
     */
    private Thread autoScrollThread;
    private String logTag = this.getClass().getSimpleName();
    /**
     * Pages of the recommend pager, shared with the caller; the recommend row binds nothing when
     * the list is null or empty, and every pager position is reduced modulo its size.
     */
    public LinkedList<View> recommendViews;
    /**
     * A new RecommendPagerAdapter replaces this on every setupRecommendPager call.
     */
    private RecommendPagerAdapter recommendAdapter;
    /**
     * Default shared preferences of the application; theme clicks store the theme id here through
     * KeyboardThemeStore and clear diy_background_path.
     */
    private SharedPreferences prefs;
    /**
     * Holder view types read by createThemeViewHolder, ThemeViewHolder and bindHolderByType: -1 is
     * a theme cell, -2 a section title, and the non-negative values are what
     * getSectionItemViewType returns for incoming types it maps.
     */
    private final int themeItemViewType = -1;
    private final int adCenterViewType = 0;
    private final int adTopViewType = 2;
    private final int adBottomViewType = 3;
    private final int adThreeViewType = 4;
    private final int adFourViewType = 5;
    private final int adFiveViewType = 6;
    private final int adSlot7ViewType = 7;
    private final int adSlot8ViewType = 8;
    private final int adSlot9ViewType = 9;
    private final int adSlot10ViewType = 10;

    private final int adSlot11ViewType = 11;
    private final int adSlot12ViewType = 12;
    private final int adSlot13ViewType = 13;
    private final int adSlot14ViewType = 14;
    private final int adSlot15ViewType = 15;

    private final int adSlot16ViewType = 16;

    private final int reservedViewType18 = 18;
    private final int reservedViewType19 = 19;
    private final int recommendViewType = 1;
    private final int titleViewType = -2;
    /**
     * Incoming view type that getSectionItemViewType maps to the recommend row. It is public,
     * static and can be changed; because 1 is tested before it, setting it to 1 would never reach
     * the recommend row, and setting it to another odd value such as 3 would take that value away
     * from the center ad.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static int baseViewType = 0;
    /* Record the selected theme id. */
    private int selectedThemeId = 0;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * adapter and throws if that thread has none, so the adapter must be constructed on a Looper
     * thread such as the main thread.
     */
    private Handler autoScrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message moves the current pager one page on, for example from 1073741820 to
            // 1073741821; messages come only from the scroll thread, which starts after
            // recommendPager is set.
            recommendPager.setCurrentItem(recommendPager.getCurrentItem()+1);
        }
    };

    /**
     * Stores the three references as given and reads the preferences and selected theme id; no
     * view or ad work happens until rows are bound.
     */
    public ThemeRecyclerAdapter(Context context, ArrayList<ThemeCategory> allThemes, LinkedList<View> recommendViews) {
        this.context = context;
        this.themeGroups = allThemes;
        this.recommendViews = recommendViews;
        // Taken from the application context, so this is the app-wide default store whatever
        // context the caller passed.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
        // RateUtils.getSelectedThemeId() must return a decimal integer string. Integer.parseInt
        // throws NumberFormatException on anything else, including null, and the adapter is then
        // never constructed.
        selectedThemeId = Integer.parseInt(RateUtils.getSelectedThemeId());
    }

    /**
     * Read only by the scroll thread's loop condition: setting false ends the loop after its
     * current sleep, which still posts one last page advance, and setting true starts no thread,
     * since one starts only in setupRecommendPager for a pager that has no adapter yet.
     */
    public void setAutoScrolling(boolean autoScrolling) {
        this.autoScrolling = autoScrolling;
    }

    /**
     * Delegates so that every holder, titles included, is a ThemeViewHolder, which onBindHeader
     * and onBindItem cast to.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }

    /**
     * One section per category entry, null entries included, which getItemCountInSection counts as
     * empty; a null themeGroups gives 0.
     */
    @Override
    public int getSectionCount() {


        int sectionCount = 0;

        if (themeGroups != null) {

            sectionCount = themeGroups.size();

        }

        return sectionCount;
    }

    @Override
    public int getItemCountInSection(int section) {
        // A recommend section (name matched case-insensitively), or a section whose type is
        // "ad", reports at least one item even when it has no themes, so its single special row
        // still gets bound. Any other section reports its list size, or 0 when the list or the
        // category is null. An out-of-range section index throws from ArrayList.get.
        int itemCount = 0;
        if (themeGroups != null) {
            ThemeCategory themeCategory = themeGroups.get(section);
            if (themeCategory != null) {
                if (themeCategory.getThemes() != null) {
                    itemCount = themeCategory.getThemes().size();
                }
                if (themeCategory.getName() != null && themeCategory.getName().equalsIgnoreCase("recommend")) {
                    if (0 == itemCount) {
                        itemCount = 1;
                    }
                } else if (themeCategory.getType() != null && "ad".equals(themeCategory.getType())) {
                    if (0 == itemCount) {
                        itemCount = 1;
                    }
                }
            }
        }
        return itemCount;
    }

    /**
     * Translates the incoming viewType, ignoring section and position: 1 gives adTopViewType,
     * baseViewType gives recommendViewType, and the odd values 3 to 31 give the ad slots in order
     * (3 center, 5 bottom, 7 three, 9 four, 11 five, then 13 to 31 for slots 7 to 16). For example
     * an incoming 21 returns 11, so createThemeViewHolder inflates ad_container_six and
     * bindHolderByType calls bindAdSlot11. Any other value goes to the base class unchanged.
     */
    @Override
    public int getSectionItemViewType(int viewType, int section, int position) {

        int type;
        if (viewType == 1) {
            type = adTopViewType;
        } else if (viewType == baseViewType) {
            type = recommendViewType;
        } else if (viewType == 3) {
            type = adCenterViewType;
        } else if (viewType == 5) {
            type = adBottomViewType;
        } else if (viewType == 7) {
            type = adThreeViewType;
        } else if (viewType == 9) {
            type = adFourViewType;
        } else if (viewType == 11) {
            type = adFiveViewType;
        } else if (viewType == 13) {
            type = adSlot7ViewType;
        } else if (viewType == 15) {
            type = adSlot8ViewType;
        } else if (viewType == 17) {
            type = adSlot9ViewType;
        } else if (viewType == 19) {
            type = adSlot10ViewType;
        } else if (viewType == 21) {
            type = adSlot11ViewType;
        } else if (viewType == 23) {
            type = adSlot12ViewType;
        } else if (viewType == 25) {
            type = adSlot13ViewType;
        } else if (viewType == 27) {
            type = adSlot14ViewType;
        } else if (viewType == 29) {
            type = adSlot15ViewType;
        } else if (viewType == 31) {
            type = adSlot16ViewType;
        } else {
            type = super.getSectionItemViewType(viewType, section, position);
        }
        return type;
    }

    /**
     * The holder must have been created with titleViewType, since bindTitleHolder uses titleText
     * and moreLayout, which only that type looks up.
     */
    @Override
    public void onBindHeader(RecyclerView.ViewHolder viewHolder, int section) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        bindTitleHolder(themeViewHolder, section);
    }

    /**
     * offset is the row's index inside its section and becomes the index into that section's theme
     * list.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int section, int offset, int absolutePosition) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        bindHolderByType(themeViewHolder, section, offset, absolutePosition);
    }

    /**
     * Titles of recommend sections never show text, and they collapse to 0 by 0 when the section
     * has no themes. Other titles show text only for a non-empty name, and collapse when the name
     * is empty or the theme list is empty. getThemes() must be non-null here, unlike in
     * getItemCountInSection.
     */
    public void bindTitleHolder(ThemeViewHolder themeViewHolder, int section) {
        // The holder's current layout params are edited in place and reapplied with
        // setLayoutParams, so every branch below sets both width and height; otherwise a recycled
        // title would keep the size of the section it showed before.
        ThemeCategory tempThemeCategory = themeGroups.get(section);
        String categoryName = tempThemeCategory.getName();
        ArrayList<CustomThemeItem> themes = tempThemeCategory.getThemes();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) themeViewHolder.itemView.getLayoutParams();
        if (categoryName != null && categoryName.equalsIgnoreCase("recommend")) {
            if (0 == tempThemeCategory.getThemes().size()) {
                themeViewHolder.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            } else {
                // A recycled holder may still carry another title's text, more row or collapse.
                themeViewHolder.itemView.setVisibility(View.VISIBLE);
                themeViewHolder.titleText.setText("");
                themeViewHolder.moreLayout.setVisibility(View.GONE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            themeViewHolder.itemView.setLayoutParams(layoutParams);
        } else {
            // A null or empty name hides the title but leaves titleText and moreLayout as the
            // previous section left them.
            if (categoryName != null && categoryName.length() > 0) {
                themeViewHolder.itemView.setVisibility(View.VISIBLE);
                // Shows the localized name when StringResourceUtils.getStringByName finds one,
                // otherwise the raw category name.
                themeViewHolder.titleText.setText((StringResourceUtils.getStringByName(context, categoryName) != null) ? StringResourceUtils.getStringByName(context, categoryName) : categoryName);

                // The more row shows only above six themes: a section with 7 themes shows it, one
                // with 6 does not; its click listener is replaced on every bind.
                if (themes != null && themes.size() > 6) {
                    themeViewHolder.moreLayout.setVisibility(View.VISIBLE);

                    themeViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    themeViewHolder.moreLayout.setVisibility(View.GONE);
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                themeViewHolder.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Runs after the name check and overrides it, so a named section with no themes still
            // collapses to 0 by 0; a null theme list throws here.
            if (tempThemeCategory.getThemes().size() == 0) {
                themeViewHolder.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Only non-recommend titles get this tag, and no branch clears it, so a recycled
            // holder that once showed such a title keeps the tag when later bound to a recommend
            // section.
            themeViewHolder.itemView.setTag("THEMETITLE");
            themeViewHolder.itemView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Dispatches on the type the holder was created with, not on the section, so the type
     * getSectionItemViewType chose at creation picks the binder. Each ad binder and the recommend
     * setup read the container fields ThemeViewHolder filled in for that same type; a holder of
     * another type would hand them a null container and throw NullPointerException.
     */
    public void bindHolderByType(ThemeViewHolder themeViewHolder, int section, int offset, int absolutePosition) {

        switch (themeViewHolder.viewType) {
            case themeItemViewType:

                ArrayList<CustomThemeItem> tempThemes = themeGroups.get(section).getThemes();
                // Guards rows whose section has no themes, which getItemCountInSection still
                // reports as one row for recommend and ad sections; without it bindThemeItem would
                // call get(0) on an empty list. Only visibility changes here; the layout params
                // stay as they were.
                if (tempThemes.size() == 0) {
                    themeViewHolder.itemView.setVisibility(View.GONE);
                } else {
                    themeViewHolder.itemView.setVisibility(View.VISIBLE);
                    // Every second bind of a non-empty cell gets the THEME tag, counted across all
                    // binds: with four binds in a row the 2nd and 4th holders are tagged. The tag
                    // is never cleared, so a recycled holder keeps it.
                    themeRowCount++;
                    if ((themeRowCount % 2) == 0) {
                        themeViewHolder.itemView.setTag("THEME");
                    }
                    bindThemeItem(themeViewHolder, offset, tempThemes);
                }
                break;
            case adCenterViewType:
                bindCenterAd(themeViewHolder);
                break;
            case adTopViewType:
                bindTopAd(themeViewHolder);
                break;
            case adBottomViewType:
                bindBottomAd(themeViewHolder);
                break;
            case adThreeViewType:
                bindThreeAd(themeViewHolder);
                break;
            case adFourViewType:
                bindFourAd(themeViewHolder);
                break;
            case adFiveViewType:
                bindFiveAd(themeViewHolder);
                break;
            case adSlot7ViewType:
                bindAdSlot7(themeViewHolder);
                break;
            case adSlot8ViewType:
                bindAdSlot8(themeViewHolder);
                break;
            case adSlot9ViewType:
                bindAdSlot9(themeViewHolder);
                break;
            case adSlot10ViewType:
                bindAdSlot10(themeViewHolder);
                break;
            case adSlot11ViewType:
                bindAdSlot11(themeViewHolder);
                break;
            case adSlot12ViewType:
                bindAdSlot12(themeViewHolder);
                break;
            case adSlot13ViewType:
                bindAdSlot13(themeViewHolder);
                break;
            case adSlot14ViewType:
                bindAdSlot14(themeViewHolder);
                break;
            case adSlot15ViewType:
                bindAdSlot15(themeViewHolder);
                break;
            case adSlot16ViewType:
                bindAdSlot16(themeViewHolder);
                break;
            case recommendViewType:
                // With no pages the recommend row binds nothing, leaving its pager without an
                // adapter and no scroll thread started.
                if (recommendViews != null && recommendViews.size() != 0) {
                    setupRecommendPager(themeViewHolder);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds adSlot16View on the first bind only; later binds call loadOrShowAd on that same view
     * instead. The view is then detached from any earlier holder, because a View has at most one
     * parent and addView throws IllegalStateException otherwise, and added to this holder's
     * adSlot16Container, which is emptied first so views never stack up in it.
     */
    private void bindAdSlot16(ThemeViewHolder themeViewHolder) {
        if (adSlot16View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot16View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot16View.loadOrShowAd();
        }
        themeViewHolder.adSlot16Container.removeAllViews();

        if (adSlot16View.getParent() != null) {
            ((ViewGroup) (adSlot16View.getParent())).removeView(adSlot16View);

        }
        themeViewHolder.adSlot16Container.addView(adSlot16View);
        // The cast depends on the view having just been added to a RelativeLayout: addView swaps
        // parameters a RelativeLayout does not accept for RelativeLayout.LayoutParams, so moving
        // this line above addView can throw ClassCastException. CENTER_IN_PARENT centers the ad in
        // its slot.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot16View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot16View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16, using adSlot15View and adSlot15Container; reached through holder
     * type 15, which comes from incoming view type 29.
     */
    private void bindAdSlot15(ThemeViewHolder themeViewHolder) {
        if (adSlot15View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot15View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot15View.loadOrShowAd();
        }
        themeViewHolder.adSlot15Container.removeAllViews();

        if (adSlot15View.getParent() != null) {
            ((ViewGroup) (adSlot15View.getParent())).removeView(adSlot15View);

        }
        themeViewHolder.adSlot15Container.addView(adSlot15View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot15View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot15View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot14View and adSlot14Container; holder type 14, from
     * incoming view type 27.
     */
    private void bindAdSlot14(ThemeViewHolder themeViewHolder) {
        if (adSlot14View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot14View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot14View.loadOrShowAd();
        }
        themeViewHolder.adSlot14Container.removeAllViews();

        if (adSlot14View.getParent() != null) {
            ((ViewGroup) (adSlot14View.getParent())).removeView(adSlot14View);

        }
        themeViewHolder.adSlot14Container.addView(adSlot14View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot14View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot14View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot13View and adSlot13Container; holder type 13, from
     * incoming view type 25.
     */
    private void bindAdSlot13(ThemeViewHolder themeViewHolder) {
        if (adSlot13View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot13View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot13View.loadOrShowAd();
        }
        themeViewHolder.adSlot13Container.removeAllViews();

        if (adSlot13View.getParent() != null) {
            ((ViewGroup) (adSlot13View.getParent())).removeView(adSlot13View);

        }
        themeViewHolder.adSlot13Container.addView(adSlot13View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot13View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot13View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot12View and adSlot12Container; holder type 12, from
     * incoming view type 23.
     */
    private void bindAdSlot12(ThemeViewHolder themeViewHolder) {
        if (adSlot12View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot12View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot12View.loadOrShowAd();
        }
        themeViewHolder.adSlot12Container.removeAllViews();

        if (adSlot12View.getParent() != null) {
            ((ViewGroup) (adSlot12View.getParent())).removeView(adSlot12View);

        }
        themeViewHolder.adSlot12Container.addView(adSlot12View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot12View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot12View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot11View and adSlot11Container; holder type 11, from
     * incoming view type 21.
     */
    private void bindAdSlot11(ThemeViewHolder themeViewHolder) {
        if (adSlot11View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot11View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot11View.loadOrShowAd();
        }
        themeViewHolder.adSlot11Container.removeAllViews();

        if (adSlot11View.getParent() != null) {
            ((ViewGroup) (adSlot11View.getParent())).removeView(adSlot11View);

        }
        themeViewHolder.adSlot11Container.addView(adSlot11View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot11View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot11View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot10View and adSlot10Container; holder type 10, from
     * incoming view type 19.
     */
    private void bindAdSlot10(ThemeViewHolder themeViewHolder) {
        if (adSlot10View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot10View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot10View.loadOrShowAd();
        }
        themeViewHolder.adSlot10Container.removeAllViews();

        if (adSlot10View.getParent() != null) {
            ((ViewGroup) (adSlot10View.getParent())).removeView(adSlot10View);

        }
        themeViewHolder.adSlot10Container.addView(adSlot10View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot10View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot10View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot9View and adSlot9Container; holder type 9, from
     * incoming view type 17.
     */
    private void bindAdSlot9(ThemeViewHolder themeViewHolder) {
        if (adSlot9View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot9View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot9View.loadOrShowAd();
        }
        themeViewHolder.adSlot9Container.removeAllViews();

        if (adSlot9View.getParent() != null) {
            ((ViewGroup) (adSlot9View.getParent())).removeView(adSlot9View);

        }
        themeViewHolder.adSlot9Container.addView(adSlot9View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot9View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot9View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot8View and adSlot8Container; holder type 8, from
     * incoming view type 15.
     */
    private void bindAdSlot8(ThemeViewHolder themeViewHolder) {
        if (adSlot8View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot8View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot8View.loadOrShowAd();
        }
        themeViewHolder.adSlot8Container.removeAllViews();

        if (adSlot8View.getParent() != null) {
            ((ViewGroup) (adSlot8View.getParent())).removeView(adSlot8View);

        }
        themeViewHolder.adSlot8Container.addView(adSlot8View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot8View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot8View.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adSlot7View and adSlot7Container; holder type 7, from
     * incoming view type 13.
     */
    private void bindAdSlot7(ThemeViewHolder themeViewHolder) {
        if (adSlot7View == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adSlot7View = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adSlot7View.loadOrShowAd();
        }
        themeViewHolder.adSlot7Container.removeAllViews();

        if (adSlot7View.getParent() != null) {
            ((ViewGroup) (adSlot7View.getParent())).removeView(adSlot7View);

        }
        themeViewHolder.adSlot7Container.addView(adSlot7View);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adSlot7View.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adSlot7View.setLayoutParams(params);
    }

    /**
     * Same create-or-reload, detach, attach and center steps as bindAdSlot16, for adFiveView
     * inside the ad_container_five layout; holder type 6, from incoming view type 11.
     */
    private void bindFiveAd(ThemeViewHolder themeViewHolder) {
        if (adFiveView == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adFiveView = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adFiveView.loadOrShowAd();
        }
        themeViewHolder.adFiveContainer.removeAllViews();

        if (adFiveView.getParent() != null) {
            ((ViewGroup) (adFiveView.getParent())).removeView(adFiveView);

        }
        themeViewHolder.adFiveContainer.addView(adFiveView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adFiveView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adFiveView.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adFourView inside the ad_container_four layout; holder type
     * 5, from incoming view type 9.
     */
    private void bindFourAd(ThemeViewHolder themeViewHolder) {
        if (adFourView == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adFourView = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adFourView.loadOrShowAd();
        }
        themeViewHolder.adFourContainer.removeAllViews();

        if (adFourView.getParent() != null) {
            ((ViewGroup) (adFourView.getParent())).removeView(adFourView);

        }
        themeViewHolder.adFourContainer.addView(adFourView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adFourView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adFourView.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adThreeView inside the ad_container_three layout; holder type
     * 4, from incoming view type 7.
     */
    private void bindThreeAd(ThemeViewHolder themeViewHolder) {
        if (adThreeView == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adThreeView = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adThreeView.loadOrShowAd();
        }
        themeViewHolder.adThreeContainer.removeAllViews();

        if (adThreeView.getParent() != null) {
            ((ViewGroup) (adThreeView.getParent())).removeView(adThreeView);

        }
        themeViewHolder.adThreeContainer.addView(adThreeView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adThreeView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adThreeView.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adCenterView inside the ad_container_center layout; holder
     * type 0, from incoming view type 3.
     */
    private void bindCenterAd(ThemeViewHolder viewHolder) {

        if (adCenterView == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adCenterView = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adCenterView.loadOrShowAd();
        }
        viewHolder.adCenterContainer.removeAllViews();

        if (adCenterView.getParent() != null) {
            ((ViewGroup) (adCenterView.getParent())).removeView(adCenterView);

        }
        viewHolder.adCenterContainer.addView(adCenterView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adCenterView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adCenterView.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adBottomView; it is public, and a caller passing a holder of
     * any type but adBottomViewType meets a null adBottomContainer.
     */
    public void bindBottomAd(ThemeViewHolder viewHolder) {
        if (adBottomView == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adBottomView = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adBottomView.loadOrShowAd();
        }
        viewHolder.adBottomContainer.removeAllViews();

        if (adBottomView.getParent() != null) {
            ((ViewGroup) (adBottomView.getParent())).removeView(adBottomView);

        }
        viewHolder.adBottomContainer.addView(adBottomView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adBottomView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adBottomView.setLayoutParams(params);
    }

    /**
     * Same steps as bindAdSlot16 for adTopView inside the ad_container_top layout; holder type 2,
     * from incoming view type 1.
     */
    private void bindTopAd(ThemeViewHolder viewHolder) {
        if (adTopView == null) {
            BaseContainerView adsContainerView = new BaseContainerView(context.getApplicationContext());
            adTopView = new LoadingAdView(context.getApplicationContext(), adsContainerView, "YOUR_FACEBOOK_PLACEMENT_ID", new AdLoadListener() {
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
            adTopView.loadOrShowAd();
        }
        viewHolder.adTopContainer.removeAllViews();

        if (adTopView.getParent() != null) {
            ((ViewGroup) (adTopView.getParent())).removeView(adTopView);

        }
        viewHolder.adTopContainer.addView(adTopView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adTopView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adTopView.setLayoutParams(params);
    }

    /**
     * Sets up the endless recommend pager and, on first setup, starts its auto scrolling.
     */
    private void setupRecommendPager(ThemeViewHolder themeViewHolder) {
        // Works on the adapter's recommendPager and indicatorView fields, which belong to the most
        // recently created recommend holder.
        if (recommendPager != null && recommendViews.size() > 0) {
            // The scroll thread starts only while this pager has no adapter yet and an indicator
            // exists, and only when no scroll thread of this adapter is still running, so neither
            // a rebind of the same pager nor a new recommend holder starts a second one. The loop
            // sleeps 5 seconds, then posts one page advance to whichever pager is current. An
            // interrupt only cuts that sleep short; the loop ends only when autoScrolling is false.
            if (recommendPager.getAdapter() == null && indicatorView != null) {
                // The dot count is set only on a pager's first setup; later rebinds keep that
                // count even if recommendViews has changed size since.
                indicatorView.setCountItems(recommendViews.size());
                if (autoScrollThread == null || !autoScrollThread.isAlive()) {
                    autoScrollThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on each pass; if autoScrolling is false when the thread
                            // starts, the thread ends at once without posting anything.
                            while (autoScrolling) {
                                try {
                                    // The first page advance comes 5 seconds after the thread
                                    // starts, then one every 5 seconds.
                                    Thread.sleep(5000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Posting through the Handler moves the page change onto the
                                // Handler's Looper thread, since a ViewPager may only be changed
                                // on the UI thread.
                                autoScrollHandler.sendEmptyMessage(0);
                            }
                        }
                    });
                    autoScrollThread.start();
                }
            }
            // A new adapter on every bind resets the pager to the start position below, so any
            // rebind of the recommend row, refreshAdapter included, returns to the first page.
            // With 4 pages the start is 1073741823 - 1073741823 % 4 = 1073741823 - 3 = 1073741820,
            // and 1073741820 % 4 = 0.
            recommendAdapter = new RecommendPagerAdapter();
            recommendPager.setAdapter(recommendAdapter);
            /* start in the middle of the endless range, aligned to the first view */
            recommendPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % recommendViews.size());
            // setOnPageChangeListener replaces any earlier listener, so one indicator update runs
            // per page change.
            recommendPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the endless position back to a page: with 4 pages, position 1073741821
                    // gives page 1.
                    int realPosition = position % recommendViews.size();
                    try {
                        indicatorView.setItemPosition(realPosition);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Presents recommendViews as an endless pager: the count is Integer.MAX_VALUE and each
     * position reuses the view at position modulo the list size, so one View serves many positions
     * and the list must not be empty while the pager is shown, as modulo 0 throws
     * ArithmeticException.
     */
    public class RecommendPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View curView = recommendViews.get(position % recommendViews.size());
            // Since positions share views, the view may still be attached at a neighbouring
            // position (with 2 pages, positions 10, 11 and 12 use views 0, 1 and 0); detaching it
            // first keeps addView from throwing IllegalStateException.
            if (curView.getParent() != null) {
                ((ViewGroup) (curView.getParent())).removeView(curView);

            }
            container.addView(curView);
            // The clicked view's tag must be an Integer or null; any other type throws
            // ClassCastException on the cast below. Ids above 20000 do nothing. Ids of 20000 or
            // less do nothing while NetworkUtils.isNetworkConnected(context) is false.
            curView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new listener is set on every instantiation, replacing the previous one on
                    // the same view; the page's tag carries the theme id, and this adapter never
                    // sets that tag.
                    Object needToDownloadObject = view.getTag();

                    if (needToDownloadObject != null) {
                        int needToDownloadThemeId = (Integer) needToDownloadObject;

                        if ((needToDownloadThemeId <= 20000) && (false == NetworkUtils.isNetworkConnected(context))) {

                        } else if (needToDownloadThemeId <= 20000){
                            // selectedThemeId changes before the comparison, so the old value is
                            // kept only long enough to detect a click on the already selected
                            // theme. In that case only ThemeRefresher.refresh runs.
                            int firstOldThemeId = selectedThemeId;
                            selectedThemeId = needToDownloadThemeId;
                        /*clicked on the same theme item */
                            if (firstOldThemeId == selectedThemeId) {
                                ThemeRefresher.refresh(context);
                            } else {
                                // Repeats the kind-0 branch of onThemeItemClick step for step:
                                // store the id as a decimal string, reload the keyboard UI, rebind
                                // the list, clear KeyboardCache, clear the DIY background path,
                                // reset ApkThemeManager, broadcast the update action and refresh.
                                // Keep the two paths in step when changing either.
                                KeyboardThemeStore
                                        .saveThemeId("" + selectedThemeId, prefs);
                                KeyboardUiManager.getInstance().reload();
                                refreshAdapter();
                                KeyboardCache.clear();
                                prefs.edit().putString("diy_background_path", "").apply();
                       /* diy background theme reset */

                                ApkThemeManager.getInstance().reset();
                                context.sendBroadcast(new Intent("com.wallpapers.photos.emoji.input.gif.theme.keybaord.update.theme.action"));
                      /* The switch effect of sending theme changes outside.*/
                                ThemeRefresher.refresh(context);
                            }
                        }

                    }


                }
            });

            return curView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * bind theme
     */
    private void bindThemeItem(ThemeViewHolder holder, int offset, ArrayList<CustomThemeItem> tempThemes) {
        // offset must be below the list size, which holds because getItemCountInSection reports
        // the list size for a non-empty section; getPreviewImage() must be non-null, since
        // startsWith is called on it.
        final CustomThemeItem item = tempThemes.get(offset);
        bindThemeItemState(holder, item);
        if (item.getPreviewImage().startsWith("http://") || item.getPreviewImage().startsWith("https://")) {
            holder.themeImage.setImageURI(Uri.parse(item.getPreviewImage()));
        } else {//local theme images
            int resId = ThemeHelper.getResourceId(context, item.getPreviewImage());
            holder.themeImage.setImageURI(Uri.parse("res:///" + resId));
        }

        // When StringResourceUtils.getStringByName finds no string for item.getName(), the raw
        // value is shown instead.
        holder.titleText.setText((StringResourceUtils.getStringByName(context, item.getName()) == null) ? item.getName() : StringResourceUtils.getStringByName(context, item.getName()));
        // The listener captures this bind's item and is replaced on each rebind, so a recycled
        // cell opens the theme it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onThemeItemClick(item);
            }

        });

    }

    /**
     * Every branch sets both adMarkIcon and themeTypeIcon visibility, so a recycled cell never
     * keeps the icons of an earlier theme. Kind 4 is tested before the selected id, so a kind-4
     * item shows the ad-choice mark even when its id equals selectedThemeId; for any other kind
     * the selected theme shows res_theme_using in adMarkIcon.
     */
    private void bindThemeItemState(ThemeViewHolder holder, CustomThemeItem item) {
        int themeState = item.getKind();
        if (themeState == 4) {
            holder.adMarkIcon.setVisibility(View.VISIBLE);
            holder.adMarkIcon.setImageResource(R.drawable.foto_ad_choice);
            holder.themeTypeIcon.setVisibility(View.GONE);

        } else {
            holder.adMarkIcon.setVisibility(View.GONE);

            if (item.getThemeId() == selectedThemeId) {
                holder.themeTypeIcon.setVisibility(View.GONE);
                holder.adMarkIcon.setVisibility(View.VISIBLE);
                holder.adMarkIcon.setImageResource(R.drawable.res_theme_using);
          /* local theme is usable all the time */
            } else if (themeState == 0) {
                holder.themeTypeIcon.setVisibility(View.GONE);

            } else {
                // For kinds other than 0 and 4 the cell shows the download icon until
                // ThemeResourceChecker reports the package installed by either check; the sticker
                // check runs first.
                boolean isDownloaded = ThemeResourceChecker.isStickerThemeInstalled(context, item.getPackageName());
                if (isDownloaded) {
                    // Binding changes the item itself: when the sticker theme is installed, its
                    // name becomes the package name with "strickers." removed. The same happens
                    // again in onThemeItemClick.
                    item.setName(item.getPackageName().replace("strickers.", ""));
                } else {
                    isDownloaded = ThemeResourceChecker.isThemeInstalled(context, item.getPackageName());
                }
                if (isDownloaded) {
                    holder.themeTypeIcon.setVisibility(View.GONE);

                } else {
                    holder.themeTypeIcon.setImageResource(R.drawable.foto_theme_item_download);
                    holder.themeTypeIcon.setVisibility(View.VISIBLE);

                }
            }
        }

    }

    /**
     * Dispatches on item.getKind(). State 0 switches to a built-in theme, but only while
     * NetworkUtils.isNetworkConnected(context) is true. State 4 hands item.getLink() to
     * ThemeHelper.openLink. State 3 applies a downloaded theme or starts a download. States 1, 2
     * and any other value do nothing.
     */
    private void onThemeItemClick(CustomThemeItem item) {

        // The same-theme test works because the old id is saved before selectedThemeId is
        // overwritten, so clicking the current theme again only refreshes. Unlike kind 3, this
        // path stores the id through KeyboardThemeStore and drops any APK theme through
        // ApkThemeManager.reset().
        if (item.getKind() == 0) {//switch local theme
            if (false == NetworkUtils.isNetworkConnected(context)) {

            } else {
                int firstOldThemeId = selectedThemeId;
                selectedThemeId = item.getThemeId();
            /*clicked on the same theme item */
                if (firstOldThemeId == selectedThemeId) {
                    ThemeRefresher.refresh(context);
                } else {
                    KeyboardThemeStore
                            .saveThemeId("" + selectedThemeId, prefs);
                    KeyboardUiManager.getInstance().reload();
                    // refreshAdapter runs after selectedThemeId has changed, so rebound cells move
                    // the in-use mark to the new theme.
                    refreshAdapter();
                    KeyboardCache.clear();
                    prefs.edit().putString("diy_background_path", "").apply();
                    /* diy background theme reset */

                    ApkThemeManager.getInstance().reset();
                    context.sendBroadcast(new Intent("com.wallpapers.photos.emoji.input.gif.theme.keybaord.update.theme.action"));
                    /* The switch effect of sending theme changes outside.*/
                    ThemeRefresher.refresh(context);
                }
            }

        } else if (item.getKind() == 4) {

            DisplayUtils.logFeatureEvent("FEATURE_OTHER_APP");
            // DisplayUtils.logFeatureEvent is called with "FEATURE_OTHER_APP" before
            // ThemeHelper.openLink receives item.getLink().
            ThemeHelper.openLink(context, item.getLink());


        } else if (item.getKind() == 3) {
            // Checks the sticker package first and, when found, renames the item as
            // bindThemeItemState does; only when neither check reports the package installed is
            // the detail screen opened through ThemeDownloadHelper.
            boolean isDownloaded = ThemeResourceChecker.isStickerThemeInstalled(context, item.getPackageName());

            if (isDownloaded) {
                item.setName(item.getPackageName().replace("strickers.", ""));
            } else {
                isDownloaded = ThemeResourceChecker.isThemeInstalled(context, item.getPackageName());
            }
            if (isDownloaded) {
                int firstOldThemeId = selectedThemeId;
                selectedThemeId = item.getThemeId();

                /*clicked on the same theme item*/
                if (firstOldThemeId == selectedThemeId) {
                    // Clicking the selected theme again returns after this refresh only while an
                    // APK theme is current; with none current it falls through and applies the
                    // package again.
                    ThemeRefresher.refresh(context);
                    if (ApkThemeManager.getInstance().getCurrent() != null) {
                        return;
                    }
                }
                // Unlike the kind-0 path, nothing is stored through KeyboardThemeStore here; the
                // theme lives in ApkThemeManager's current APKRescourceUtil, built on the context
                // that ThemeHelper.getPackageContext returns for the item's package.
                Context hostContext = ThemeHelper.getPackageContext(item.getPackageName());

                // A null host context leaves the current theme in place. The current theme APK is
                // released before the new APKRescourceUtil replaces it.
                if (hostContext != null) {
                    if (ApkThemeManager.getInstance().getCurrent() != null) {
                        ApkThemeManager.getInstance().getCurrent().release();
                    }
                    // The DIY background path is cleared before the new APK theme is set and the
                    // keyboard UI is reloaded.
                    prefs.edit().putString("diy_background_path", "").apply();
                    ApkThemeManager.getInstance().setCurrent(new APKRescourceUtil(hostContext));
                    KeyboardUiManager.getInstance().reload();
                    refreshAdapter();
                    KeyboardCache.clear();
                    context.sendBroadcast(new Intent(
                            "com.wallpapers.photos.emoji.input.gif.theme.keybaord.update.theme.action"));
                    /* The switch effect of sending theme changes outside.*/
                    ThemeRefresher.refresh(context);

                }

            } else {
                // When the package is not installed, the whole item goes to
                // ThemeDownloadHelper.openThemeDetail and nothing else changes, selectedThemeId
                // included.
                ThemeDownloadHelper.openThemeDetail(context, item);
            }
        }

    }

    /**
     * refresh theme
     */
    public void refreshAdapter() {
        // Rebinds every row: the recommend row gets a new pager adapter and returns to its first
        // page, and each bound ad row calls loadOrShowAd on its existing ad view.
        notifyDataSetChanged();
    }

    /**
     * Create a view holder by passing the view group and item view type.
     *
     * @return The view holder
     */
    public ThemeViewHolder createThemeViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflates with attachToRoot false, leaving RecyclerView to add the view. Slots 7 to 16
        // all inflate ad_container_six, and their holders differ only in which container field
        // keeps it. A type with no case here, such as 18 or 19, leaves view null, and
        // RecyclerView.ViewHolder rejects a null itemView with IllegalArgumentException.
        View view = null;
        switch (viewType) {
            case themeItemViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.foto_resource_list_item, viewGroup, false);
                break;
            case adCenterViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_center, viewGroup, false);
                break;
            case adTopViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_top, viewGroup, false);
                break;
            case adBottomViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_bottom, viewGroup, false);
                break;
            case recommendViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ant_theme_recommend, viewGroup, false);
                break;
            case titleViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.foto_theme_selection_title, viewGroup, false);
                break;
            case adThreeViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_three, viewGroup, false);
                break;
            case adFourViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_four, viewGroup, false);
                break;
            case adFiveViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_five, viewGroup, false);
                break;
            case adSlot7ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot8ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot9ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot10ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot11ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot12ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot13ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot14ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;
            case adSlot15ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;

            case adSlot16ViewType:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_container_six, viewGroup, false);
                break;

            default:
                break;
        }
        return new ThemeViewHolder(view, viewType);

    }

    /**
     * Keeps the type it was created with and looks up only the child views that type needs,
     * leaving every other field null; as an inner class, a recommend holder also writes the
     * adapter's recommendPager and indicatorView.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public int viewType;
        SimpleDraweeView themeImage;
        ImageView themeTypeIcon;
        ImageView adMarkIcon;

        TextView titleText;
        LinearLayout moreLayout;
        RelativeLayout adCenterContainer;
        RelativeLayout adBottomContainer;

        RelativeLayout recommendContainer;
        RelativeLayout adTopContainer;
        RelativeLayout adThreeContainer;
        RelativeLayout adFourContainer;
        RelativeLayout adFiveContainer;
        RelativeLayout adSlot7Container;
        RelativeLayout adSlot8Container;
        RelativeLayout adSlot9Container;
        RelativeLayout adSlot10Container;

        RelativeLayout adSlot11Container;
        RelativeLayout adSlot12Container;
        RelativeLayout adSlot13Container;
        RelativeLayout adSlot14Container;
        RelativeLayout adSlot15Container;
        RelativeLayout adSlot16Container;

        public ThemeViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (this.viewType == themeItemViewType) {
                themeImage = (SimpleDraweeView) itemView.findViewById(R.id.res_theme_center_ic);
                // If setting the placeholder drawable fails, even with OutOfMemoryError, a plain
                // ColorDrawable placeholder is used instead.
                try {
                    themeImage.getHierarchy().setPlaceholderImage(R.drawable.foto_image_loading);
                } catch (Exception | OutOfMemoryError error) {
                    themeImage.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#b3767676")));
                }
                // The image height comes from computeImageHeight and so depends on screen width,
                // not on the loaded image, giving every theme cell the same height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeImageHeight());
                themeImage.setLayoutParams(params);
                themeTypeIcon = (ImageView) itemView.findViewById(R.id.iv_foto_theme_type);
                adMarkIcon = (ImageView) itemView.findViewById(R.id.iv_foto_resource_item_type_ad);
                titleText = (TextView) itemView.findViewById(R.id.res_theme_name);
            } else if (this.viewType == titleViewType){
                titleText = (TextView) itemView.findViewById(R.id.foto_theme_selection_title);
                moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_foto_theme_selection_more);
            } else if (this.viewType == adCenterViewType) {
                adCenterContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container_center);
            }   else if (this.viewType == adBottomViewType) {
                adBottomContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container_bottom);
            } else if (this.viewType == recommendViewType) {
                // These assignments write the adapter's fields, not the holder's, so each new
                // recommend holder redirects setupRecommendPager and autoScrollHandler to its own
                // pager and indicator.
                recommendContainer = (RelativeLayout) itemView.findViewById(R.id.rec_parent);
                recommendPager = (ViewPager) itemView.findViewById(R.id.ant_theme_recommend_vp);
                indicatorView = (IndicatorView) itemView.findViewById(R.id.indicator_view);
            } else if (this.viewType == adTopViewType) {
                adTopContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container_top);
            } else if (this.viewType == adThreeViewType) {
                adThreeContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container_three);
            } else if (this.viewType == adFourViewType) {
                adFourContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container_four);
            } else if (this.viewType == adFiveViewType) {
                adFiveContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container_five);
            }else if (this.viewType == adSlot7ViewType) {
                // Slot holders 7 to 16 all find the same ad_container_six id, and each stores it
                // in the field its own binder reads.
                adSlot7Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            } else if (this.viewType == adSlot8ViewType) {
                adSlot8Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            } else if (this.viewType == adSlot9ViewType) {
                adSlot9Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }  else if (this.viewType == adSlot10ViewType) {
                adSlot10Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }  else if (this.viewType == adSlot11ViewType) {
                adSlot11Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }  else if (this.viewType == adSlot12ViewType) {
                adSlot12Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }else if (this.viewType == adSlot13ViewType) {
                adSlot13Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            } else if (this.viewType == adSlot14ViewType) {
                adSlot14Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }  else if (this.viewType == adSlot15ViewType) {
                adSlot15Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }  else if (this.viewType == adSlot16ViewType) {
                adSlot16Container = (RelativeLayout) itemView.findViewById(R.id.ad_container_six);
            }
        }

        /**
         * Half of the screen width minus DisplayUtils.dpToPx(context, 4.0F), scaled by 71.028...%.
         * With values 1080 and 12: (1080 - 12) / 2 = 534, and 534 * 71.028 / 100 = 379 after
         * truncation.
         */
        private int computeImageHeight() {
            return (int) (((DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 4.0F)) / 2) * 71.02803738317758 / 100);
        }

    }
}
