/*
 * Looks up each view of the viewer layout by id once, in the constructor, and exposes them as
 * final fields. Nothing is bound here, so the screen drives the pager, texts, like state and retry
 * views by setting them directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of the full-screen media viewer: the pager, caption, counter, like and its count, offline banner and retry state. */
public class ActivityAlbumViewerBinding extends StaticLayoutBinding {
  public final ViewPager2 viewPager;
  public final ImageView backButton;
  public final TextView counterText;
  public final TextView captionText;
  public final ImageView likeButton;
  public final TextView likeCountText;
  public final TextView textViewOfflineText;
  public final ProgressBar loader;
  public final LinearLayout retryLayout;
  public final Button retryButton;

  /**
   * findViewById returns null for an id the inflated layout lacks, so a field can be null when
   * layoutId names a layout without that view.
   */
  public ActivityAlbumViewerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    viewPager = root.findViewById(R.id.viewPager);
    backButton = root.findViewById(R.id.backButton);
    counterText = root.findViewById(R.id.counterText);
    captionText = root.findViewById(R.id.captionText);
    likeButton = root.findViewById(R.id.likeButton);
    likeCountText = root.findViewById(R.id.likeCountText);
    textViewOfflineText = root.findViewById(R.id.textViewOfflineText);
    loader = root.findViewById(R.id.loader);
    retryLayout = root.findViewById(R.id.retryLayout);
    retryButton = root.findViewById(R.id.retryButton);
  }

  /** Inflates [layoutId] (one of the full-screen viewer layouts). */
  public static ActivityAlbumViewerBinding inflate(LayoutInflater inflater, int layoutId) {
    // With a null parent the root's layout attributes are not turned into layout params; the
    // caller attaches the root itself.
    return new ActivityAlbumViewerBinding(null, inflater.inflate(layoutId, null, false));
  }
}
