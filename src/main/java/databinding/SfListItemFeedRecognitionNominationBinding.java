package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_feed_recognition_nomination, which binds no variables. */
public class SfListItemFeedRecognitionNominationBinding extends StaticLayoutBinding {
  public SfListItemFeedRecognitionNominationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
