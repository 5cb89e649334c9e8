package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The splash screen's views (layout activity_splash_new): the logo, its background and the progress bar. */
public abstract class LogoLoaderBinding extends ViewDataBinding {
  public final ImageView imageLogo;
  public final ConstraintLayout logoBackground;
  public final ProgressBar progressBar;

  protected LogoLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLogo, ConstraintLayout logoBackground, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogo = imageLogo;
    this.logoBackground = logoBackground;
    this.progressBar = progressBar;
  }
}
