/*
 * Holds the feed-type list and the close icon of the picker, each looked up once by id from the
 * root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** The choice of where a recognition is posted (fragment_feed_type_selection): the feeds and close. */
public class FragmentFeedTypeSelectionBinding extends StaticLayoutBinding {
    public final RecyclerView rvTypes;
    public final ImageView ivClose;

    public FragmentFeedTypeSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Either field is null if the root lacks that id, because findViewById returns null.
        rvTypes = root.findViewById(R.id.rvTypes);
        ivClose = root.findViewById(R.id.ivClose);
    }
}
