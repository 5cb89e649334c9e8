/*
 * Holds the views of a hub award's details page for the screen to fill: the icon, name and
 * description, who can win or vote, the identity note and the Next button. The only state is the
 * progress visibility, which is stored and also applied to the progress bar. Instances come from
 * inflate, which creates the layout, or from bind, which wraps an existing root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of recognition_hub_award_details_layout: a hub award, who may win and vote for it, the identity note and Next. */
public class DraleLorDetailsBinding extends StaticLayoutBinding {
    public final ProgressBar progress;
    public final ImageView awardIcon;
    public final TextView awardName;
    public final TextView awardDescription;
    public final TextView frequencyText;
    public final LinearLayout whoCanWinLayout;
    public final TextView whoCanWinText;
    public final LinearLayout whoCanVoteLayout;
    public final TextView whoCanVoteText;
    public final LinearLayout identityLayout;
    public final TextView identityText;
    public final Button nextButton;
    /**
     * Starts at 0, which equals View.VISIBLE, but the bar itself is untouched until
     * setProgressVisibility runs.
     */
    private int progressVisibility;


    public DraleLorDetailsBinding(Object component, View root) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((DataBindingComponent) component, root);
        progress = root.findViewById(R.id.progress);
        awardIcon = root.findViewById(R.id.awardIcon);
        awardName = root.findViewById(R.id.awardName);
        awardDescription = root.findViewById(R.id.awardDescription);
        frequencyText = root.findViewById(R.id.frequencyText);
        whoCanWinLayout = root.findViewById(R.id.whoCanWinLayout);
        whoCanWinText = root.findViewById(R.id.whoCanWinText);
        whoCanVoteLayout = root.findViewById(R.id.whoCanVoteLayout);
        whoCanVoteText = root.findViewById(R.id.whoCanVoteText);
        identityLayout = root.findViewById(R.id.identityLayout);
        identityText = root.findViewById(R.id.identityText);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public static DraleLorDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.recognition_hub_award_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DraleLorDetailsBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static DraleLorDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DraleLorDetailsBinding bind(View root) {
        return new DraleLorDetailsBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public int getProgressVisibility() {
        return progressVisibility;
    }

    /** Shows (VISIBLE) or hides the progress. */
    public void setProgressVisibility(int progressVisibility) {
        this.progressVisibility = progressVisibility;
        // Takes a View visibility constant, such as View.GONE to hide the bar or View.VISIBLE to
        // show it.
        progress.setVisibility(progressVisibility);
    }
}
