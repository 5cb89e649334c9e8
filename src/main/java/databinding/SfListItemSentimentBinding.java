/*
 * Only hands the component and root to StaticLayoutBinding. This sentiment row declares no views,
 * fields or bindings itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_sentiment, which binds no variables. */
public class SfListItemSentimentBinding extends StaticLayoutBinding {
  public SfListItemSentimentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
