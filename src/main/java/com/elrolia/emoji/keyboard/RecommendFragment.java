/*
 * Shows a two-column grid of themes grouped into sections, plus a list of preview views built from
 * the first recommended category. onCreateView inflates the layout and builds the preview views
 * from one theme config. It then builds the grid from a second config and hands both the sections
 * and the preview views to the adapter. The adapter's span lookup is installed through
 * attachLayoutManager. Its auto scrolling is switched on when the grid is set up and switched off
 * again in onDestroyView.
 */
package com.elrolia.emoji.keyboard;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrolia.emoji.keyboard.adapter.RecyclerViewDivider;
import com.elrolia.emoji.keyboard.adapter.ThemeRecyclerAdapter;
import com.elrolia.emoji.keyboard.theme.ThemeCategory;
import com.elrolia.emoji.keyboard.theme.ThemeHelper;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class RecommendFragment extends Fragment {
    /**
     * Static, so every instance shares it; each loadRecommendItems call overwrites it with the
     * theme count of the first recommended category.
     */
    private static int firstGroupSize = 0; // Recommend theme first group size

    private ArrayList<ThemeCategory> themeGroups;

    private RecyclerView recyclerView;
    private ThemeRecyclerAdapter adapter;
    private GridLayoutManager layoutManager;
    private LinkedList<View> itemViews;

    private String className = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_fragment_rv);
        // Built afresh with each view; must run before setupRecyclerView, because the adapter is
        // built with itemViews.
        itemViews = new LinkedList<>();
        loadRecommendItems();
        setupRecyclerView();

        return view;
    }

    private void loadRecommendItems() {
        // Assumes the config yields at least one category: get(0) below throws
        // IndexOutOfBoundsException on an empty list.
        ArrayList<ThemeCategory> categories = ThemeHelper.parseCategories(
                ThemeHelper.loadConfig(getContext(), "keyboard_theme_recommend"));

        firstGroupSize = categories.get(0).getThemes().size();
        for (CustomThemeItem theme : categories.get(0).getThemes()) {
            // Inflated with a null parent, so the view carries no layout params until it is
            // attached to a parent.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pager_item, null);
            SimpleDraweeView viewPagerItemImage = (SimpleDraweeView) view.findViewById(R.id.item_imageview);
            if(theme.getPreviewImage().startsWith("http://") || theme.getPreviewImage().startsWith("https://")) {
                viewPagerItemImage.setImageURI(Uri.parse(theme.getPreviewImage()));
            } else {
                int id = ThemeHelper.getResourceId(getContext(), theme.getPreviewImage());
                viewPagerItemImage.setImageURI(Uri.parse("res:///" + id));
            }

            // The theme id travels with the view as its tag.
            view.setTag(theme.getThemeId());
            itemViews.add(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is only assigned in setupRecyclerView, so the check covers a fragment whose
        // view setup never reached it.
        if(adapter != null) {
            adapter.setAutoScrolling(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupRecyclerView() {
        themeGroups = ThemeHelper.parseCategories(
                ThemeHelper.loadConfig(getContext(), "keyboard_theme_confignew"));

        // Two spans: the adapter's span lookup gives headers and some sections both spans and the
        // rest one each.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        adapter = new ThemeRecyclerAdapter(getContext(), themeGroups, itemViews);
        recyclerView.setAdapter(adapter);
        // Must run after the layout manager exists; it replaces that manager's SpanSizeLookup,
        // which RecyclerViewDivider reads to find single-span items.
        adapter.attachLayoutManager(layoutManager);

        adapter.setAutoScrolling(true);
    }
}
