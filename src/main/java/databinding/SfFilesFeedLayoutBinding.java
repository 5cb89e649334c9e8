/*
 * Gives the files feed layout its own type over FilesFeedLayoutBinding, whose members it inherits
 * unchanged; the constructor only forwards.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.FilesFeedLayoutBinding;

/** Binding of layout/sf_files_feed_layout, which binds no variables. */
public class SfFilesFeedLayoutBinding extends FilesFeedLayoutBinding {
  public SfFilesFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
