/*
 * Shows profile fields as label and value rows and renders HTML values through an
 * ExpandableTextHelper. The adapter passes itself to that helper as its LinksClickInterface, and
 * clickedLink opens links: phone links in the dialer, everything else through a view intent, with
 * relative paths resolved against the stored instance URL. One Picasso instance with a cached
 * OkHttp client is shared by the whole class and built when the first adapter is constructed.
 */
package content.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.ui.AppUtils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import app.ui.ExpandableTextHelper;


import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface;

import fields.ProfileFieldItem;


import java.util.ArrayList;
import java.util.List;

import theme.ThemeColors;

public final class ProfileFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LinksClickInterface {

    public final List items;
    /**
     * Not final: ProfileFieldViewHolder overwrites it with its item view's context, and
     * clickedLink starts activities from whatever it holds.
     */
    public Context context;
    public final ExpandableTextHelper expandCollapseHelper;
    private static Picasso sharedPicasso;

    /**
     * The Picasso setup uses BaseApplication.instance rather than the passed context and throws
     * IllegalArgumentException when that instance is null. The class lock ensures only one adapter
     * builds it, even when several are created at once.
     */
    public ProfileFieldsAdapter(Context _context, ArrayList _items) {

        // Creates the shared image loader instance once
        Context appContext = BaseApplication.instance;
        if (appContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = appContext.getApplicationContext();
        synchronized (ProfileFieldsAdapter.class) {
            if (sharedPicasso == null) {
                sharedPicasso = new Picasso.Builder(applicationContext).downloader(new OkHttp3Downloader(AppUtils.buildCachedHttpClient())).build();
            }
        }
        this.items = _items;
        this.context = _context;
        this.expandCollapseHelper = new ExpandableTextHelper(this, 4, BaseApplication.instance.getResources().getString(R.string.common_see_more));

    }


    @Override
    public final int getItemCount() {

        // A null list gives zero rows.
        if (items != null) {
            return items.size();


        }
        return 0;
    }


    @Override
    public final void clickedLink(String url, int position) {

        Bundle headers = new Bundle();


        // Dial links go to the dialer unchanged; they never get the instance prefix or an auth
        // header.
        if (url.startsWith("tel:")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            callIntent.putExtra(Browser.EXTRA_HEADERS, headers);
            context.startActivity(callIntent);
        } else {
            // Only strings that URLUtil rejects get the instance prefix, and only those can
            // receive the bearer header, so a full URL opens without it even on the instance host.
            // A path starting with a slash keeps the instance host, but one without a slash is
            // glued onto the host name, changes the authority and fails the origin check.
            if (!URLUtil.isValidUrl(url)) {
                String instanceUrl = AppPreferences.getInstanceUrl();
                url = instanceUrl + url;
                if (isSameOrigin(url, instanceUrl)) {
                    headers.putString("Authorization", "Bearer " + AppPreferences.getAccessToken());
                }
            }
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            openUrlIntent.putExtra(Browser.EXTRA_HEADERS, headers);
            context.startActivity(openUrlIntent);
        }

    }

    /**
     * Requires the scheme and encoded authority (host plus any port or user info) to match,
     * ignoring case. A null argument, or a URL missing either part, gives false.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String authority = target.getEncodedAuthority();
        String scheme = target.getScheme();
        return authority != null && scheme != null
                && authority.equalsIgnoreCase(base.getEncodedAuthority())
                && scheme.equalsIgnoreCase(base.getScheme());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProfileFieldViewHolder) {
            ProfileFieldItem fieldItem = (ProfileFieldItem) items.get(position);
            if (fieldItem != null) {
                ((ProfileFieldViewHolder) holder).keyText.setText(fieldItem.getLabel());
                // HTML values are wrapped in a font tag with the theme color before going to the
                // helper, while plain values are set as text. A null item leaves the row as it
                // was.
                if (fieldItem.isHtml()) {
                    String value = "<font color=" + ThemeColors.getFontColor() + ">" + fieldItem.getValue() + "</font>";
                    expandCollapseHelper.setLinkedText(((ProfileFieldViewHolder) holder).valueText, value);
                } else {
                    ((ProfileFieldViewHolder) holder).valueText.setText(fieldItem.getValue());
                }
            }
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        // Every view type gets the same field row holder.
        View view = androidx.fragment.app.q_2.b(parent, R.layout.sf_profile_redesign_profilefields_item, parent, false);

        return new ProfileFieldViewHolder(this,view);
    }
}
