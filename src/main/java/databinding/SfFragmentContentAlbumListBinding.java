/*
 * Wraps the inflated content album list root as a StaticLayoutBinding; the constructor forwards
 * its two arguments and adds no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_album_list, which binds no variables. */
public class SfFragmentContentAlbumListBinding extends StaticLayoutBinding {
  public SfFragmentContentAlbumListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
