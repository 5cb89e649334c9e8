/*
 * Wraps the root of sf_skeleton_album_detail in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_album_detail, which binds no variables. */
public class SfSkeletonAlbumDetailBinding extends StaticLayoutBinding {
  public SfSkeletonAlbumDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
