/*
 * Builds a row of square thumbnails from a list of attachments on each binding pass. The setters
 * store the list, the Picasso client and the click callback, and each requests a rebind.
 * executeBindings empties the root container and adds one ImageView per entry, loading the URL
 * that urlOf picks for it. A tap reports a copy of the list and the tapped index to whatever
 * callback is held at that moment.
 */
package app.databinding2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.question.FileItem;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments row included under a post, question or award: one thumbnail per attachment
 * (a file item or an image URL), loaded by the image client; a tap hands the list and the
 * tapped position to the callback.
 */
public class AttachmentsIncludeBinding extends ViewDataBinding {
    /**
     * The root itself, cast to a ViewGroup, so the root view must be one.
     */
    public final ViewGroup container;
    /** The row of images that a question list shows under its question (added when the layout has none). */
    public final androidx.recyclerview.widget.RecyclerView recyclerViewImages;

    public List<?> mAttachments;
    public Picasso mImageRequest;
    public ImagesClickCallback mCallback;
    private boolean dirty = true;

    public AttachmentsIncludeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = (ViewGroup) root;
        androidx.recyclerview.widget.RecyclerView images = root.findViewById(com.simpplr.cb.envestnet.R.id.recyclerViewImages);
        // When the layout has no such view, a horizontal RecyclerView is created and added to the
        // root, so this field is never null.
        if (images == null) {
            images = new androidx.recyclerview.widget.RecyclerView(root.getContext());
            images.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(root.getContext(), androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
            this.container.addView(images);
        }
        this.recyclerViewImages = images;
        setRootTag(root);
    }

    public void setAttachments(List<?> attachments) {
        mAttachments = attachments;
        invalidateAll();
    }

    public void setImageRequest(Picasso imageRequest) {
        mImageRequest = imageRequest;
        invalidateAll();
    }

    public void setCallback(ImagesClickCallback callback) {
        mCallback = callback;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        List<?> attachments;
        Picasso imageRequest;
        synchronized (this) {
            dirty = false;
            attachments = mAttachments;
            imageRequest = mImageRequest;
        }
        // Every pass starts from an empty container, so a rebind replaces the earlier thumbnails
        // instead of adding to them.
        container.removeAllViews();
        // A null list leaves the row empty.
        if (attachments == null) {
            return;
        }
        Context context = container.getContext();
        // Each tile is 72dp square in pixels. For example, 72 × 2.0 density gives 144 px, and at
        // 1.33 the value 95.76 is truncated to 95 by the cast.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        // A copy, so the callback gets the list as it was bound even if the caller's list changes
        // later.
        ArrayList<Object> all = new ArrayList<>(attachments);
        for (int i = 0; i < all.size(); i++) {
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = urlOf(all.get(i));
            // Without a client or a non-empty URL, the tile is still added and clickable, just
            // blank.
            if (imageRequest != null && url != null && !url.isEmpty()) {
                imageRequest.load(url).into(image);
            }
            final int position = i;
            image.setOnClickListener(v -> {
                // Read at tap time, so a callback set after binding still receives taps.
                ImagesClickCallback callback = mCallback;
                if (callback != null) {
                    callback.imageClicked(all, position);
                }
            });
            container.addView(image);
        }
    }

    /**
     * A file item yields its thumbnail, or its URL when the thumbnail is null. A String is taken
     * as the URL itself, and anything else yields null.
     */
    private static String urlOf(Object attachment) {
        if (attachment instanceof FileItem) {
            FileItem file = (FileItem) attachment;
            return file.getThumbnail() != null ? file.getThumbnail() : file.getUrl();
        }
        return attachment instanceof String ? (String) attachment : null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
