/*
 * Looks up, once at construction, every view that either content row layout may hold, and keeps
 * them in public fields for the adapters to fill. The binding itself sets only the title.
 * setContent and setListener share the stored content and listener: a tap on the root calls the
 * listener with whichever content was set last, so the two setters can run in either order.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;

import com.simpplr.cb.envestnet.R;

/**
 * A content row: layout/sf_content_adapter_layout_newdesign as the content list adapter names its
 * views, and layout/sf_list_item_content_onboarding as the onboarding content list does (content
 * and listener variables). Views that the inflated layout lacks are null.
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

  public final TextView textViewTitle;
  public final TextView textViewSiteName;
  public final TextView textViewDate;
  public final TextView textViewContentType;
  public final TextView textViewDay;
  public final TextView textViewMonth;
  public final TextView textViewTime;
  public final ImageView imageTitleMain;
  public final FrameLayout frameimagePlaceHolder;
  public final ImageView imageviewPlaceHolder;

  /**
   * Read when the row is tapped, not when the listener is set; it stays null until setContent
   * runs.
   */
  protected ContentEntity mContent;
  /**
   * Kept with its wildcard type; the click handler casts it to the raw type so it can pass a
   * ContentEntity.
   */
  protected IRecyclerViewClickListener<?> mListener;

  public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById returns null for an id that the inflated layout lacks, so callers null-check
    // any field they use. Several fields look up the same id and so hold the same view:
    // textPublishDate and textViewDate, imageThumbnail and imageTitleMain, layoutThumbnail and
    // frameimagePlaceHolder, and imageThumbnailPlaceholder and imageviewPlaceHolder.
    layoutCard = root.findViewById(R.id.itemContainer);
    favouriteButton = root.findViewById(R.id.favouriteButton);
    favouriteIcon = root.findViewById(R.id.favouriteIcon);
    layoutThumbnail = root.findViewById(R.id.frameimagePlaceHolder);
    imageThumbnail = root.findViewById(R.id.imageTitleMain);
    imageThumbnailPlaceholder = root.findViewById(R.id.imageviewPlaceHolder);
    layoutTypeIcon = root.findViewById(R.id.dateLayout);
    textEventDay = root.findViewById(R.id.monthDate);
    textEventMonth = root.findViewById(R.id.monthMonth);
    textType = root.findViewById(R.id.buttonContentType);
    textTitle = root.findViewById(R.id.textViewContentTitle);
    textPublishDate = root.findViewById(R.id.textViewDate);
    textExcerpt = root.findViewById(R.id.textViewDescription);
    textTimeRange = root.findViewById(R.id.eventFromToDate);
    textTimeDetail = root.findViewById(R.id.eventFromToTime);
    viewDivider = root.findViewById(R.id.viewDivider);
    buttonMustread = root.findViewById(R.id.buttonMustread);
    textViewTitle = root.findViewById(R.id.textViewTitle);
    textViewSiteName = root.findViewById(R.id.textViewSiteName);
    textViewDate = root.findViewById(R.id.textViewDate);
    textViewContentType = root.findViewById(R.id.textViewContentType);
    textViewDay = root.findViewById(R.id.textViewDay);
    textViewMonth = root.findViewById(R.id.textViewMonth);
    textViewTime = root.findViewById(R.id.textViewTime);
    imageTitleMain = root.findViewById(R.id.imageTitleMain);
    frameimagePlaceHolder = root.findViewById(R.id.frameimagePlaceHolder);
    imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
  }

  /** The onboarding row's content: its title shows in the row. */
  public void setContent(ContentEntity content) {
    // Stored even when the title view is missing, because the click handler reads it; null content
    // clears the title text.
    mContent = content;
    if (textViewTitle != null) {
      textViewTitle.setText(content != null ? content.getTitle() : null);
    }
  }

  /** Told of a tap on the row, with the row's content. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void setListener(IRecyclerViewClickListener<?> listener) {
    mListener = listener;
    // A null listener removes the root's click handler. Otherwise the lambda reads mListener and
    // mContent at tap time, so a later setContent changes what is passed without setting the
    // listener again.
    getRoot().setOnClickListener(listener == null ? null
        : v -> ((IRecyclerViewClickListener) mListener).onItemClick(mContent));
  }
}
