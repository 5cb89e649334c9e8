/*
 * Adapts the shared FeedItemBinding to the recognition row. It looks up only the views this layout
 * has and passes null for every other constructor slot. The setters keep the feed model, fragment,
 * image loader and image-click callback in fields for other code to read, and none of them
 * requests a rebind. The data-binding hooks do nothing: no variable is accepted, no field change
 * is reported, invalidateAll and executeBindings are empty, and no binding is ever pending.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.FeedItemBinding;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout/sf_list_item_feed_recognition: the type-1 recognition or award post, with the
 * views of FeedItemBinding that its row reads (its like icon is likeDImage, which it binds as mediaImage); the others are absent. It binds no expressions.
 */
public class SfListItemFeedRecognitionBinding extends FeedItemBinding {
  private FeedFragment fragment;

  public SfListItemFeedRecognitionBinding(DataBindingComponent bindingComponent, View root) {
    // Slot order must match FeedItemBinding's constructor. Each null slot means this row has no
    // such view, so code reading that slot must handle null.
    super(bindingComponent, root, root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
        root.findViewById(R.id.avatarImage), null, null, null, root.findViewById(R.id.profileImage), null, null, null,
        root.findViewById(R.id.secondaryImage), root.findViewById(R.id.nameText), null, null,
        root.findViewById(R.id.likeDImage), root.findViewById(R.id.footerLayout), root.findViewById(R.id.shareImage),
        null, null, null, null, null, root.findViewById(R.id.commentCountText), root.findViewById(R.id.commentLabelText),
        null, null, null);
    // Tags the root with this binding so DataBindingUtil can find it again from the view.
    setRootTag(root);
  }

  @Override
  public void setFeedModel(FeedItem2 feedModel) {
    this.feedModel = feedModel;
  }

  @Override
  public void setFragment(FeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public FeedFragment getFragment() {
    return fragment;
  }

  @Override
  public void setImageLoader(Picasso imageLoader) {
    this.imageLoader = imageLoader;
  }

  @Override
  public void setCallback(ImagesClickCallback callback) {
    this.imagesClickCallback = callback;
  }

  @Override
  public ImagesClickCallback getCallback() {
    return imagesClickCallback;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Returning false tells the caller the variable id was not taken, so generic variable setting
    // never changes this row.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
