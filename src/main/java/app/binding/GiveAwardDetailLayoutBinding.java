package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.simpplr.cb.envestnet.R;

/**
 * The award section of the give-award screen (recognition_hub_give_award_detail_layout): who gets
 * it, their names, the chosen values and expertise, and clear.
 */
public class GiveAwardDetailLayoutBinding extends StaticLayoutBinding {
    public final FrameLayout peopleContainer;
    public final TextView peopleNamesText;
    public final ImageView clearButton;
    public final FlexBoxLayout flexBox;

    public GiveAwardDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        peopleContainer = root.findViewById(R.id.peopleContainer);
        peopleNamesText = root.findViewById(R.id.peopleNamesText);
        clearButton = root.findViewById(R.id.clearButton);
        flexBox = root.findViewById(R.id.flexBox);
    }
}
