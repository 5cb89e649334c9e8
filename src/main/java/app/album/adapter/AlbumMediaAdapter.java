/*
 * Backs a grid of square album thumbnails, one cell per entry in items, each cast to
 * ContentDetailItem. getView inflates a cell of size by size pixels, loads a thumbnail through the
 * Glide request manager with a placeholder, and shows a video overlay for video entries. Each
 * cell's frame gets a click listener built from this adapter and its position. The first time
 * getView builds the entry whose id equals contentId, it calls openMedia, which serializes the
 * whole list to JSON and starts the album viewer for a result; requestedMediaOpened keeps that
 * automatic open to one per adapter.
 */
package app.album.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.datepicker.z_2;
import com.google.gson.Gson;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.zeus.album.view.LanleTecActivity;
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment;
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem;

import java.util.ArrayList;

import app.context.BaseApplication;
import app.ui.AppUtils;
import app.util.ListUtils;

/**
 * Grid adapter showing one square cell per item; each item must be a ContentDetailItem.
 */
public final class AlbumMediaAdapter extends BaseAdapter {

    /**
     * Built from the application instance rather than the given context, so image loads follow the
     * app's lifetime, not the hosting screen's.
     */
    public final RequestManager glide;
    public String authorPeopleId;
    public final String contentId;
    public final Context context;
    public ArrayList items = new ArrayList();
    public boolean isApproved;
    public boolean showApproveReject;
    /**
     * Edge length in pixels of every square cell; it is applied to the frame, the thumbnail and
     * the video overlay alike.
     */
    public int size;
    /**
     * Set by the first automatic open, so later getView calls for the same position, such as on
     * scroll or redraw, don't start the viewer again.
     */
    private boolean requestedMediaOpened;

    /**
     * z becomes showApproveReject, str the id to open automatically, arrayList the items (kept by
     * reference) and i the cell size. isApproved starts false and authorPeopleId null; openMedia
     * sends both as they stand when it runs.
     */
    public AlbumMediaAdapter(boolean z, String str, Context context2, ArrayList arrayList, int i) {
        this.isApproved = false;
        RequestManager e = Glide.with(BaseApplication.instance);
        this.glide = e;
        this.showApproveReject = false;
        this.context = context2;
        this.items = arrayList;
        this.size = i;
        this.showApproveReject = z;
        this.contentId = str;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_adapter_videos_photos, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.grid_item_image);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.imageViewParent);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imageVideo);
        View findViewById = inflate.findViewById(R.id.video_bg);
        imageView.setVisibility(View.VISIBLE);
        // Sized with AbsListView.LayoutParams because the frame is the grid's child view; e.g.
        // size 300 gives a fixed 300 by 300 cell.
        frameLayout.setLayoutParams(new AbsListView.LayoutParams(this.size, this.size));
        // Fails with ClassCastException if an entry isn't a ContentDetailItem, and with
        // IndexOutOfBoundsException if i is past the list.
        final ContentDetailItem contentDetailInfo = (ContentDetailItem) this.items.get(i);
        imageView.getLayoutParams().height = this.size;
        imageView.getLayoutParams().width = this.size;
        imageView.requestLayout();
        AppUtils.tintResourceDrawable(R.drawable.album_detail_place_empty, this.context);
        Drawable H = ListUtils.getDrawable(this.context, R.drawable.album_detail_place_empty);
        String str = "google.com";
        // Source order: the 720x480 URL if the network is up and that URL is non-empty, else the
        // 240x180 URL under the same test, else str. E.g. online with a null 720x480 URL and a set
        // 240x180 URL, the smaller thumbnail is resolved and loaded; offline, str is used whatever
        // the entry holds.
        GlideUrl B = app.util4.AppUtils.buildGlideUrl((!AppUtils.isNetworkAvailable() || contentDetailInfo.getImgTHUMB720BY480URL() == null || contentDetailInfo.getImgTHUMB720BY480URL().isEmpty()) ? (!AppUtils.isNetworkAvailable() || contentDetailInfo.getImgTHUMB240BY180URL() == null || contentDetailInfo.getImgTHUMB240BY180URL().isEmpty()) ? str : AppUtils.resolveImageUrl(contentDetailInfo.getImgTHUMB240BY180URL()) : AppUtils.resolveImageUrl(contentDetailInfo.getImgTHUMB720BY480URL()));
        this.glide.load(B).placeholder(H).centerCrop().into(imageView);
        // Video entries show video_bg sized to the cell plus the imageVideo icon; other entries
        // hide both with GONE so they take no space.
        if (contentDetailInfo.isVideo()) {
            findViewById.setVisibility(View.VISIBLE);
            findViewById.getLayoutParams().height = this.size;
            findViewById.getLayoutParams().width = this.size;
            imageView2.setVisibility(View.VISIBLE);
        } else {
            findViewById.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        }
        // Opens the viewer right away for the item whose id was requested.
        String str2 = this.contentId;
        // Opens only when contentId is non-empty, isn't "nothing" in any letter case, and equals
        // this entry's id ignoring case, so the viewer starts as soon as the matching cell is
        // first built.
        if (!this.requestedMediaOpened && str2 != null && str2.length() > 0 && !this.contentId.equalsIgnoreCase("nothing") && this.contentId.equalsIgnoreCase(contentDetailInfo.getId())) {
            this.requestedMediaOpened = true;
            openMedia(i);
        }
        frameLayout.setOnClickListener(new z_2(this, i, 5));
        return inflate;
    }

    /** Opens the album viewer on item i (a cell's tap, or the item asked for). */
    public void openMedia(int i) {
            // The viewer gets the entire list as JSON plus position i. context must be an
            // AppCompatActivity or the cast fails, and the result returns to that activity under
            // request code 250.
            Intent intent = new Intent(this.context, LanleTecActivity.class);
            String r = new Gson().toJson(this.items);
            // The contentId extra comes from PageDetailFragment.cachedTag, not this adapter's
            // contentId, and mediaid is sent empty.
            intent.putExtra("contentId", PageDetailFragment.cachedTag);
            intent.putExtra("mediaid", "");
            intent.putExtra("myjsons", r);
            intent.putExtra("toShowApproveReject", this.showApproveReject);
            intent.putExtra("isApproved", this.isApproved);
            intent.putExtra("position", i);
            intent.putExtra("author_people_id", this.authorPeopleId);
            intent.putExtra("comingFrom", "album");
            ((AppCompatActivity) this.context).startActivityForResult(intent, 250);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return (long) i;
    }
}
