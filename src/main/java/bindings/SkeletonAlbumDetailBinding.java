/*
 * A typed binding for the album detail loading skeleton that holds no view fields; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_album_detail, which binds no variables. */
public class SkeletonAlbumDetailBinding extends StaticLayoutBinding {
  public SkeletonAlbumDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
