/*
 * Binds sf_video_search_detail_row through VideoSearchRowBinding, which gets both constructor
 * arguments unchanged; nothing is added here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.VideoSearchRowBinding;

/** Binding of layout/sf_video_search_detail_row, which binds no variables. */
public class SfVideoSearchDetailRowBinding extends VideoSearchRowBinding {
  public SfVideoSearchDetailRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
