/*
 * Wraps one nomination card view, finding its award name and two buttons inside that view only,
 * and holds the nomination item for later reads.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.simpplr.cb.envestnet.R;

/** The nomination card of a nomination post: the award, and the nominate and secondary buttons. */
public class FeedNominationCardBinding {
  public final View parent;
  public final TextView awardName;
  public final TextView btnNominate;
  public final TextView secondaryButton;

  private DelegateItem nominationItem;

  /**
   * parent must be non-null; lookups search just its subtree, so ids elsewhere in the post are not
   * found.
   */
  public FeedNominationCardBinding(View parent) {
    this.parent = parent;
    awardName = parent.findViewById(R.id.awardName);
    btnNominate = parent.findViewById(R.id.btnNominate);
    secondaryButton = parent.findViewById(R.id.secondaryButton);
  }

  public DelegateItem getNominationItem() {
    return nominationItem;
  }

  public void setNominationItem(DelegateItem nominationItem) {
    this.nominationItem = nominationItem;
  }
}
