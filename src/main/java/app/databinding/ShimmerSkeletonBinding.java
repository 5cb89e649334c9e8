/*
 * Declares the views and bound variables of a skeleton layout for a generated subclass. It holds
 * three plain views, a shimmer frame, a showSkeleton flag and an ErrorViewModel whose hasData
 * value the subclass turns into view visibility.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;
import ui.error.ErrorViewModel;

public abstract class ShimmerSkeletonBinding extends ViewDataBinding {
  public Boolean mShowSkeleton;

  public ErrorViewModel mViewModel;

  public ShimmerSkeletonBinding(Object _bindingComponent, View _root,
      View checkbox1, View checkbox2, View cursive, CustomShimmerFrameLayout skeleton) {
    // The 1 is the number of observable slots. The subclass registers the view model's hasData
    // LiveData in slot 0.
    super(_bindingComponent, _root, 1);
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.cursive = cursive;
    this.skeleton = skeleton;
  }

  public final View checkbox1;

  public final View checkbox2;

  public final View cursive;

  public final CustomShimmerFrameLayout skeleton;

  public abstract void setShowSkeleton(Boolean showSkeleton);

  public abstract void setViewModel(ErrorViewModel viewModel);
}
