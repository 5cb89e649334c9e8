/*
 * Adds nothing to AlbumBinding: it is the concrete type for the album layout and passes both
 * constructor arguments straight up.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.AlbumBinding;

/** Binding of layout/sf_activity_album_attachment, which binds no variables. */
public class AlbumBindingImpl extends AlbumBinding {
  public AlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
