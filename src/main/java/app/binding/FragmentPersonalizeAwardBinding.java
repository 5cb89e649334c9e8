package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/**
 * The personal message of a recognition hub award (fragment_personalize_award): the message, the
 * repeat switch, when it is published, and submit.
 */
public class FragmentPersonalizeAwardBinding extends StaticLayoutBinding {
    public final ScrollView scrollView;
    public final TextView descriptionText;
    public final EditText messageInput;
    public final SwitchCompat repeatSwitch;
    public final android.widget.CheckBox anonymityCheckBox;
    public final TextView publishText;
    public final Button submitButton;
    private int brandColor;
    private boolean hasMessage;

    public FragmentPersonalizeAwardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        scrollView = (ScrollView) root;
        descriptionText = root.findViewById(R.id.descriptionText);
        messageInput = root.findViewById(R.id.messageInput);
        repeatSwitch = root.findViewById(R.id.repeatSwitch);
        anonymityCheckBox = root.findViewById(R.id.anonymityCheckBox);
        publishText = root.findViewById(R.id.publishText);
        submitButton = root.findViewById(R.id.submitButton);
    }

    public int getBrandColor() {
        return brandColor;
    }

    /** The submit button takes the brand colour. */
    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        submitButton.setBackgroundTintList(ColorStateList.valueOf(brandColor));
    }

    public boolean getHasMessage() {
        return hasMessage;
    }

    /** Marks the submit button as holding a message, for its activated look. */
    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        submitButton.setActivated(hasMessage);
    }
}
