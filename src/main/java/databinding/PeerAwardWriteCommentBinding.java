/*
 * Holds only the root view given to the base binding; no child views are looked up and no values
 * are kept.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/peer_award_write_comment, which binds no variables. */
public class PeerAwardWriteCommentBinding extends StaticLayoutBinding {
  public PeerAwardWriteCommentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
