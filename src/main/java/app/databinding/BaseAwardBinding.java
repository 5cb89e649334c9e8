/*
 * Abstract base of the award-row binding. It holds the row's views, fixed at construction, and the
 * AwardItem that the subclass reads when it rebinds. The ViewDataBinding constructor is passed 0
 * observed local fields, so no live data or observable field of this row is watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class BaseAwardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final LinearLayout checkboxLayout;
    public final CustomTextView_Regular descText;
    public final ImageView leftIcon;
    /**
     * Public and mutable, unlike the view fields, and writing it does not mark the binding dirty.
     */
    public AwardItem award;
    public final ImageView radioFill;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Semibold titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseAwardBinding(Object object, View root, ImageView leftIcon, ImageView radioFill, LinearLayout checkboxLayout, ConstraintLayout rootLayout, CustomTextView_Regular descText, CustomTextView_Semibold titleText) {
        super(object, root, 0);
        this.leftIcon = leftIcon;
        this.radioFill = radioFill;
        this.checkboxLayout = checkboxLayout;
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.titleText = titleText;
    }
}
