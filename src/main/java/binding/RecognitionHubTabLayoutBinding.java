/*
 * Wraps the recognition hub layout: a fragment container plus a nested toolbar whose title text
 * and background follow the values set here. Inflation and bind both use the default data-binding
 * component. Each setter stores its value and pushes it to the view at once, so each getter
 * returns the last value set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of activity_recognition_hub_tab_layout: the nomination steps under a toolbar with the title and send action. */
public class RecognitionHubTabLayoutBinding extends StaticLayoutBinding {
    public final FrameLayout fragment_container;
    public final ToolbarLayout toolbarLayout;
    private String toolbarTitle;
    private int toolbarColor;

    /** Views of the toolbarLayout block. */
    public static class ToolbarLayout {
        public final View root;
        /**
         * Refers to the same view as root.
         */
        public final View rootView;
        public final TextView toolbarTitleText;
        public final TextView btnSend;

        ToolbarLayout(View root) {
            this.root = root;
            this.rootView = root;
            toolbarTitleText = root.findViewById(R.id.toolbarTitleText);
            btnSend = root.findViewById(R.id.btnSend);
        }
    }

    public RecognitionHubTabLayoutBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        fragment_container = root.findViewById(R.id.fragment_container);
        toolbarLayout = new ToolbarLayout(root.findViewById(R.id.toolbarLayout));
    }

    public static RecognitionHubTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so it is added once. A null
        // parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_recognition_hub_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RecognitionHubTabLayoutBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static RecognitionHubTabLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    public static RecognitionHubTabLayoutBinding bind(View root) {
        // Wraps a view that already exists instead of inflating a new one.
        return new RecognitionHubTabLayoutBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    /** The toolbar shows the title. */
    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        // Shows the title at once; null leaves the title view empty.
        toolbarLayout.toolbarTitleText.setText(toolbarTitle);
    }
    public int getToolbarColor() {
        return toolbarColor;
    }

    /** The toolbar takes the colour. */
    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
        // Takes a colour int such as 0xFF336699, not a resource id, and paints the whole toolbar
        // block.
        toolbarLayout.root.setBackgroundColor(toolbarColor);
    }
}
