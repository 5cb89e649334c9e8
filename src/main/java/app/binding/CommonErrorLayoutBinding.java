/*
 * Base binding for the error panel. The constructor takes the root itself as the outer layout and
 * finds the no-data panel and its two text views by id. The three abstract setters receive the
 * title, description and hasData values, and the protected fields hold those values for a
 * subclass's binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of common_error_layout: the no-data panel with its title and description. The panel
 * shows while hasData is false.
 */
public abstract class CommonErrorLayoutBinding extends ViewDataBinding {
  public final RelativeLayout errorLayout;

  public final RelativeLayout rLayoutNodataAvailable;

  public final CustomTextView_Semibold noresultstextview;

  public final CustomTextView_Regular noresultstextviewText;

  protected String mErrorTitle;

  protected String mErrorDescription;

  protected Boolean mHasData;

  protected CommonErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The cast is unchecked, so the layout's root element must be a RelativeLayout or construction
    // throws ClassCastException.
    errorLayout = (RelativeLayout) root;
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  public abstract void setErrorTitle(String errorTitle);

  public abstract void setErrorDescription(String errorDescription);

  public abstract void setHasData(Boolean hasData);
}
