/*
 * Integer constants that name Android layout and view resources, grouped by kind into two nested
 * classes. Code refers to them by name and never by value. LoadingAdView inflates
 * Layout.animate_to_loading as its placeholder and looks up Id.progressbar and Id.load_fail inside
 * it. So those three entries must stay in step with the packaged resources for the loading screen
 * to appear. Every other constant here is only declared; nothing shown reads it.
 */
package com.elnetro.adloadhelper;

/**
 * Every member is a static final int with a constant initialiser, so javac copies the value into
 * each class that uses it at compile time. If a value changes, every class that reads it has to be
 * recompiled, or that class keeps the old number in its bytecode.
 */
public final class ResourceIds {
  /**
   * These are passed to LayoutInflater.inflate. Each value must match a layout packaged with the
   * app, otherwise inflate throws Resources.NotFoundException.
   */
  public static final class Layout {
    /**
     * Values increase down the list with gaps, for example from 2131492890 to 2131492904 just
     * before animate_to_loading. Nothing shown depends on the order or the gaps, since each
     * constant is read singly by name.
     */
    public static final int abc_action_bar_title_item=2131492864;
    public static final int abc_action_bar_up_container=2131492865;
    public static final int abc_action_bar_view_list_nav_layout=2131492866;
    public static final int abc_action_menu_item_layout=2131492867;
    public static final int abc_action_menu_layout=2131492868;
    public static final int abc_action_mode_bar=2131492869;
    public static final int abc_action_mode_close_item_material=2131492870;
    public static final int abc_activity_chooser_view=2131492871;
    public static final int abc_activity_chooser_view_list_item=2131492872;
    public static final int abc_alert_dialog_button_bar_material=2131492873;
    public static final int abc_alert_dialog_material=2131492874;
    public static final int abc_alert_dialog_title_material=2131492875;
    public static final int abc_dialog_title_material=2131492876;
    public static final int abc_expanded_menu_layout=2131492877;
    public static final int abc_list_menu_item_checkbox=2131492878;
    public static final int abc_list_menu_item_icon=2131492879;
    public static final int abc_list_menu_item_layout=2131492880;
    public static final int abc_list_menu_item_radio=2131492881;
    public static final int abc_popup_menu_header_item_layout=2131492882;
    public static final int abc_popup_menu_item_layout=2131492883;
    public static final int abc_screen_content_include=2131492884;
    public static final int abc_screen_simple=2131492885;
    public static final int abc_screen_simple_overlay_action_mode=2131492886;
    public static final int abc_screen_toolbar=2131492887;
    public static final int abc_search_dropdown_item_icons_2line=2131492888;
    public static final int abc_search_view=2131492889;
    public static final int abc_select_dialog_material=2131492890;
    /**
     * LoadingAdView.initLoadingView inflates this layout as the placeholder. The layout must
     * contain a ProgressBar with Id.progressbar and an ImageView with Id.load_fail. If a view is
     * missing, findViewById gives null and the following setVisibility throws. If a view has a
     * different type, the cast throws. Either exception is swallowed in loadOrShowAd, before
     * addView and before either ad load starts, so the layout is left with no placeholder and no
     * request.
     */
    public static final int animate_to_loading=2131492904;
    public static final int google_adview=2131492978;
    public static final int notification_action=2131492991;
    public static final int notification_action_tombstone=2131492992;
    public static final int notification_media_action=2131492993;
    public static final int notification_media_cancel_action=2131492994;
    public static final int notification_template_big_media=2131492995;
    public static final int notification_template_big_media_custom=2131492996;
    public static final int notification_template_big_media_narrow=2131492997;
    public static final int notification_template_big_media_narrow_custom=2131492998;
    public static final int notification_template_custom_big=2131492999;
    public static final int notification_template_icon_group=2131493000;
    public static final int notification_template_lines_media=2131493001;
    public static final int notification_template_media=2131493002;
    public static final int notification_template_media_custom=2131493003;
    public static final int notification_template_part_chronometer=2131493004;
    public static final int notification_template_part_time=2131493005;
    public static final int select_dialog_item_material=2131493018;
    public static final int select_dialog_multichoice_material=2131493019;
    public static final int select_dialog_singlechoice_material=2131493020;
    public static final int support_simple_spinner_dropdown_item=2131493027;
    public static final int tooltip=2131493029;
  }
  /**
   * These are looked up with findViewById. A value that is absent from the inflated hierarchy
   * gives null rather than an exception, so any failure shows up at the first use of the view.
   */
  public static final class Id {
    /**
     * Values ascend from action0 down to wrap_content. The two entries after wrap_content do not
     * follow that order.
     */
    public static final int action0=2131361820;
    public static final int action_bar=2131361831;
    public static final int action_bar_activity_content=2131361832;
    public static final int action_bar_container=2131361833;
    public static final int action_bar_root=2131361834;
    public static final int action_bar_spinner=2131361835;
    public static final int action_bar_subtitle=2131361836;
    public static final int action_bar_title=2131361837;
    public static final int action_container=2131361838;
    public static final int action_context_bar=2131361839;
    public static final int action_divider=2131361840;
    public static final int action_image=2131361841;
    public static final int action_menu_divider=2131361842;
    public static final int action_menu_presenter=2131361843;
    public static final int action_mode_bar=2131361844;
    public static final int action_mode_bar_stub=2131361845;
    public static final int action_mode_close_button=2131361846;
    public static final int action_text=2131361847;
    public static final int actions=2131361848;
    public static final int activity_chooser_view_content=2131361852;
    public static final int adView=2131361853;
    public static final int add=2131361867;
    public static final int alertTitle=2131361872;
    public static final int async=2131361907;
    public static final int auto=2131361908;
    public static final int blocking=2131361924;
    public static final int buttonPanel=2131361938;
    public static final int cancel_action=2131361944;
    public static final int center=2131361958;
    public static final int checkbox=2131361964;
    public static final int chronometer=2131361966;
    public static final int contentPanel=2131361974;
    public static final int custom=2131361985;
    public static final int customPanel=2131361986;
    public static final int decor_content_parent=2131361996;
    public static final int default_activity_button=2131361998;
    public static final int edit_query=2131362021;
    public static final int email=2131362022;
    public static final int end_padder=2131362043;
    public static final int expand_activities_button=2131362047;
    public static final int expanded_menu=2131362048;
    public static final int forever=2131362081;
    public static final int home=2131362133;
    public static final int icon=2131362137;
    public static final int icon_group=2131362138;
    public static final int image=2131362144;
    public static final int info=2131362157;
    public static final int italic=2131362163;
    public static final int item_touch_helper_previous_elevation=2131362167;
    public static final int line1=2131362200;
    public static final int line3=2131362201;
    public static final int listMode=2131362202;
    public static final int list_item=2131362203;
    public static final int media_actions=2131362233;
    public static final int message=2131362234;
    public static final int multiply=2131362241;
    public static final int none=2131362256;
    public static final int normal=2131362257;
    public static final int notification_background=2131362258;
    public static final int notification_main_column=2131362259;
    public static final int notification_main_column_container=2131362260;
    public static final int parentPanel=2131362267;
    public static final int progress_circular=2131362288;
    public static final int progress_horizontal=2131362289;
    public static final int radio=2131362292;
    public static final int right_icon=2131362337;
    public static final int right_side=2131362338;
    public static final int screen=2131362345;
    public static final int scrollIndicatorDown=2131362347;
    public static final int scrollIndicatorUp=2131362348;
    public static final int scrollView=2131362349;
    public static final int search_badge=2131362357;
    public static final int search_bar=2131362358;
    public static final int search_button=2131362359;
    public static final int search_close_btn=2131362360;
    public static final int search_edit_frame=2131362361;
    public static final int search_go_btn=2131362362;
    public static final int search_mag_icon=2131362363;
    public static final int search_plate=2131362364;
    public static final int search_src_text=2131362365;
    public static final int search_voice_btn=2131362366;
    public static final int select_dialog_listview=2131362372;
    public static final int shortcut=2131362387;
    public static final int spacer=2131362399;
    public static final int split_action_bar=2131362400;
    public static final int src_atop=2131362402;
    public static final int src_in=2131362403;
    public static final int src_over=2131362404;
    public static final int status_bar_latest_event_content=2131362406;
    public static final int submenuarrow=2131362409;
    public static final int submit_area=2131362410;
    public static final int tabMode=2131362417;
    public static final int text=2131362421;
    public static final int text2=2131362422;
    public static final int textSpacerNoButtons=2131362424;
    public static final int textSpacerNoTitle=2131362425;
    public static final int time=2131362436;
    public static final int title=2131362437;
    public static final int titleDividerNoCustom=2131362438;
    public static final int title_template=2131362439;
    public static final int toolbar=2131362440;
    public static final int topPanel=2131362442;
    public static final int uniform=2131362479;
    public static final int up=2131362480;
    public static final int url=2131362481;
    public static final int wrap_content=2131362502;
    /**
     * Numerically this falls between list_item (2131362203) and media_actions (2131362233), and
     * progressbar falls between progress_horizontal and radio. Neither repeats another value in
     * this class. LoadingAdView casts this view to ImageView and makes it VISIBLE when a load
     * fails. While it is visible, a tap on the placeholder retries.
     */
    public static final int load_fail=2131362221;
    /**
     * LoadingAdView casts this view to ProgressBar. It is VISIBLE when the placeholder is built
     * and becomes GONE when a load fails.
     */
    public static final int progressbar=2131362290;
  }
}
