/*
 * Wraps an inflated moderation-report bottom sheet root. It declares nothing else, so any views
 * are reached through StaticLayoutBinding or the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_content_moderation_report_bottomsheet, which binds no variables. */
public class SfContentModerationReportBottomsheetBinding extends StaticLayoutBinding {
  public SfContentModerationReportBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
