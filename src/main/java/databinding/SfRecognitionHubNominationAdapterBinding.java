/*
 * Finds a nominee row's seven views by id and keeps the nominee, click callback and Picasso
 * instance in public fields. A click listener on the root, set in the constructor, reads callback
 * and item when the tap happens. setItem writes the name and loads the picture with whichever
 * Picasso is set at that moment. The tick, checkbox, progress bar and percentage views are not
 * touched here, so the caller must fill them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

import app.binding.StaticLayoutBinding;

/**
 * Binding of layout/sf_recognition_hub_nomination_adapter: a nominee's row with name, picture and
 * share of the votes. A tap on the row hands the nominee to the callback.
 */
public class SfRecognitionHubNominationAdapterBinding extends StaticLayoutBinding {
  public final LinearLayout rowLayout;
  public final FrameLayout layCheckbox;
  public final ImageView imgTickSelect;
  public final ImageView imgNominee;
  public final TextView tvNomineeName;
  public final LinearProgressIndicator progressVote;
  public final TextView tvVotePercentage;

  public PeopleItem item;
  public IRecyclerViewClickListener callback;
  public Picasso picasso;

  public SfRecognitionHubNominationAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    rowLayout = root.findViewById(R.id.row_layout);
    layCheckbox = root.findViewById(R.id.lay_checkbox);
    imgTickSelect = root.findViewById(R.id.img_tick_select);
    imgNominee = root.findViewById(R.id.img_nominee);
    tvNomineeName = root.findViewById(R.id.tv_nominee_name);
    progressVote = root.findViewById(R.id.progress_vote);
    tvVotePercentage = root.findViewById(R.id.tv_vote_percentage);
    // Only the callback is checked. A tap before setItem, or after setItem(null), passes null to
    // onItemClick.
    root.setOnClickListener(v -> {
      if (callback != null) {
        callback.onItemClick(item);
      }
    });
  }

  public void setPicasso(Picasso picasso) {
    this.picasso = picasso;
  }

  public void setCallback(IRecyclerViewClickListener callback) {
    this.callback = callback;
  }

  /**
   * Call setPicasso before setItem. Setting Picasso afterwards does not load the picture.
   */
  public void setItem(PeopleItem item) {
    this.item = item;
    tvNomineeName.setText(item != null ? item.getName() : null);
    String img = item != null ? item.getImg() : null;
    // A null item, a null or empty URL, or a missing Picasso all clear the image. This keeps the
    // row from showing a picture left over from an earlier item.
    if (picasso != null && img != null && !img.isEmpty()) {
      picasso.load(img).into(imgNominee);
    } else {
      imgNominee.setImageDrawable(null);
    }
  }
}
