/*
 * Finds the attachment row's three views and keeps the file, image loader and callback in public
 * fields. The constructor installs one click listener that reads the fields when the tap happens,
 * so callback and item may be set in either order. setItem fills the title and thumbnail
 * immediately, using whichever imageLoader is set at that moment.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.question.FileItem;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;
import app.media.ImageLoader;
import app.util4.AppUtils;

/**
 * Binding of layout/sf_qna_attachment_file: a file attached to a question, with its thumbnail and
 * title; a tap opens it through the callback.
 */
public class SfQnaAttachmentFileBinding extends StaticLayoutBinding {
  public final LinearLayout layoutAttachment;
  public final ImageView imgAttachment;
  public final TextView tvAttachmentName;
  public FileItem item;
  public ImageLoader imageLoader;
  public IQuestionDetailPageCallback callback;

  public SfQnaAttachmentFileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    layoutAttachment = root.findViewById(R.id.layout_attachment);
    imgAttachment = root.findViewById(R.id.img_attachment);
    tvAttachmentName = root.findViewById(R.id.tv_attachment_name);
    layoutAttachment.setOnClickListener(v -> {
      // Taps that come before both the callback and the item are set are ignored.
      if (callback != null && item != null) {
        callback.fileClicked(item);
      }
    });
  }

  public void setCallback(IQuestionDetailPageCallback callback) {
    this.callback = callback;
  }

  public void setImageLoader(ImageLoader imageLoader) {
    this.imageLoader = imageLoader;
  }

  /**
   * Call setImageLoader before setItem. The loader is read only here, and setting one later does
   * not reload the thumbnail.
   */
  public void setItem(FileItem item) {
    this.item = item;
    tvAttachmentName.setText(item != null ? item.getTitle() : null);
    String url = AppUtils.getThumbnailUrl(item);
    // With no loader, or an empty URL, the row shows the generic file icon. Otherwise Picasso
    // shows that same icon until the real thumbnail arrives.
    if (imageLoader != null && !url.isEmpty()) {
      imageLoader.getPicasso().load(url).placeholder(R.drawable.file_small).into(imgAttachment);
    } else {
      imgAttachment.setImageResource(R.drawable.file_small);
    }
  }
}
