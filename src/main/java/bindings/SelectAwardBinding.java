/*
 * Holds the award picker's header, search bar and refreshable award list, each looked up by id
 * once when the binding is built. The view model is only stored and returned: nothing in this
 * class reads it or updates views from it, so callers fill the views themselves.
 */
package bindings;

import app.binding.StaticLayoutBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.recognition2.RecognitionViewModel;
import com.simpplr.cb.envestnet.R;

/** The award step of giving recognition (recognition_select_award): header, search and the awards. */
public class SelectAwardBinding extends StaticLayoutBinding {
    public final TextView textHeader;
    public final LinearLayout searchLayout;
    public final TextView textHint;
    public final EditText editSearch;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Null until setViewModel is first called; getViewModel returns whatever was set last.
     */
    private RecognitionViewModel viewModel;

    public SelectAwardBinding(View root) {
        // Passes no DataBindingComponent, because the binding is made straight from an inflated
        // view.
        super(null, root);
        textHeader = root.findViewById(R.id.textHeader);
        searchLayout = root.findViewById(R.id.searchLayout);
        textHint = root.findViewById(R.id.textHint);
        editSearch = root.findViewById(R.id.editSearch);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static SelectAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the caller chooses the parent and whether to attach. When attachToParent is true
        // and a parent is given, LayoutInflater returns the parent rather than the new layout, so
        // the ids are then looked up under the parent.
        return new SelectAwardBinding(inflater.inflate(R.layout.recognition_select_award, parent, attachToParent));
    }

    public RecognitionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(RecognitionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
