/*
 * Looks up each view of the video screen by id once, in the constructor, and exposes each as a
 * final field. The player frame is exposed under two names.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/activity_kaltura_video, which binds no variables. */
public class ActivityKalturaVideoBinding extends StaticLayoutBinding {
  public final FrameLayout contentLayout;
  public final FrameLayout videoPlayerLayout;
  /** The player view again, under the name the tap toggle reads. */
  public final FrameLayout videoView;
  public final WebView webView;
  public final FrameLayout loadingLayout;
  public final ProgressBar progressBar;
  public final LinearLayout errorLayout;
  public final TextView errorMessage;
  public final Button retryButton;

  public ActivityKalturaVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Any id missing from the inflated layout leaves its field null.
    contentLayout = root.findViewById(R.id.contentLayout);
    videoPlayerLayout = root.findViewById(R.id.videoPlayerLayout);
    // videoView and videoPlayerLayout are the same object, so changing the visibility of one
    // changes the other.
    videoView = videoPlayerLayout;
    webView = root.findViewById(R.id.webView);
    loadingLayout = root.findViewById(R.id.loadingLayout);
    progressBar = root.findViewById(R.id.progressBar);
    errorLayout = root.findViewById(R.id.errorLayout);
    errorMessage = root.findViewById(R.id.errorMessage);
    retryButton = root.findViewById(R.id.retryButton);
  }
}
