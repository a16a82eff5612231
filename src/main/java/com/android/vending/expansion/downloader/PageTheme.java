package com.android.vending.expansion.downloader;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The page-theme (reading) choice, kept in the default shared preferences; 0 until one is stored.
 */
@SuppressWarnings("deprecation")
public class PageTheme
{
    private static final String PAGE_THEME = "page_theme";

    public static int getPageThemePref(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PAGE_THEME, 0);
    }

    public static void setPageThemePref(Context context, int theme)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PAGE_THEME, theme).apply();
    }
}
