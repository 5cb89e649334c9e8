/*
 * Finds every view of the profile's awards block once, then exposes two setters that turn booleans
 * into visibilities and one that stores the award groups. The visibility setters map true to
 * VISIBLE and false to GONE, so hidden views take no space. inflate and bind route through the
 * same constructor with the default component, the first on a freshly inflated layout and the
 * second on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_profile_recognition_award: the awards block of a profile, its title and show-all link. */
public class FragmentProfileRecognitionAwardBinding extends StaticLayoutBinding {
    public final TextView tvViewAllTitle;
    public final ImageView ivViewAll;
    public final TextView tvShowAll;
    public final TextView titleText;
    public final View skeletonLayoutRecognition;
    public final View clFirstToRecognize;
    public final View contentParentLayout;
    public final RecyclerView recurringRecyclerView;
    public final RecyclerView companyRecyclerView;
    public final RecyclerView awardsRecyclerView;
    public final View bottomBorderGroup;
    public final TextView tvName;
    public final TextView tvNameRecognized;
    /** The awards shown, by group; bound when they arrive. */
    public AwardsByGroup group;


    public FragmentProfileRecognitionAwardBinding(Object component, View root) {
        // A component that is not a DataBindingComponent throws ClassCastException here; null is
        // accepted.
        super((DataBindingComponent) component, root);
        tvViewAllTitle = root.findViewById(R.id.tvViewAllTitle);
        ivViewAll = root.findViewById(R.id.ivViewAll);
        tvShowAll = root.findViewById(R.id.tvShowAll);
        titleText = root.findViewById(R.id.titleText);
        skeletonLayoutRecognition = root.findViewById(R.id.skeletonLayoutRecognition);
        clFirstToRecognize = root.findViewById(R.id.clFirstToRecognize);
        contentParentLayout = root.findViewById(R.id.contentParentLayout);
        recurringRecyclerView = root.findViewById(R.id.recurringRecyclerView);
        companyRecyclerView = root.findViewById(R.id.companyRecyclerView);
        awardsRecyclerView = root.findViewById(R.id.awardsRecyclerView);
        bottomBorderGroup = root.findViewById(R.id.bottomBorderGroup);
        tvName = root.findViewById(R.id.tvName);
        tvNameRecognized = root.findViewById(R.id.tvNameRecognized);
    }

    /** Once the person is loaded, the first-to-recognize texts name them. */
    public void setIsUserLoaded(boolean isUserLoaded) {
        // For example, false gives GONE for both name texts, removing them from the layout until
        // the person loads.
        int visibility = isUserLoaded ? View.VISIBLE : View.GONE;
        tvName.setVisibility(visibility);
        tvNameRecognized.setVisibility(visibility);
    }

    /** The bottom border separates the awards from the endorsements below them. */
    public void setHasEndorsements(boolean hasEndorsements) {
        // Without endorsements the border is GONE rather than INVISIBLE, so it leaves no gap.
        bottomBorderGroup.setVisibility(hasEndorsements ? View.VISIBLE : View.GONE);
    }

    public void setGroup(AwardsByGroup group) {
        // Stores only: no adapter or view is updated, and the public field can also be set
        // directly, skipping this setter.
        this.group = group;
    }

    public static FragmentProfileRecognitionAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_recognition_award, parent, false);
        // The inflated layout, not the parent, stays the binding root; parent, when given,
        // supplies layout params and is added to only on request.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentProfileRecognitionAwardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static FragmentProfileRecognitionAwardBinding inflate(LayoutInflater inflater) {
        // Null parent: no parent layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentProfileRecognitionAwardBinding bind(View root) {
        // bind searches the given view's existing tree and inflates nothing.
        return new FragmentProfileRecognitionAwardBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
