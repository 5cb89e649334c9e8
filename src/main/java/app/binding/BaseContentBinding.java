/*
 * Base binding for a linked content item: a subclass finds the five views, passes them to the
 * constructor and implements the four abstract setters, whose values can be kept in the public
 * m-prefixed fields. setBrandConfig is the only concrete setter, and it applies its colour to the
 * month view at once instead of waiting for a binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.model.question.Content;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.Picasso;

/**
 * A content item linked from a question: its icon, or for an event its day and month, and its
 * title. Tapping it opens the content.
 */
public abstract class BaseContentBinding extends ViewDataBinding {
  public final LinearLayout dateContainer;
  public final ShapeableImageView imageView;
  public final CustomTextView_Regular dayView;
  public final CustomTextView_Semibold monthView;
  public final CustomTextView_Semibold titleView;

  public Content mContent;
  public IQuestionDetailPageCallback mCallback;
  public Picasso mImageloader;
  /**
   * A boxed Long, so null can stand apart from a zero timestamp.
   */
  public Long mTimestamp;
  public branding.BrandConfig mBrandConfig;

  protected BaseContentBinding(Object bindingComponent, View root, LinearLayout dateContainer,
      ShapeableImageView imageView, CustomTextView_Regular dayView, CustomTextView_Semibold monthView,
      CustomTextView_Semibold titleView) {
    super(bindingComponent, root, 0);
    this.dateContainer = dateContainer;
    this.imageView = imageView;
    this.dayView = dayView;
    this.monthView = monthView;
    this.titleView = titleView;
  }

  public abstract void setContent(Content content);

  public abstract void setCallback(IQuestionDetailPageCallback callback);

  public abstract void setImageloader(Picasso imageloader);

  public abstract void setTimestamp(Long timestamp);

  /** The brand colour marks the month of an event's date. */
  public void setBrandConfig(branding.BrandConfig brandConfig) {
    mBrandConfig = brandConfig;
    // A null config still clears mBrandConfig but leaves the month view's current colour
    // unchanged.
    if (brandConfig != null) {
      monthView.setTextColor(brandConfig.getPrimaryColor());
    }
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Every variable id is declined, so values arrive through the typed setters or the public
    // fields, never through setVariable.
    return false;
  }
}
