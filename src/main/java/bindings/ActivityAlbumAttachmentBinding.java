/*
 * Looks up the album screen's views by id and keeps three bound values. The selection text is
 * shown as soon as it is set, and the brand colour tints both send buttons. The album view model
 * is stored only.
 */
package bindings;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of the type-2 album attachment screen (layout/activity_album_attachment): the pager and
 * strip of the picked media, the "n items selected" text and the send buttons in the user's brand
 * colour.
 */
public class ActivityAlbumAttachmentBinding extends StaticLayoutBinding {
  public final TextView selectedItemsTextView;
  public final ViewPager2 attachmentToViewPager;
  public final RecyclerView albumImageRecycler;
  public final View sendPost;
  public final View sendSecondPost;
  private String selectedItemsText;
  private Integer currentUser;
  private Object albumViewModel;

  public ActivityAlbumAttachmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    selectedItemsTextView = root.findViewById(R.id.selectedItemsTextView);
    attachmentToViewPager = root.findViewById(R.id.attachmentToViewPager);
    albumImageRecycler = root.findViewById(R.id.albumImageRecycler);
    sendPost = root.findViewById(R.id.sendPost);
    sendSecondPost = root.findViewById(R.id.sendSecondPost);
  }

  public String getSelectedItemsText() {
    return selectedItemsText;
  }

  public void setSelectedItemsText(String selectedItemsText) {
    this.selectedItemsText = selectedItemsText;
    // The text appears as given; the caller builds the "n items selected" wording.
    selectedItemsTextView.setText(selectedItemsText);
  }

  /** The brand colour the send buttons take. */
  public Integer getCurrentUser() {
    return currentUser;
  }

  public void setCurrentUser(Integer currentUser) {
    this.currentUser = currentUser;
    // A null colour is still stored, but both buttons keep whatever tint they had before.
    if (currentUser != null) {
      // ColorStateList.valueOf gives one colour for every state, so pressed and disabled buttons
      // show the same tint.
      sendPost.setBackgroundTintList(ColorStateList.valueOf(currentUser));
      sendSecondPost.setBackgroundTintList(ColorStateList.valueOf(currentUser));
    }
  }

  public Object getAlbumViewModel() {
    return albumViewModel;
  }

  public void setAlbumViewModel(Object albumViewModel) {
    // Changes no view; the value is only returned by getAlbumViewModel.
    this.albumViewModel = albumViewModel;
  }
}
