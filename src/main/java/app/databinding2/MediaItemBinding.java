/*
 * Abstract data binding for a media row. It holds final view fields set once through the
 * constructor, an open media field, and a click listener set through an abstract setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.home.model.media.MediaData;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;

public abstract class MediaItemBinding extends ViewDataBinding {

    /**
     * Assigning media directly triggers no rebind from this class.
     */
    public MediaData media;

    public IRecyclerViewClickListener clickListener;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final CustomTextView_Regular titleText;
    @NonNull
    public final CustomTextView_Regular subtitleText;

    @NonNull
    public final CustomTextView_Semibold durationText;

    @NonNull
    public final ImageView playIcon;

    /**
     * titleText and subtitleText are adjacent CustomTextView_Regular parameters, so swapping them
     * compiles but shows each text in the other's view.
     */
    public MediaItemBinding(final Object context, final View root, @NonNull final RelativeLayout rootLayout,
                               @NonNull final ImageView thumbImage,
                               @NonNull final CustomTextView_Regular titleText,
                               @NonNull final CustomTextView_Regular subtitleText,
                               @NonNull final CustomTextView_Semibold durationText,
                               @NonNull final ImageView playIcon) {
        // No observable slots are reserved.
        super(context, root, 0);
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.playIcon = playIcon;
    }

    /**
     * Abstract; the subclass decides which view receives the listener.
     */
    public abstract void setClickListener(IRecyclerViewClickListener clickListener);
}
