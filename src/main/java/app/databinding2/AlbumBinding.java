/*
 * Holds the album screen's views and three values. Unlike the rebind-driven bindings, setTitle and
 * setBrandColor write to their views at once rather than waiting for a binding pass. The view
 * model is only stored, typed as Object, for callers to read back.
 */
package app.databinding2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of the type-1 album attachment screen (layout/sf_activity_album_attachment): the pager
 * and strip of the picked media, the title ("n items selected") and the brand-coloured done button.
 */
public class AlbumBinding extends StaticLayoutBinding {
  public final TextView titleText;
  public final ViewPager2 attachmentToViewPager;
  public final RecyclerView attachmentRecyclerView;
  public final View doneButton;
  public final View loadingView;
  private String title;
  /**
   * Integer rather than int, so "not set" (null) stays distinct from any colour value.
   */
  private Integer brandColor;
  private Object viewModel;

  public AlbumBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    titleText = root.findViewById(R.id.titleText);
    attachmentToViewPager = root.findViewById(R.id.attachmentToViewPager);
    attachmentRecyclerView = root.findViewById(R.id.attachmentRecyclerView);
    doneButton = root.findViewById(R.id.doneButton);
    loadingView = root.findViewById(R.id.loadingView);
  }

  public String getTitle() {
    return title;
  }

  /**
   * A null title leaves the text view empty, since TextView shows null as empty text.
   */
  public void setTitle(String title) {
    this.title = title;
    titleText.setText(title);
  }

  public Integer getBrandColor() {
    return brandColor;
  }

  /**
   * Null keeps the current tint. Otherwise ColorStateList.valueOf makes one colour for every
   * state, so a colour c tints the done button c whether it is pressed, disabled or idle.
   */
  public void setBrandColor(Integer brandColor) {
    this.brandColor = brandColor;
    if (brandColor != null) {
      doneButton.setBackgroundTintList(ColorStateList.valueOf(brandColor));
    }
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
  }
}
