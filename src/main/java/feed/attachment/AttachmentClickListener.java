/*
 * Click handler for an attachment preview. Index 0 asks the adapter's callback to remove the item
 * at the holder's current position. Any other index asks the callback to retry that item by its
 * unique id, but only while the network is available.
 */
package feed.attachment;

import android.view.View;

import app.ui.AppUtils;


public final class AttachmentClickListener implements View.OnClickListener {

    public final ImageAttachmentViewHolder holder;
    public final int index;

    public AttachmentClickListener(ImageAttachmentViewHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch(this.index) {
            case 0:
                // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder
                // is being rebound or removed.
                this.holder.adapter.imageCallback.removeImage(this.holder.getBindingAdapterPosition());
                break;
            default:
                // Without a network the retry click is ignored.
                if (AppUtils.isNetworkAvailable()) {
                    this.holder.adapter.imageCallback.retryImage(this.holder.adapter.items.get(this.holder.getBindingAdapterPosition()).getUniqueId());
                    return;
                }
        }

    }
}
