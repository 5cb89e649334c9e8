/*
 * Resolves every view of a nomination post once in the constructor, so holders reuse the fields
 * instead of searching the tree on each bind. The nested card binding is built from the
 * nominationLayout subview and gives its own award and button fields. The post, feed screen, image
 * loader and hidden flag are plain stored values: their setters change no view, so whatever reads
 * them must apply them to the views itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.sfcore.model.feed.FeedItem;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

/**
 * Binding of a type-1 nomination post: author, body, nomination card, like, reply and share
 * actions and the latest reply. The post (item), the feed screen (feedCallback) and the image
 * loader are kept for the holder; nominationHidden tells whether the card is hidden.
 */
public class FeedNominationBinding extends StaticLayoutBinding {
  public final TextView textViewUserName;
  public final ImageView optionsButton;
  public final TextView bodyText;
  public final View contentButton;
  /**
   * Depends on the layout having a nominationLayout view; if that lookup returns null, the card
   * constructor's own lookups on it throw NullPointerException.
   */
  public final FeedNominationCardBinding nominationLayout;
  public final View viewGroup2;
  public final View likeButton;
  public final ImageView likeIcon;
  public final TextView likeCount;
  public final View actionButton;
  public final View shareButton;
  public final View groupLastComment;
  public final ImageView lastCommentAvatar;
  public final TextView lastCommentAuthor;
  public final TextView lastComment;
  public final TextView replyCountText;

  private FeedItem item;
  private Fragment feedCallback;
  private Picasso picasso;
  /**
   * Defaults to false; flipping it leaves the card's visibility untouched until the reader applies
   * it.
   */
  private boolean nominationHidden;

  public FeedNominationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Any id missing from the inflated layout leaves its field null rather than failing here.
    textViewUserName = root.findViewById(R.id.textViewUserName);
    optionsButton = root.findViewById(R.id.optionsButton);
    bodyText = root.findViewById(R.id.bodyText);
    contentButton = root.findViewById(R.id.contentButton);
    nominationLayout = new FeedNominationCardBinding(root.findViewById(R.id.nominationLayout));
    viewGroup2 = root.findViewById(R.id.viewGroup2);
    likeButton = root.findViewById(R.id.likeButton);
    likeIcon = root.findViewById(R.id.likeIcon);
    likeCount = root.findViewById(R.id.likeCount);
    actionButton = root.findViewById(R.id.actionButton);
    shareButton = root.findViewById(R.id.shareButton);
    groupLastComment = root.findViewById(R.id.groupLastComment);
    lastCommentAvatar = root.findViewById(R.id.lastCommentAvatar);
    lastCommentAuthor = root.findViewById(R.id.lastCommentAuthor);
    lastComment = root.findViewById(R.id.lastComment);
    replyCountText = root.findViewById(R.id.replyCountText);
  }

  public FeedItem getItem() {
    return item;
  }

  /**
   * Replaces the reference only; the views keep showing the previous post until the holder rebinds
   * them.
   */
  public void setItem(FeedItem item) {
    this.item = item;
  }

  public Fragment getFeedCallback() {
    return feedCallback;
  }

  public void setFeedCallback(Fragment feedCallback) {
    this.feedCallback = feedCallback;
  }

  public Picasso getPicasso() {
    return picasso;
  }

  public void setPicasso(Picasso picasso) {
    this.picasso = picasso;
  }

  public boolean getNominationHidden() {
    return nominationHidden;
  }

  public void setNominationHidden(boolean nominationHidden) {
    this.nominationHidden = nominationHidden;
  }
}
