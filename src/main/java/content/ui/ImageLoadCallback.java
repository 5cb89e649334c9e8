/*
 * Reacts to the end of a content row's image load, using the code ContentAdapter supplies to pick
 * the type's placeholder: 0 for an album, 1 for a page thumbnail, 2 for a page site image and 3
 * for a blog post. On error it hides the main image and shows and tints the matching placeholder.
 * On success only the page codes hide the placeholder frame, so album and blog rows keep it.
 */
package content.ui;

import android.view.View;
import android.widget.ImageView;

import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.utils.PicassoUtility;

public final class ImageLoadCallback implements PicassoUtility.PicassoLoadingCallBacks {
    /**
     * A source code set by ContentAdapter, not a RecyclerView view type; any value other than 0, 1
     * or 2 gets the blog handling.
     */
    public final int viewType;
    public final ContentAdapter adapter;
    public final ContentViewHolder holder;

    @Override
    public final void error(Exception exc) {
        ContentAdapter contentAdapter;
        ContentViewHolder contentViewHolder;
        // The adapter is read only for its current context, which the tint step needs.
        switch (viewType) {
            case 0:
                contentAdapter = adapter;
                contentViewHolder = holder;
                
                contentViewHolder.mainImage.setVisibility(View.GONE);
                contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content);
                AppUtils.setBackgroundTinted(contentAdapter.context, contentViewHolder.placeholderImage, R.drawable.album_placeholder_content);
                return;
            case 1:
                contentAdapter = adapter;
                contentViewHolder = holder;
                
                contentViewHolder.mainImage.setVisibility(View.GONE);
                contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content);
                AppUtils.setBackgroundTinted(contentAdapter.context, contentViewHolder.placeholderImage, R.drawable.page_placeholder_content);
                return;
            case 2:
                contentAdapter = adapter;
                contentViewHolder = holder;
                
                contentViewHolder.mainImage.setVisibility(View.GONE);
                contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content);
                AppUtils.setBackgroundTinted(contentAdapter.context, contentViewHolder.placeholderImage, R.drawable.page_placeholder_content);
                return;
            default:
                contentAdapter = adapter;
                contentViewHolder = holder;
                
                contentViewHolder.mainImage.setVisibility(View.GONE);
                contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content);
                AppUtils.setBackgroundTinted(contentAdapter.context, contentViewHolder.placeholderImage, R.drawable.blog_placeholder_content);
                return;
        }
    }

    @Override
    public final void success() {
        // Success never touches mainImage; it only removes the placeholder frame, and only for
        // codes 1 and 2.
        switch (viewType) {
            case 1:
            case 2:
                holder.placeholderFrame.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the adapter, the holder whose views it changes, and the code; creating the callback
     * starts no load.
     */
    public ImageLoadCallback(ContentAdapter contentAdapter, ContentViewHolder contentViewHolder, int viewType) {
        this.viewType = viewType;
        adapter = contentAdapter;
        holder = contentViewHolder;
        
    }
}
