package zeusbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of an app type 2 feed post row (layout/zeus_feed_post): its media block holds the post image. */
public class FeedPostBinding extends StaticLayoutBinding {
  public final Media layout;

  public FeedPostBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    layout = new Media(root.findViewById(R.id.layout));
  }

  public static FeedPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FeedPostBinding(null, inflater.inflate(R.layout.zeus_feed_post, parent, attachToParent));
  }

  /** The post's media block. */
  public static class Media {
    public final View root;
    public final ImageView image;

    public Media(View root) {
      this.root = root;
      image = root.findViewById(R.id.image);
    }
  }
}
