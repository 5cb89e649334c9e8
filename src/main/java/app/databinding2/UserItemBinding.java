package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Row binding for a user item. It declares no bound variables and no setters; it only holds the
 * views.
 */
public abstract class UserItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final CustomTextView_Regular nameText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CustomTextView_Regular roleText;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomTextView_Semibold statusText;

    /**
     * nameText and roleText are both CustomTextView_Regular, so swapping them in the caller
     * compiles but shows the name and the role in each other's place. avatarImage is a plain
     * ImageView, while profileImage is a CircleImageView.
     */
    public UserItemBinding(final Object context, final View root, @NonNull final ImageView avatarImage,
                              @NonNull final CustomTextView_Regular nameText,
                              @NonNull final LinearLayout infoLayout,
                              @NonNull final CustomTextView_Regular roleText,
                              @NonNull final CircleImageView profileImage,
                              @NonNull final RelativeLayout rootLayout,
                              @NonNull final CustomTextView_Semibold statusText) {
        // No observable slots.
        super(context, root, 0);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.roleText = roleText;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }
}
