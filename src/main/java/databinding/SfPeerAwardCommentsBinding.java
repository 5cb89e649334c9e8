/*
 * Wraps the root of sf_peer_award_comments in StaticLayoutBinding and adds no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_peer_award_comments, which binds no variables. */
public class SfPeerAwardCommentsBinding extends StaticLayoutBinding {
  public SfPeerAwardCommentsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
