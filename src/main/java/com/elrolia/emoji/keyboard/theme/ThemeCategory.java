/*
 * An immutable triple of name, type and theme list, built by ThemeHelper.parseCategories.
 */
package com.elrolia.emoji.keyboard.theme;

import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;

import java.util.ArrayList;

/**
 * A section of the theme grid: "recommend" names the recommend row, type "ad" marks an ad row.
 */
public class ThemeCategory {
    private final String name;
    private final String type;
    private final ArrayList<CustomThemeItem> themes;

    /**
     * The list is kept as passed, not copied.
     */
    public ThemeCategory(String name, String type, ArrayList<CustomThemeItem> themes) {
        this.name = name;
        this.type = type;
        this.themes = themes;
    }

    public ArrayList<CustomThemeItem> getThemes() {
        // This is the stored list itself, so a caller that changes it changes this category.
        return themes;
    }

    /** The name. */
    public String getName() {
        return name;
    }

    /** The type. */
    public String getType() {
        return type;
    }
}
