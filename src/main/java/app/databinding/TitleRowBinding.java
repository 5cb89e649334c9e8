/*
 * Holds references to four views of a title row, all final and set once by the constructor: a
 * radio-fill image, a checkbox container, the root layout and the title text. It declares no
 * variables and passes 0 observable slots to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    public final android.widget.ImageView radioFillImage;

    public final android.widget.LinearLayout checkboxLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TitleRowBinding(Object _bindingComponent, 
        android.view.View _root, 
        android.widget.ImageView radioFillImage1, 
        android.widget.LinearLayout checkboxLayout1, 
        androidx.constraintlayout.widget.ConstraintLayout rootLayout1, 
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold titleText1) {
        super(_bindingComponent, _root, 0);
        this.radioFillImage = radioFillImage1;
        this.checkboxLayout = checkboxLayout1;
        this.rootLayout = rootLayout1;
        this.titleText = titleText1;
    }
}
