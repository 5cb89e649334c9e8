package app.ui2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.FontManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.b_2;

/**
 * Bolds the selected tab's text with the medium font and returns unselected tabs to regular;
 * reselecting changes nothing.
 */
public final class TabFontSwitcher implements TabLayout.OnTabSelectedListener {
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(b_2 tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(b_2 tab) {
        View view;
        if (tab != null) {
            view = tab.e;
        } else {
            view = null;
        }
        // instanceof is false for null, so a null tab or a non-text view skips the change, and
        // tab.g is read only after this check.
        if (view instanceof AppCompatTextView) {
            ((AppCompatTextView) view).setTypeface(FontManager.getInstance(tab.g.getContext()).load("Roboto-Medium.ttf"));
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(b_2 tab) {
        View view;
        if (tab != null) {
            view = tab.e;
        } else {
            view = null;
        }
        if (view instanceof AppCompatTextView) {
            ((AppCompatTextView) view).setTypeface(FontManager.getInstance(tab.g.getContext()).load("Roboto-Regular.ttf"));
        }
    }
}
