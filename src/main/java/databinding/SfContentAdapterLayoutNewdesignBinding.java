/*
 * Looks up every view of one content list row, including the optional excerpt and event-date
 * views, and keeps them as public final fields on top of ContentItemBinding. The tablet row
 * subclass reuses this constructor unchanged, so in either layout a view is found only where that
 * layout uses the same id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ContentItemBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_content_adapter_layout_newdesign, which binds no variables. */
public class SfContentAdapterLayoutNewdesignBinding extends ContentItemBinding {
  public final View itemContainer;
  public final ImageView contentImage;
  public final View imageContainer;
  public final ImageView placeholderImage;
  public final TextView titleText;
  public final TextView typeText;
  public final TextView dateText;
  // Rows that lay out an excerpt and event details; null where the layout lacks them.
  public final TextView excerptText;
  public final View eventDetailLayout;
  public final TextView eventDateText;
  public final TextView eventTimeText;
  public final View eventDateLayout;
  public final TextView eventMonthText;
  public final TextView eventDayText;
  /**
   * actionView is typed as a plain View, so callers cast it if they need a specific widget.
   */
  public final View actionView;

  /**
   * Field names do not follow ids: contentImage reads imageTitleMain, typeText reads
   * buttonContentType and eventDayText reads monthDate. Renaming an id in the layout means
   * changing the matching line here.
   */
  public SfContentAdapterLayoutNewdesignBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    itemContainer = root.findViewById(R.id.itemContainer);
    contentImage = root.findViewById(R.id.imageTitleMain);
    imageContainer = root.findViewById(R.id.frameimagePlaceHolder);
    placeholderImage = root.findViewById(R.id.imageviewPlaceHolder);
    titleText = root.findViewById(R.id.textViewContentTitle);
    typeText = root.findViewById(R.id.buttonContentType);
    dateText = root.findViewById(R.id.textViewDate);
    excerptText = root.findViewById(R.id.textViewDescription);
    eventDetailLayout = root.findViewById(R.id.eventTimeDateUI);
    eventDateText = root.findViewById(R.id.eventFromToDate);
    eventTimeText = root.findViewById(R.id.eventFromToTime);
    eventDateLayout = root.findViewById(R.id.dateLayout);
    eventMonthText = root.findViewById(R.id.monthMonth);
    eventDayText = root.findViewById(R.id.monthDate);
    actionView = root.findViewById(R.id.actionView);
  }
}
