/*
 * Hosts the main screen: a five-tab pager of theme, customize, emoji, sound and font fragments
 * under a toolbar, plus a side drawer with four entries. A banner stays on screen until the
 * keyboard is both enabled and current. onCreate loads the default preferences, builds the views,
 * refreshes the keyboard status and counts launches, showing a rating screen on the second launch.
 * The keyboard status is read again on every window focus change, so the banner follows changes
 * made elsewhere. The rating screen variant is chosen at random once and stored through RateUtils.
 */
package com.elrolia.emoji.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.utils.ImeStatusUtils;
import com.elrolia.emoji.keyboard.adapter.TabPagerAdapter;
import com.elrolia.emoji.keyboard.custom.CustomizeFragment;
import com.elrolia.emoji.keyboard.emoji.EmojiFragment;
import com.elrolia.emoji.keyboard.font.FontFragment;
import com.elrolia.emoji.keyboard.sound.SoundFragment;
import com.elrolia.emoji.keyboard.ui.LanguageSettingActivity;
import com.elrolia.emoji.keyboard.ui.rate.RateImeFirstActivity;
import com.elrolia.emoji.keyboard.ui.rate.RateImeSecondActivity;
import com.elrolia.emoji.keyboard.utils.ImeStatus;
import com.elrolia.emoji.keyboard.utils.ImeSwitchHelper;
import com.elrolia.emoji.keyboard.utils.NetworkUtils;
import com.elrolia.emoji.keyboard.utils.RateUtils;
import com.elrolia.emoji.keyboard.utils.StringResourceUtils;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

public class MainShowActivity extends AppCompatActivity implements View.OnClickListener {


    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private String simpleName;
    /**
     * Parallel to titleIds: index i gives a drawer row's icon and title. The indices match the
     * cases in setupDrawer's click listener (0 settings, 1 language, 2 keyboard height, 3 rate).
     */
    private int[] iconIds = new int[]{R.drawable.sym_keyboard_settings_lxx_light, R.drawable.sym_keyboard_language_switch_lxx_light, R.drawable.keyboard_height_icon, R.drawable.rateus};
    private int[] titleIds = new int[]{R.string.foto_setting_index_setting, R.string.foto_setting_index_language,R.string.keyboard_height_str, R.string.foto_setting_index_rate_us};
    /**
     * Set by updateImeStatus; hideKeyboard does nothing while it is still null.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Clicking this banner is handled in onClick.
     */
    private LinearLayout activeImeView;
    private Handler handler = new Handler();
    private SharedPreferences preferences;

    public MainShowActivity() {
        this.simpleName = getClass().getSimpleName();
    }

