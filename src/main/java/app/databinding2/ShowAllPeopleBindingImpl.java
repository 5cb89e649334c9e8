package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Shows a person of a people list. */
public class ShowAllPeopleBindingImpl extends ShowAllPeopleBinding {
  public ShowAllPeopleBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @Override
  protected Object clickedItem() {
    return mContent;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    nameText.setText(mContent == null ? null : mContent.getName());
    textSize.setText(mContent == null ? null : mContent.getTitle());
    loadImage(imageView, mContent == null ? null : mContent.getImg());
    // The row's tap reports the person to the list's listener (the adapter sets mClickListener).
    setClickListener(mClickListener);
  }
}
