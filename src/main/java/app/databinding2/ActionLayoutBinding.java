package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Included binding of a feed post's image or video (sf_feed_images_videolayout): its image view. */
public class ActionLayoutBinding extends StaticLayoutBinding {
    public final ImageView image;

    public ActionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.image = root.findViewById(R.id.image);
    }
}
