/*
 * Gives the nomination layout its own type and nothing more. The component and root pass unchanged
 * to FeedNominationBinding, which holds all its views and behaviour.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/sf_list_item_feed_recognition_nomination: the type-1 nomination post. */
public class SfListItemFeedRecognitionNominationBinding extends FeedNominationBinding {
  public SfListItemFeedRecognitionNominationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
