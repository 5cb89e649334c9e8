/*
 * Holds the splash layout's two image views and its progress bar as final fields, set once by the
 * constructor, which subclasses call with views already found in the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_splash_new: the logo over its background, and the start-up spinner. */
public abstract class LogoLoaderBinding extends ViewDataBinding {
  public final ImageView imageLogo;

  public final ImageView logoBackground;

  public final ProgressBar progressBar;

  protected LogoLoaderBinding(DataBindingComponent bindingComponent, View root, ImageView imageLogo,
      ImageView logoBackground, ProgressBar progressBar) {
    // Zero, because this binding observes no local fields.
    super(bindingComponent, root, 0);
    this.imageLogo = imageLogo;
    this.logoBackground = logoBackground;
    this.progressBar = progressBar;
  }
}
