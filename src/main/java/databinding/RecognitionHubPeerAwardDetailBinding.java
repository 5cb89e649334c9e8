package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.PeerAwardDetailBinding;

/** Binding of layout/recognition_hub_peer_award_detail, as the award detail screen reads it. */
public class RecognitionHubPeerAwardDetailBinding extends PeerAwardDetailBinding {
  public RecognitionHubPeerAwardDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
