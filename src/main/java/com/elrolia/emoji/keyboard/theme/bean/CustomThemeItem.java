/*
 * A Parcelable theme entry built from one JSON item by ThemeHelper.parseCategories, or rebuilt
 * from a Parcel so it can pass between components. All fields are set by the constructor; only the
 * name can change afterwards.
 */
package com.elrolia.emoji.keyboard.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One theme of the grid. Its kind: 0 built in, 3 a theme APK, 4 another app; 1 and 2 do nothing.
 */
public class CustomThemeItem implements Parcelable {
    private int themeId;
    private String name;
    private String previewImage;
    private String packageName;
    private int kind;
    private String link;
    private String themeNameAndId;

    /**
     * Any string may be null; parseCategories passes null for a missing package, link or
     * name_and_id.
     */
    public CustomThemeItem(int themeId, String name, String previewImage, String packageName, int kind,
                           String link, String themeNameAndId) {
        this.themeId = themeId;
        this.name = name;
        this.previewImage = previewImage;
        this.packageName = packageName;
        this.kind = kind;
        this.link = link;
        this.themeNameAndId = themeNameAndId;
    }

    protected CustomThemeItem(Parcel in) {
        // Fields are read in writeToParcel's order: themeId, name, previewImage, packageName,
        // kind, link, themeNameAndId. Changing one order without the other mixes the fields up.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
    }

    /** An http:// or https:// address, or the name of a drawable. */
    public String getPreviewImage() {
        return previewImage;
    }

    public int getThemeId() {
        return themeId;
    }

    /** The theme's name and id in the store. */
    public String getThemeNameAndId() {
        return themeNameAndId;
    }

    /** The name key shown under the theme. */
    public String getName() {
        return name;
    }

    /**
     * The only setter, so the name is the one field that can change after construction.
     */
    public void setName(String name) {
        this.name = name;
    }

    /** The theme APK's package. */
    public String getPackageName() {
        return packageName;
    }

    /** The kind of the theme. */
    public int getKind() {
        return kind;
    }

    /** The other app's link. */
    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so entries with no package or link survive the parcel round
        // trip.
        dest.writeInt(themeId);
        dest.writeString(name);
        dest.writeString(previewImage);
        dest.writeString(packageName);
        dest.writeInt(kind);
        dest.writeString(link);
        dest.writeString(themeNameAndId);
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild items from a Parcel.
     */
    public static final Creator<CustomThemeItem> CREATOR = new Creator<CustomThemeItem>() {
        @Override
        public CustomThemeItem createFromParcel(Parcel in) {
            return new CustomThemeItem(in);
        }

        @Override
        public CustomThemeItem[] newArray(int size) {
            return new CustomThemeItem[size];
        }
    };
}
