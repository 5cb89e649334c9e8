/*
 * Binding for a recognition post row. It finds each view by id under the root once, at
 * construction, and wraps the included award card in its own FeedRewardLayoutBinding. inflate
 * builds the binding from the recognition list item layout through DataBindingUtil. The post,
 * listener and Picasso instance are plain fields behind accessors, and setting them updates no
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.zeus.model.feed.FeedItem;
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

/**
 * Binding of a type-2 recognition post (layout/list_item_feed_recognition): author, award card,
 * body, like and reply actions, the latest reply and the failed-post notice. The post (data), its
 * listener (adapter) and the image loader are kept for the holder.
 */
public class FeedPostBinding extends StaticLayoutBinding {
  /**
   * Each field holds the view found under root with its id, or null when the layout has no view
   * with that id.
   */
  public final TextView textViewUserName;
  public final ImageView owneImageveiw;
  public final ImageView editPostImageView;
  public final View shimmer;
  public final FeedRewardLayoutBinding rewardLayout;
  public final TextView postTextTextView;
  public final View viewGroup1;
  public final View viewGroup2;
  public final View viewGroup3;
  public final View likeRelativeLayout;
  public final ImageView likeImageView;
  public final TextView likeCount;
  public final View commentRelativeLayout;
  public final TextView replyToTextView;
  public final View emjoyLayout;
  public final View groupLastComment;
  public final View lastReplyLine;
  public final ImageView lastUserImage;
  public final TextView lastUserName;
  public final TextView lastComment;
  public final TextView totalReplies;
  public final View space;
  public final View layoutCommentFailed;
  public final TextView proccessing;

  /**
   * Each stays null until its setter is called.
   */
  private FeedItem data;
  private FeedListener adapter;
  private Picasso picasso;

  public FeedPostBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    textViewUserName = root.findViewById(R.id.textViewUserName);
    owneImageveiw = root.findViewById(R.id.owneImageveiw);
    editPostImageView = root.findViewById(R.id.editPostImageView);
    shimmer = root.findViewById(R.id.shimmer);
    // The award card's binding searches inside the rewardLayout view, so that view must exist in
    // the layout. The card's children are found relative to it, not to root.
    rewardLayout = new FeedRewardLayoutBinding(root.findViewById(R.id.rewardLayout));
    postTextTextView = root.findViewById(R.id.postTextTextView);
    viewGroup1 = root.findViewById(R.id.viewGroup1);
    viewGroup2 = root.findViewById(R.id.viewGroup2);
    viewGroup3 = root.findViewById(R.id.viewGroup3);
    likeRelativeLayout = root.findViewById(R.id.likeRelativeLayout);
    likeImageView = root.findViewById(R.id.likeImageView);
    likeCount = root.findViewById(R.id.likeCount);
    commentRelativeLayout = root.findViewById(R.id.commentRelativeLayout);
    replyToTextView = root.findViewById(R.id.replyToTextView);
    emjoyLayout = root.findViewById(R.id.emjoyLayout);
    groupLastComment = root.findViewById(R.id.groupLastComment);
    lastReplyLine = root.findViewById(R.id.lastReplyLine);
    lastUserImage = root.findViewById(R.id.lastUserImage);
    lastUserName = root.findViewById(R.id.lastUserName);
    lastComment = root.findViewById(R.id.lastComment);
    totalReplies = root.findViewById(R.id.totalReplies);
    space = root.findViewById(R.id.space);
    layoutCommentFailed = root.findViewById(R.id.layoutCommentFailed);
    proccessing = root.findViewById(R.id.proccessing);
  }

  /**
   * attachToParent is passed straight through; with true, the inflated row is added to parent.
   */
  public static FeedPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is whatever binding data binding maps to this layout id. The generic return type
    // assumes it is a FeedPostBinding.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_feed_recognition, parent, attachToParent);
  }

  public FeedItem getData() {
    return data;
  }

  /**
   * Stores the post only. Unlike the award card's setItem, it updates no text or image.
   */
  public void setData(FeedItem data) {
    this.data = data;
  }

  public FeedListener getAdapter() {
    return adapter;
  }

  /**
   * Stores the listener for later reads; nothing is registered on any view.
   */
  public void setAdapter(FeedListener adapter) {
    this.adapter = adapter;
  }

  public Picasso getPicasso() {
    return picasso;
  }

  /**
   * Stores the loader; this class loads no image with it.
   */
  public void setPicasso(Picasso picasso) {
    this.picasso = picasso;
  }
}
