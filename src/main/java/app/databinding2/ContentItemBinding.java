package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Content row of layout/sf_content_adapter_layout_newdesign as the content list adapter names its
 * views. The tablet-only views (divider, excerpt, time range and detail) may be null.
 */
public class ContentItemBinding extends StaticLayoutBinding {
  public final View layoutCard;
  public final View favouriteButton;
  public final ImageView favouriteIcon;
  public final View layoutThumbnail;
  public final ImageView imageThumbnail;
  public final ImageView imageThumbnailPlaceholder;
  public final View layoutTypeIcon;
  public final TextView textEventDay;
  public final TextView textEventMonth;
  public final TextView textType;
  public final TextView textTitle;
  public final TextView textPublishDate;
  public final TextView textExcerpt;
  public final TextView textTimeRange;
  public final TextView textTimeDetail;
  public final View viewDivider;
  public final View buttonMustread;

  public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    layoutCard = root.findViewById(R.id.itemContainer);
    favouriteButton = root.findViewById(R.id.favouriteButton);
    favouriteIcon = root.findViewById(R.id.favouriteIcon);
    layoutThumbnail = root.findViewById(R.id.imageContainer);
    imageThumbnail = root.findViewById(R.id.contentImage);
    imageThumbnailPlaceholder = root.findViewById(R.id.placeholderImage);
    layoutTypeIcon = root.findViewById(R.id.eventDateLayout);
    textEventDay = root.findViewById(R.id.eventDayText);
    textEventMonth = root.findViewById(R.id.eventMonthText);
    textType = root.findViewById(R.id.typeText);
    textTitle = root.findViewById(R.id.titleText);
    textPublishDate = root.findViewById(R.id.dateText);
    textExcerpt = root.findViewById(R.id.excerptText);
    textTimeRange = root.findViewById(R.id.eventDateText);
    textTimeDetail = root.findViewById(R.id.eventTimeText);
    viewDivider = root.findViewById(R.id.viewDivider);
    buttonMustread = root.findViewById(R.id.mustReadText);
  }
}