    /**
     * Uses the toolbar's window token, so it needs findViews to have run first.
     */
    public void hideKeyboard() {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(toolbar.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The extras toggle_action and toggle_extra carry the two arguments to the preview activity.
     * overridePendingTransition(0, 0) turns off the switch animation.
     */
    public void launchPreview(int toggleAction, int toggleExtra) {
        Intent intent = new Intent(this, PreviewKeyboardInTabEmojiActivity.class);
        intent.putExtra("toggle_action", toggleAction);
        intent.putExtra("toggle_extra", toggleExtra);
        startActivity(intent);
        overridePendingTransition(0,0);
    }

    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.main_show_activity);
        // Must be set before updateImeStatus and countOpenAndRate, which both use preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViews();
        updateImeStatus();
        countOpenAndRate();
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.main_show_viewpager);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        activeImeView = (LinearLayout) findViewById(R.id.active_ime);
        activeImeView.setOnClickListener(this);
        // setupPager comes before setupToolbar because tabLayout.setupWithViewPager builds its
        // tabs from the adapter set there.
        setupPager();
        setupToolbar();
        setupDrawer();
    }

    private void setupDrawer() {
        drawerList.setAdapter(new ItemListAdapter());
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each case opens a screen and then closes the drawer if it is open. The return
                // and the break end the handler the same way.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(MainShowActivity.this, SettingsActivity.class);
                        MainShowActivity.this.startActivity(intent);
                        if (drawerLayout.isDrawerOpen(drawerList)) {
                            drawerLayout.closeDrawers();
                            return;
                        }
                        break;
                    case 1:
                        Intent intent_Ime = new Intent(MainShowActivity.this, LanguageSettingActivity.class);
                        // The only drawer entry started with FLAG_ACTIVITY_NEW_TASK.
                        intent_Ime.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainShowActivity.this.startActivity(intent_Ime);
                        if (drawerLayout.isDrawerOpen(drawerList)) {
                            drawerLayout.closeDrawers();
                            return;
                        }
                        break;
                    case 2:
                        Intent intentKeyboard = new Intent(MainShowActivity.this, KeyboardHeightActivity.class);
                        // With SINGLE_TOP, no second copy starts while KeyboardHeightActivity is
                        // already at the top of the stack.
                        intentKeyboard.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        MainShowActivity.this.startActivity(intentKeyboard);
                        if (drawerLayout.isDrawerOpen(drawerList)) {
                            drawerLayout.closeDrawers();
                            return;
                        }
                        break;
                    case 3:
                        showRateScreen();
                        if (drawerLayout.isDrawerOpen(drawerList)) {
                            drawerLayout.closeDrawers();
                            return;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        // Runs on both focus gain and focus loss. Any failure while refreshing is only logged.
        super.onWindowFocusChanged(focus);
        try {
            updateImeStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRateScreen() {
        boolean firstScreen;
        if (RateUtils.isRateScreenChosen()) {
            firstScreen = RateUtils.isFirstRateScreen();
        } else {
            // Math.random returns at least 0 and less than 1, so num ranges from 0 to 99. Even
            // values, 50 of the 100, pick the first screen.
            int num = (int) (Math.random() * 100);
            if (num % 2 == 0) {
                firstScreen = true;
            } else {
                firstScreen = false;
            }
            // Stored together with the chosen flag, so every later call reuses the same variant.
            RateUtils.setFirstRateScreen(firstScreen);
            RateUtils.setRateScreenChosen(true);
        }
        if (firstScreen) {
            Intent intent = new Intent(this, RateImeFirstActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, RateImeSecondActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Counts launches in pre_open_count and shows a rating screen once. On a fresh install the
     * count reads 0 and 1 is stored. The second launch reads 1, jumps the count to 3 and shows the
     * screen. Later launches store 4, 5 and so on, so the count never equals 1 again.
     */
    private void countOpenAndRate() {
        boolean firstScreen;


            int openCount = preferences.getInt("pre_open_count",0);
            if (openCount == 1) {
                preferences.edit().putInt("pre_open_count",3).apply();
                // Picks the variant the same way as showRateScreen and shares its stored choice.
                if (RateUtils.isRateScreenChosen()) {
                    firstScreen = RateUtils.isFirstRateScreen();
                } else {
                    int num = (int) (Math.random() * 100);
                    if (num % 2 == 0) {
                        firstScreen = true;
                    } else {
                        firstScreen = false;
                    }
                    RateUtils.setFirstRateScreen(firstScreen);
                    RateUtils.setRateScreenChosen(true);
                }
                if (firstScreen) {
                    Intent intent = new Intent(this, RateImeFirstActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, RateImeSecondActivity.class);
                    startActivity(intent);
                }
            } else {
                preferences.edit().putInt("pre_open_count", openCount + 1).apply();

            }


    }

    private void updateImeStatus() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The results go into static ImeStatus fields rather than this activity, so they persist
        // beyond it.
        if (ImeStatusUtils.isImeEnabled(MainShowActivity.this, inputMethodManager)) {
            ImeStatus.enabled = true;
        } else {
            ImeStatus.enabled = false;
        }

        if (ImeStatusUtils.isImeCurrent(MainShowActivity.this, inputMethodManager)) {
            ImeStatus.inUse = true;
        } else {
            ImeStatus.inUse = false;
        }

        // The banner is hidden only when both flags are true; in the other three cases it stays
        // visible.
        if (ImeStatus.enabled) {
            if (ImeStatus.inUse) {
                activeImeView.setVisibility(View.GONE);
            } else {
                // showPicker is a one-shot request. ImeSwitchHelper.showInputMethodPicker is
                // posted to run 100 ms later on this activity's handler, and the flag is cleared
                // at once so later focus changes do not post it again.
                if (ImeStatus.showPicker) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImeSwitchHelper.showInputMethodPicker(MainShowActivity.this, preferences, inputMethodManager);
                        }
                    }, 100);
                    ImeStatus.showPicker=false;
                }
                activeImeView.setVisibility(View.VISIBLE);
            }
        } else {
            activeImeView.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Tab order follows the order of the addFragment calls, and each title comes from a string
     * resource.
     */
    private void setupPager() {
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        RecommendFragment tabFragmentTheme = new RecommendFragment();
        tabAdapter.addFragment(tabFragmentTheme, getResources().getString(R.string.foto_setting_index_theme));
        CustomizeFragment tabFragmentCustom = new CustomizeFragment();
        tabAdapter.addFragment(tabFragmentCustom, getResources().getString(R.string.foto_theme_customize));
        EmojiFragment tabFragmentEmoji = new EmojiFragment();
        tabAdapter.addFragment(tabFragmentEmoji, getResources().getString(R.string.emoji));
        SoundFragment tabFragmentSound = new SoundFragment();
        tabAdapter.addFragment(tabFragmentSound, getResources().getString(R.string.sound));
        FontFragment tabFragmentFont = new FontFragment();
        tabAdapter.addFragment(tabFragmentFont, getResources().getString(R.string.font));
        viewPager.setAdapter(tabAdapter);
    }

    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.menu_list);
        actionBar.setDisplayHomeAsUpEnabled(true);
        tabLayout.setupWithViewPager(viewPager);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        actionBarDrawerToggle.syncState();
        // Registered as a drawer listener so the toggle's state follows the drawer as it opens and
        // closes.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    /**
     * When drawerLayout.isDrawerOpen(drawerList) is true, back is handled by
     * drawerLayout.closeDrawers(). Otherwise the default back behavior runs.
     */
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawers();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the activation banner is handled; clicks on any other view id do nothing.
        switch (view.getId()) {
            case R.id.active_ime:
                NetworkUtils.openImeSettings(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private class ItemListAdapter extends BaseAdapter {
        private ItemListAdapter() {
        }

        @Override
        public int getCount() {
            // The row count comes from titleIds, so iconIds must be at least as long.
            return titleIds.length;
        }

        @Override
        public Object getItem(int position) {
            return titleIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view argument is not reused.
            View itemView = getLayoutInflater().inflate(R.layout.main_show_activity_list_item, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_imageView);
            TextView textView = (TextView) itemView.findViewById(R.id.item_textview);

            // Row 2's icon is shown as it is, and every other icon is tinted dark gray. Tinting
            // casts the drawable to BitmapDrawable, so those icons must be bitmap drawables.
            if (position == 2) {
                imageView.setImageResource(iconIds[position]);
            } else {
                Bitmap bitmap=StringResourceUtils.tintDrawable((BitmapDrawable) getResources().getDrawable(iconIds[position]),getResources().getColor(android.R.color.darker_gray));
               imageView.setImageBitmap(bitmap);
            }

            textView.setText(MainShowActivity.this.getResources().getString(titleIds[position]));
            // The tag holds the title's string resource id.
            itemView.setTag(titleIds[position]);
            return itemView;
        }
    }
}
