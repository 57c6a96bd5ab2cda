package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.graphics.Typeface;

public class IconManager
{
    public static final String ROOT = "fonts/";

    /**
     * Public and non-final, so any code can change which asset getIcon() loads.
     */
    public static String       font_icons = ROOT + "icomoon.ttf";

    /**
     * Returns the icon font's Typeface.
     *
     * @param context context
     * @return Typeface
     */

    public static Typeface getIcon(Context context)
    {
        // Builds a new Typeface from the asset on every call; nothing is cached here.
        return Typeface.createFromAsset(context.getAssets(), font_icons);
    }
}
