/*
 * Ties the recognition award screen's views to one binding object. The constructor finds the
 * survey alert, the fragment container and the header block by id, and Header finds the close
 * button and title text inside that block. The title and the brand colour are kept in fields, and
 * their setters push them onto the header views at once, so the getters return the last value set.
 */
package databinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of activity_give_recognition_award: the hub award steps under a header with the title, and the survey alert. */
public class GiveRecognitionAwardBinding extends StaticLayoutBinding {
    public final FrameLayout surveyAlert;
    public final FrameLayout fragment_container;
    public final Header header;
    private String title;
    private int brandColor;

    /** Views of the header block. */
    public static class Header {
        public final View root;
        public final View rootView;
        public final ImageView closeButton;
        public final TextView titleText;

        /**
         * root and rootView are the same view, and both lookups search only inside the header
         * block, so a matching id elsewhere on the screen is not found.
         */
        Header(View root) {
            this.root = root;
            this.rootView = root;
            closeButton = root.findViewById(R.id.closeButton);
            titleText = root.findViewById(R.id.titleText);
        }
    }

    public GiveRecognitionAwardBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        surveyAlert = root.findViewById(R.id.surveyAlert);
        fragment_container = root.findViewById(R.id.fragment_container);
        header = new Header(root.findViewById(R.id.header));
    }

    /**
     * Inflates without attaching so the root still gets layout parameters from parent, then adds
     * it by hand when asked; either way the binding is built over the inflated root.
     */
    public static GiveRecognitionAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_give_recognition_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GiveRecognitionAwardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static GiveRecognitionAwardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiveRecognitionAwardBinding bind(View root) {
        return new GiveRecognitionAwardBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public String getTitle() {
        return title;
    }

    /** The header shows the title. */
    public void setTitle(String title) {
        this.title = title;
        header.titleText.setText(title);
    }
    public int getBrandColor() {
        return brandColor;
    }

    /** The header takes the brand colour. */
    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        // setBackgroundColor replaces any background drawable the header had with a plain colour.
        header.root.setBackgroundColor(brandColor);
    }
}
