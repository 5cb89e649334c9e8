/*
 * Finds the award name, input, progress and button by id when built. setItem keeps the delegate
 * item for getItem and writes its award's name straight into the header, with no deferred rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.simpplr.cb.envestnet.R;

/** Nominating a colleague for an award (fragment_nominate_colleague): the award, the reason, submit. */
public class FragmentNominateColleagueBinding extends StaticLayoutBinding {
    public final TextView awardName;
    public final EditText searchInput;
    public final ProgressBar progress;
    public final Button button;
    private DelegateItem item;

    public FragmentNominateColleagueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        awardName = root.findViewById(R.id.awardName);
        searchInput = root.findViewById(R.id.searchInput);
        progress = root.findViewById(R.id.progress);
        button = root.findViewById(R.id.button);
    }

    public DelegateItem getItem() {
        return item;
    }

    /** The award being nominated for; its name heads the screen. */
    public void setItem(DelegateItem item) {
        this.item = item;
        // A null item, or an item without an award, clears the header. Otherwise the award's name
        // is shown, so the text matches the last item set here.
        awardName.setText(item != null && item.getAward() != null ? item.getAward().getAwardName() : null);
    }
}
