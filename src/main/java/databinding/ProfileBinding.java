package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of profile_publish_content (a person's published contents, type 2): the header with
 * its back button and title, the progress bar and the list under pull-to-refresh. The list and
 * the refresh layout are also reachable as contentList and swipeRefresh.
 */
public class ProfileBinding extends StaticLayoutBinding {
  public final View headerLayout;
  public final View backButton;
  public final TextView titleText;
  public final ProgressBar progressBar;
  public final PullRefreshLayout swipeRefreshLayout;
  public final PullRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;
  public final RecyclerView contentList;

  public ProfileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    headerLayout = root.findViewById(R.id.headerLayout);
    backButton = root.findViewById(R.id.backButton);
    titleText = root.findViewById(R.id.titleText);
    progressBar = root.findViewById(R.id.progressBar);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    swipeRefresh = swipeRefreshLayout;
    recyclerView = root.findViewById(R.id.recyclerView);
    contentList = recyclerView;
  }
}
