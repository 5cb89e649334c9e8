/*
 * Abstract base of the filter screen's top-bar binding. It holds the toolbar, the close, cancel
 * and done controls, the header text and their enclosing layouts, all fixed at construction. The
 * ViewDataBinding constructor is passed 0 observed local fields, so only explicit invalidation
 * leads to a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class BaseFilterBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView closeButton;
    public final CustomTextView_Semibold cancelButton;
    public final CustomTextView_Semibold doneButton;
    public final RelativeLayout filterTopBar;
    public final CustomTextView_Semibold headerText;
    public final RelativeLayout headerParent;
    /**
     * Header text source, which FilterBinding copies into headerText when its dirty bit 1 or 2 is
     * set. Assigning it sets no dirty bit.
     */
    public String title;
    public final Toolbar toolbar;
    public final RelativeLayout topBarLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseFilterBinding(Object object, View rootLayout, ImageView closeButton, CustomTextView_Semibold cancelButton, CustomTextView_Semibold doneButton, RelativeLayout filterTopBar, CustomTextView_Semibold headerText, RelativeLayout headerParent, Toolbar toolbar, RelativeLayout topBarLayout) {
        super(object, rootLayout, 0);
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.filterTopBar = filterTopBar;
        this.headerText = headerText;
        this.headerParent = headerParent;
        this.toolbar = toolbar;
        this.topBarLayout = topBarLayout;
    }
}
