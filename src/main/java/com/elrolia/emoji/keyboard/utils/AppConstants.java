/*
 * A single constant holding the AdMob application id string.
 */
package com.elrolia.emoji.keyboard.utils;

public class AppConstants {
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
}
