/*
 * Opens an enterprise search provider's web page when that provider's tab is selected in the
 * search pager. Provider tabs come after the built-in tabs. On selection, the listener matches the
 * tab title to a provider, fills the current search string into that provider's URL template and
 * starts a VIEW intent. It sets the fragment's needsResetToFirstTab to true after launching a page
 * and to false when the title does not match. Scroll callbacks do nothing.
 */
package search3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Patterns;

import androidx.viewpager.widget.ViewPager;

import logging.Logger;
import app.ui.AppUtils;

import com.oblalin.aurora.commons.model.EnterpriseSearch;
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

public final class SearchPageListener implements ViewPager.OnPageChangeListener {
    public final ArrayList providers;
    public final SearchDetailFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        ArrayList providers = this.providers;
        SearchDetailFragment fragment;
        if (providers != null && providers.size() > 0) {
            fragment = this.fragment;
            ViewPager viewPager = fragment.viewPager;
            // The last tabs belong to the enterprise search providers
            int count = viewPager.getAdapter().getCount() - providers.size();

            // For example, 5 tabs and 2 providers give a count of 3, so only positions 3 and 4
            // continue.
            if (position >= count) {
                CharSequence screenTitle = fragment.viewPagerAdapter.getPageTitle(position);
                int idx = 0;

                // The last provider whose name equals the title, ignoring case, wins. With no
                // match, idx stays 0 and the first provider is used.
                for (EnterpriseSearch it : (ArrayList<EnterpriseSearch>) providers) {
                    Logger.log("SearchLog", "provider : " + it.getProvider() + " screenTitle " + screenTitle.toString());
                    if (AppUtils.isNonEmpty(it.getProvider()) && AppUtils.isNonEmpty(screenTitle.toString()) && it.getProvider().equalsIgnoreCase(screenTitle.toString())) {
                        idx = providers.indexOf(it);
                    }
                }

                EnterpriseSearch selected = (EnterpriseSearch) providers.get(idx);
                // This check uses equals on the title against the trimmed name, which is exact and
                // case-sensitive for strings. So a title matched above while ignoring case can
                // still end in the else branch.
                if (selected.getProvider() != null && (screenTitle.equals(selected.getProvider().trim()))) {
                    String url = selected.getUrl();
                    String query = SearchDetailFragment.searchString;

                    try {
                        // Encodes the query as UTF-8, so "a b" becomes "a+b"; if encoding fails,
                        // the raw query is used.
                        query = URLEncoder.encode(query, Charsets.UTF_8.displayName());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Replaces every {{term}} placeholder, so "host/s?q={{term}}" becomes
                    // "host/s?q=a+b".
                    if ((url != null && (url.contains("q={{term}}") || url.contains("{{term}}")))) {
                        url = url.replace("{{term}}", query);
                    }
                    if (url != null && !url.startsWith("https://") && !url.startsWith("http://")) {
                        url = "http://" + url;
                    }

                    // A provider without a URL stops here and leaves the flag unchanged.
                    if (url == null) {
                        return;
                    }
                    Intent intent = (new Intent("android.intent.action.VIEW"));
                    intent.setData(Uri.parse(url));
                    boolean isValidURL = Patterns.WEB_URL.matcher(url).matches();
                    Context context = fragment.requireContext();
                    boolean securityEnabled = AppUtils.securityEnabled;
                    List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, 0);
                    // Opens the page only if the URL matches the web-URL pattern and at least one
                    // installed activity can handle the intent; otherwise the flag is left
                    // unchanged.
                    if (isValidURL && resolveInfo.size() > 0) {
                        fragment.startActivity(intent);
                        fragment.needsResetToFirstTab = true;
                    }
                } else {
                    fragment.needsResetToFirstTab = false;
                }
            }
        }

    }

    public SearchPageListener(SearchDetailFragment fragment, ArrayList providers) {
        this.fragment = fragment;
        this.providers = providers;
    }
}
