package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_peer_award_detail, which binds no variables. */
public class RecognitionHubPeerAwardDetailBinding extends StaticLayoutBinding {
  public RecognitionHubPeerAwardDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
