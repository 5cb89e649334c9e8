/*
 * Swaps the typeface of a tab's custom text view as selection changes. The newly selected tab gets
 * Roboto-Medium.ttf and the tab losing selection gets Roboto-Regular.ttf, both loaded through
 * FontManager with the TabLayout's context. Reselecting a tab does nothing. A tab with no custom
 * view, or one that is not an AppCompatTextView, keeps its current font.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.FontManager;

import com.google.android.material.tabs.TabLayout;

public final class TabFontSwitcher implements TabLayout.OnTabSelectedListener {
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        View view;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        // instanceof is false for null, so a null tab or a non-text view skips the change, and
        // tab.parent is read only after this check.
        if (view instanceof AppCompatTextView) {
            ((AppCompatTextView) view).setTypeface(FontManager.getInstance(tab.parent.getContext()).load("Roboto-Medium.ttf"));
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        // Mirrors the check in onTabSelected, so a tab losing selection drops back to the regular
        // weight.
        if (view instanceof AppCompatTextView) {
            ((AppCompatTextView) view).setTypeface(FontManager.getInstance(tab.parent.getContext()).load("Roboto-Regular.ttf"));
        }
    }
}
