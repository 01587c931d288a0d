/*
 * Static helpers for themes: loadConfig reads a config asset as text, and parseCategories turns
 * that text into ThemeCategory lists. The other methods open store pages and links, look up
 * drawables by name, and reach an installed theme APK's context.
 */
package com.elrolia.emoji.keyboard.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elrolia.emoji.keyboard.ImeApplication;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the theme configs and opens what a theme needs.
 */
public class ThemeHelper {
    /** Opens the store page of the given package: the store app, or the web store page. */
    public static void downloadTheme(Context context, String packageName) {
        // The market: scheme opens the store app's page for the package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app for market: links, the same page is opened as a web address.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        try {
            // Even the web address can find no browser; then the failure is only printed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The text of a theme config in the app's assets. */
    public static String loadConfig(Context context, String assetName) {
        // The whole asset is read into memory and decoded as UTF-8.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the text "[]" is returned, which parseCategories turns into an
            // empty list.
            return "[]";
        }
    }

    /** The categories of a theme config, in its order. */
    public static ArrayList<ThemeCategory> parseCategories(String config) {
        ArrayList<ThemeCategory> categories = new ArrayList<>();
        try {
            // The text must be a JSON array of category objects, kept in their order.
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.getJSONObject(i);
                // A category without "themes" gets an empty list.
                JSONArray items = category.optJSONArray("themes");
                ArrayList<CustomThemeItem> themes = new ArrayList<>();
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // "id" is required: getInt throws when it is missing, and that ends the whole
                    // parse. Package, link and name_and_id stay null when missing, while name and
                    // preview become "".
                    themes.add(new CustomThemeItem(item.getInt("id"), item.optString("name"), item.optString("preview"),
                            item.optString("package", null), item.optInt("kind"), item.optString("link", null),
                            item.optString("name_and_id", null)));
                }
                categories.add(new ThemeCategory(category.optString("name"), category.optString("type"), themes));
            }
        } catch (JSONException e) {
            // After a parse error the categories finished before it are returned; the failing one
            // and all after it are dropped.
            e.printStackTrace();
        }
        return categories;
    }

    /** The id of the drawable of that name, or 0. */
    public static int getResourceId(Context context, String drawableName) {
        // getIdentifier returns 0 when this package has no drawable of that name.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /** Opens the other app's link. */
    public static void openLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no app to open the link, the failure is only printed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The context of the installed theme APK, or null. */
    public static Context getPackageContext(String packageName) {
        try {
            // CONTEXT_IGNORE_SECURITY allows loading the other package's code; a package that is
            // not installed gives NameNotFoundException and so null.
            return ImeApplication.getInstance().createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
