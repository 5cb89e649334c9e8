/*
 * Adds nothing of its own. The component and root go unchanged to ContentItemBinding, so every
 * view and binding step for this row comes from there.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ContentItemBinding;

/** Binding of layout/sf_list_item_content_onboarding, which binds no variables. */
public class SfListItemContentOnboardingBinding extends ContentItemBinding {
  public SfListItemContentOnboardingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
