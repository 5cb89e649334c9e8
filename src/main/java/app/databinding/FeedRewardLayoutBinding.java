package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.simpplr.cb.envestnet.R;

/**
 * The award card included in a recognition post: the award (item) with its name, points and
 * description, the people recognised, and the skills and values as labels.
 */
public class FeedRewardLayoutBinding {
  public final View recognitionLayout;
  public final TextView cardHeaderTitle;
  public final ImageView imgEdit;
  public final TextView recognitionPointNameTextview;
  public final TextView txtRecognitionDesc;
  public final ViewGroup peopleContainer;
  public final FlexBoxLayout recognitionFlexBoxLayout;

  private AwardDetail item;

  public FeedRewardLayoutBinding(View root) {
    recognitionLayout = root.findViewById(R.id.recognitionLayout);
    cardHeaderTitle = root.findViewById(R.id.cardHeaderTitle);
    imgEdit = root.findViewById(R.id.imgEdit);
    recognitionPointNameTextview = root.findViewById(R.id.recognitionPointNameTextview);
    txtRecognitionDesc = root.findViewById(R.id.txtRecognitionDesc);
    peopleContainer = root.findViewById(R.id.peopleContainer);
    recognitionFlexBoxLayout = root.findViewById(R.id.recognitionFlexBoxLayout);
  }

  public AwardDetail getItem() {
    return item;
  }

  /** Shows the award's name as the card's header. */
  public void setItem(AwardDetail item) {
    this.item = item;
    cardHeaderTitle.setText(item == null ? null : item.getAwardName());
  }
}
