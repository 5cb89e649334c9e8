/*
 * Looks up the views of a content card once, when the binding is built, and keeps them in final
 * fields so adapters can fill the card without searching again. The fields cover the card frame,
 * favourite icons, image and placeholder, texts, event date parts and a button.
 */
package yp;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of a content card (layout/content_adapter_layout_newdesign). */
public class ContentAdapterLayoutNewdesignBinding extends StaticLayoutBinding {
  /**
   * The outer card views, set once in the constructor.
   */
  public final View cardLayout;
  public final View layContent;
  public final View favIconHolder;
  /**
   * Favourite icon views.
   */
  public final ImageView favIcon;
  public final ImageView imgFavourite;
  public final View imageContainer;
  /**
   * The content image with its placeholder views and loading bar.
   */
  public final ImageView imageContent;
  public final ImageView imagePlaceholder;
  public final View layPlaceholder;
  public final ImageView imgPlaceholder;
  public final ProgressBar progressBar;
  /**
   * Title, content type and publish texts.
   */
  public final TextView textContentType;
  public final TextView textTitle;
  @Nullable public final TextView textExcerpt;
  public final TextView textPublishInfo;
  /**
   * Event month and day views.
   */
  public final View eventCalendarLayout;
  public final TextView textEventMonth;
  public final TextView textEventDay;
  @Nullable public final View eventDateLayout;
  @Nullable public final TextView textEventDate;
  @Nullable public final TextView textEventTime;
  public final View buttonMustread;

  /**
   * Each findViewById searches root's subtree and returns null when no view there has that id.
   * Each assignment to an ImageView, ProgressBar or TextView field casts the found view, so a
   * different view type under the same id throws ClassCastException here.
   */
  public ContentAdapterLayoutNewdesignBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    cardLayout = root.findViewById(R.id.cardLayout);
    layContent = root.findViewById(R.id.layContent);
    favIconHolder = root.findViewById(R.id.favIconHolder);
    favIcon = root.findViewById(R.id.favIcon);
    imgFavourite = root.findViewById(R.id.imgFavourite);
    imageContainer = root.findViewById(R.id.imageContainer);
    imageContent = root.findViewById(R.id.imageContent);
    imagePlaceholder = root.findViewById(R.id.imagePlaceholder);
    layPlaceholder = root.findViewById(R.id.layPlaceholder);
    imgPlaceholder = root.findViewById(R.id.imgPlaceholder);
    progressBar = root.findViewById(R.id.progressBar);
    textContentType = root.findViewById(R.id.textContentType);
    textTitle = root.findViewById(R.id.textTitle);
    textExcerpt = root.findViewById(R.id.textExcerpt);
    textPublishInfo = root.findViewById(R.id.textPublishInfo);
    eventCalendarLayout = root.findViewById(R.id.eventCalendarLayout);
    textEventMonth = root.findViewById(R.id.textEventMonth);
    textEventDay = root.findViewById(R.id.textEventDay);
    eventDateLayout = root.findViewById(R.id.eventDateLayout);
    textEventDate = root.findViewById(R.id.textEventDate);
    textEventTime = root.findViewById(R.id.textEventTime);
    buttonMustread = root.findViewById(R.id.buttonMustread);
  }
}
