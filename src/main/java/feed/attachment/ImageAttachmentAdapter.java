/*
 * RecyclerView adapter for image and video attachment previews. Each row loads the item URL with
 * Glide, then sets the progress ring, progress bar, overlay, retry button and video icon from the
 * item's upload state. Row clicks go through the holder's listener to the ImageCallBack given at
 * construction. The list is refilled either wholesale with notifyDataSetChanged or through a
 * DiffUtil pass.
 */
package feed.attachment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.context.BaseApplication;
import diff.AwardDiffCallback;

import com.bumptech.glide.Glide;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.model.feed.FeedItem;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter;
import com.oblalin.aurora.sfcore.views.progress.CircularProgressBar;

import java.util.ArrayList;

public final class ImageAttachmentAdapter extends RecyclerView.Adapter {

    public final RecyclerViewDataAdapter.ImageCallBack imageCallback;
    public ArrayList<FeedItem> items;
    /**
     * Read by each view holder when it is created, so a change affects only rows inflated
     * afterwards.
     */
    public boolean landscapeEnabled;

    public ImageAttachmentAdapter(RecyclerViewDataAdapter.ImageCallBack imageCallBack) {
        ArrayList<FeedItem> newArrayList;
        newArrayList = new ArrayList<FeedItem>();
        this.landscapeEnabled = false;
        this.items = newArrayList;
        this.imageCallback = imageCallBack;
    }

    public ImageAttachmentAdapter(RecyclerViewDataAdapter.ImageCallBack imageCallBack, ArrayList<FeedItem> arrayList) {
        ArrayList<FeedItem> newArrayList;
        newArrayList = new ArrayList<FeedItem>();
        this.landscapeEnabled = false;
        this.items = newArrayList;
        // The caller's list is stored directly, so the caller and the adapter share it, and
        // setItems clears and refills that same list.
        this.items = arrayList;
        this.imageCallback = imageCallBack;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        View progressLayout;
        int i;
        ImageAttachmentViewHolder holder = ((ImageAttachmentViewHolder)viewHolder);
        // A null entry returns at once, leaving the row's views as they were last bound.
        FeedItem item = items.get(itemPosition);
        if (item != null) {
            // Glide loads the preview before the state views are set; the URL string is parsed as
            // a Uri.
            Glide.with(BaseApplication.instance).load(Uri.parse(item.getUrl())).into(holder.previewImage);
        } else {
            return;
        }
        // For an item that has not failed, the first matching state wins: uploaded, then an image
        // at 100, then started and under 100, then the plain progress bar. For example, a video at
        // 100 that is not marked uploaded falls through to the plain bar.
        if (!item.isUploadingFailed()) {
            // Progress is truncated to int, so 99.9 reads as 99 and stays in the ring branch.
            i = (int)item.getProgress();
            boolean uploaded = item.isUploaded();
            final View progressBar = holder.progressBar;
            final CircularProgressBar progressRing = holder.progressRing;
            progressLayout = holder.progressLayout;
            // Uploaded videos keep the overlay with a gradient behind the video icon; uploaded
            // images show no overlay.
            if (uploaded) {
                progressRing.setVisibility(View.GONE);
                if (item.isVideo()) {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressLayout.setBackgroundResource(R.drawable.videoviewer_gradient);
                } else {
                    progressLayout.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            } else if (i == 100 && !item.isVideo()) {
                // An image at 100 that is not yet marked uploaded shows 90 rather than a full
                // ring.
                progressRing.setProgress(90);
                progressRing.setVisibility(View.VISIBLE);
                progressLayout.setBackgroundColor(progressLayout.getContext().getColor(R.color.semi_transparent));
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            } else if (item.isUploadingStarted() && i < 100) {
                // A started image at 0 shows 10 so the ring is not blank; videos show their real
                // value, including 0.
                if (i == 0 && !item.isVideo()) {
                    progressRing.setProgress(10);
                } else {
                    progressRing.setProgress(i);
                }
                progressRing.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                progressLayout.setBackgroundColor(progressLayout.getContext().getColor(R.color.semi_transparent));
                progressBar.setVisibility(View.GONE);

            } else {
                // Not started yet: the plain progress bar replaces the ring on a semi-transparent
                // overlay.
                progressLayout.setVisibility(View.VISIBLE);
                progressLayout.setBackgroundColor(progressLayout.getContext().getColor(R.color.semi_transparent));
                progressRing.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed item first hides every progress view. The retry check below then brings the
            // overlay back.
            holder.progressRing.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
        // Checked after the progress block, so a failed row ends with the overlay visible behind
        // retry. Every other row hides retry, which clears it from recycled holders.
        if (item.isUploadingFailed()) {
            holder.retryButton.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setBackgroundColor(holder.progressLayout.getContext().getColor(R.color.semi_transparent));
        } else {
            holder.retryButton.setVisibility(View.GONE);
        }
        if (item.isVideo()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout root's own LayoutParams.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sf_feed_image_attachment_item, null);
        return new ImageAttachmentViewHolder(this, inflate);
    }

    @Override
    public final int getItemCount() {
        ArrayList<FeedItem> arrayList = this.items;
        // A null list counts as empty.
        int n = arrayList != null ? arrayList.size() : 0;
        return n;
    }

    /** The previews to show, replacing the current ones. */
    public final void submitList(ArrayList<FeedItem> items) {
        // submitList always takes the full-refresh path, never the diff.
        setItems(items, true);
    }

    public final void setItems(ArrayList<FeedItem> items, boolean commit) {
        // The input is copied first, so clearing this.items below does not empty the source when
        // the caller passed the adapter's own list. A null argument throws NullPointerException
        // here.
        items = new ArrayList<FeedItem>(items);
        if (commit) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
            return;
        }
        // The diff is computed against a copy of the old list taken before this.items is cleared.
        final DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new AwardDiffCallback(new ArrayList<Object>(this.items), items, 18));
        this.items.clear();
        this.items.addAll(items);
        // Updates are dispatched only after the list holds the new items, since binding reads from
        // it.
        calculateDiff.dispatchUpdatesTo(this);
    }
}
