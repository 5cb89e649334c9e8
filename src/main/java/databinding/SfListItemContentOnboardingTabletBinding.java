/*
 * Adds nothing beyond its type. The component and root go unchanged to ContentItemBinding, which
 * supplies every view and binding step for the tablet layout.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ContentItemBinding;

/** Binding of layout-sw600dp/sf_list_item_content_onboarding, which binds no variables. */
public class SfListItemContentOnboardingTabletBinding extends ContentItemBinding {
  public SfListItemContentOnboardingTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
