package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.simpplr.cb.envestnet.R;

/**
 * The award card of an app type 1 recognition post: the award (awardDetail) with its name and
 * description, the hub message, the people recognised, the skills and values as labels, and the
 * edit action.
 */
public class FeedRecognitionRewardBinding {
  public final View recognitionLayout;
  public final TextView hubMessageText;
  public final ImageView imgEdit;
  public final View editContainer;
  public final TextView awardNameText;
  public final TextView awardDescriptionText;
  public final ViewGroup peopleContainer;
  public final FlexBoxLayout flexLayout;
  private AwardDetail awardDetail;

  public FeedRecognitionRewardBinding(View root) {
    recognitionLayout = root.findViewById(R.id.recognitionLayout);
    hubMessageText = root.findViewById(R.id.hubMessageText);
    imgEdit = root.findViewById(R.id.imgEdit);
    editContainer = root.findViewById(R.id.editContainer);
    awardNameText = root.findViewById(R.id.awardNameText);
    awardDescriptionText = root.findViewById(R.id.awardDescriptionText);
    peopleContainer = root.findViewById(R.id.peopleContainer);
    flexLayout = root.findViewById(R.id.flexLayout);
  }

  public AwardDetail getAwardDetail() {
    return awardDetail;
  }

  public void setAwardDetail(AwardDetail awardDetail) {
    this.awardDetail = awardDetail;
  }
}
