/*
 * Holds the views of one attachment preview and configures them once, at creation. On a tablet in
 * landscape with landscapeEnabled set, it resizes the frame, progress views, retry button and
 * overlay from dimension resources. It also tints the progress bar with the brand colour, wires
 * delete and retry clicks to AttachmentClickListener, and tints the close drawable white. The
 * adapter reference lets click handlers reach the callback and the item list.
 */
package feed.attachment;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppPreferences;
import app.util.ListUtils;
import app.tasks.Utils;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.views.progress.CircularProgressBar;

public final class ImageAttachmentViewHolder extends RecyclerView.ViewHolder {

    public final ImageAttachmentAdapter adapter;
    public final ProgressBar progressBar;
    public final ImageView previewImage;
    public final CircularProgressBar progressRing;
    public final ImageView videoIcon;
    public final View progressLayout;
    public final ImageView retryButton;

    public ImageAttachmentViewHolder(ImageAttachmentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // parentLayout must be a FrameLayout in the item layout, or the cast throws.
        View layout = (FrameLayout)view.findViewById(R.id.parentLayout);
        RelativeLayout deleteIcon;
        ViewGroup.LayoutParams mFirstChildLayoutResource;
        this.progressRing = (CircularProgressBar)view.findViewById(R.id.progress);
        this.retryButton = (ImageView)view.findViewById(R.id.imageViewRetry);
        this.progressLayout = view.findViewById(R.id.progressLayout);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        // The inflated params are saved before any change, so the non-landscape tablet path can
        // put them back.
        mFirstChildLayoutResource = layout.getLayoutParams();
            // Phones skip all resizing. Tablets not in landscape, or with landscapeEnabled false,
            // get the saved params reapplied.
            if(AppUtils.isTablet()){
                // landscapeEnabled is read here only once, so it must be set on the adapter before
                // rows are created.
                if(AppUtils.isTabletLandscape(view.getContext()) && adapter.landscapeEnabled){
                    // Each dimension is read, truncated to int, then converted with dipToPx. The
                    // frame also gets a 4-pixel start margin.
                    ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dipToPx((int)Utils.getDimension(view, R.dimen.attachment_preview_width_landscape)), AppUtils.dipToPx((int)Utils.getDimension(view, R.dimen.attachment_preview_height_landscape)));
                    layoutParams.setMarginStart(4);
                    layout.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams progressRingParams = new RelativeLayout.LayoutParams(AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_progress_width))), AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_progress_width))));
                    // Rule 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE,
                    // which centres the view. The ring and the bar below are square, using the
                    // same width for both sides.
                    progressRingParams.addRule(13, -1);
                    this.progressRing.setLayoutParams(progressRingParams);
                    RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_progress_width))), AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_progress_width))));
                    progressBarParams.addRule(13, -1);
                    this.progressBar.setLayoutParams(progressBarParams);
                    RelativeLayout.LayoutParams retryParams = new RelativeLayout.LayoutParams(AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_retry_width))), AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_retry_height))));
                    retryParams.addRule(13, -1);
                    this.retryButton.setLayoutParams(retryParams);
                    // The overlay is a square at the bg width and uses FrameLayout params, unlike
                    // the views above.
                    this.progressLayout.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_attachment_preview_width_bg))), AppUtils.dipToPx(((int)Utils.getDimension(view, R.dimen.preview_attachment_preview_width_bg)))));
                }else {
                    layout.setLayoutParams(mFirstChildLayoutResource);
                }
            }
        this.previewImage = (ImageView)view.findViewById(R.id.itemUrl);
        deleteIcon = (RelativeLayout)view.findViewById(R.id.imageViewDelete);
        this.videoIcon = (ImageView)view.findViewById(R.id.imageVideo);
        // The brand colour tints the bar's progress, background and indeterminate drawables alike.
        ColorStateList colorStateList = ColorStateList.valueOf(AppPreferences.getBrandColor());
        this.progressBar.setProgressTintList(colorStateList);
        this.progressBar.setBackgroundTintList(colorStateList);
        this.progressBar.setIndeterminateTintList(colorStateList);
        // Index 0 removes the item; index 1 retries it.
        deleteIcon.setOnClickListener(new AttachmentClickListener(this, 0));
        this.retryButton.setOnClickListener(new AttachmentClickListener(this, 1));
        // A null drawable skips tinting in both branches below.
        Drawable drawable = ListUtils.getDrawable(this.previewImage.getContext(), R.drawable.close_all);

        // API 29 and above use BlendModeColorFilter, older versions the PorterDuff overload; both
        // use SRC_ATOP, so white replaces the drawable's opaque pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (drawable != null) {
                drawable.setColorFilter(new BlendModeColorFilter(this.previewImage.getContext().getColor(R.color.stickwhite), BlendMode.SRC_ATOP));
            }
        } else {
            if (drawable != null) {
                drawable.setColorFilter(this.previewImage.getContext().getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
