package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_feed_recognition, which binds no variables. */
public class SfListItemFeedRecognitionBinding extends StaticLayoutBinding {
  public SfListItemFeedRecognitionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
