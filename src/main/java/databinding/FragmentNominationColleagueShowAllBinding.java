/*
 * Finds the refresh layout and colleague list once and wraps the awardToast include, so its tick
 * image and message are looked up inside it. Three factories share one constructor: two inflate a
 * fresh layout, and bind wraps an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_nomination_colleague_show_all: the colleagues to nominate, with a pull-to-refresh and the award toast. */
public class FragmentNominationColleagueShowAllBinding extends StaticLayoutBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final AwardToast awardToast;

    /** Views of the awardToast block. */
    public static class AwardToast {
        public final View root;
        /**
         * rootView and root name the same view.
         */
        public final View rootView;
        public final ImageView tickImage;
        public final TextView tvToastMsg;

        AwardToast(View root) {
            this.root = root;
            this.rootView = root;
            tickImage = root.findViewById(R.id.tickImage);
            tvToastMsg = root.findViewById(R.id.tvToastMsg);
        }
    }

    public FragmentNominationColleagueShowAllBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        // The layout must hold an awardToast view; a null lookup makes AwardToast's own lookups
        // throw NullPointerException.
        awardToast = new AwardToast(root.findViewById(R.id.awardToast));
    }

    public static FragmentNominationColleagueShowAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nomination_colleague_show_all, parent, false);
        // Attaching by hand keeps the inflated layout, not the parent, as the binding root.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentNominationColleagueShowAllBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static FragmentNominationColleagueShowAllBinding inflate(LayoutInflater inflater) {
        // With a null parent the layout gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates nothing: the views must already exist under root, and each lookup runs on it.
     */
    public static FragmentNominationColleagueShowAllBinding bind(View root) {
        return new FragmentNominationColleagueShowAllBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
