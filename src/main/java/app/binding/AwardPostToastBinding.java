package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/award_post_toast: the strip that tells an award was given, with its tick. */
public class AwardPostToastBinding extends StaticLayoutBinding {
  public final View rootView;
  public final ImageView tickImage;
  public final TextView tvToastMsg;

  public AwardPostToastBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    rootView = root;
    tickImage = root.findViewById(R.id.tickImage);
    tvToastMsg = root.findViewById(R.id.tvToastMsg);
  }
}
