/*
 * Holds tab styling values for a TabLayout; the selected text color defaults to #3982F6, and every
 * other field starts at zero or null.
 */
package app.ui;

import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorConfig {
    public int indicatorColor;
    public float normalTextColor;
    public TabLayout tabLayout;
    public int selectedTextColor = Color.parseColor("#3982F6");
    public int textSize;
}
