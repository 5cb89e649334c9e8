package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of one page of the full-screen media viewer (an image, or a video with its play button). */
public class PreviewBinding extends StaticLayoutBinding {
  public final ImageView image;
  public final FrameLayout videoContainer;
  public final ImageView imgPlay;
  public final ProgressBar layoutLoading;
  public final TextView layoutError;
  public final TextView layoutSeeMore;

  public PreviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    image = root.findViewById(R.id.fullscreenImage);
    videoContainer = root.findViewById(R.id.videoContainer);
    imgPlay = root.findViewById(R.id.imgPlay);
    layoutLoading = root.findViewById(R.id.layoutLoading);
    layoutError = root.findViewById(R.id.layoutError);
    layoutSeeMore = root.findViewById(R.id.layoutSeeMore);
  }

  /** Inflates [layoutId] (one of the full-screen page layouts) into [parent]. */
  public static PreviewBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
    return new PreviewBinding(null, inflater.inflate(layoutId, parent, false));
  }
}
