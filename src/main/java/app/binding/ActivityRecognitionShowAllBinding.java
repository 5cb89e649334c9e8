package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/activity_recognition_show_all: the toolbar (back, title), the alert bar, the
 * survey alert, the container of the show-all list, its loading view and the no-data block.
 */
public class ActivityRecognitionShowAllBinding extends StaticLayoutBinding {
  public final ToolBar toolBar;
  public final TextView snackbarTextView;
  public final View surveyAlert;
  public final View fragmentContainer;
  public final Holder shimmerView;
  public final NoDataLayout noDataLayout;
  private String title;
  private Integer backgroundColor;

  /** Views of the toolbar block. */
  public static class ToolBar {
    public final View root;
    public final ImageView ivBack;
    public final TextView tvTitle;

    ToolBar(View root) {
      this.root = root;
      ivBack = root.findViewById(R.id.ivBack);
      tvTitle = root.findViewById(R.id.tvTitle);
    }
  }

  /** A block shown or hidden as a whole. */
  public static class Holder {
    public final View root;

    Holder(View root) {
      this.root = root;
    }
  }

  /** The no-data block and whether it is to be shown. */
  public static class NoDataLayout {
    public final View root;
    public final View rLayoutNodataAvailable;
    public boolean showNoData;

    NoDataLayout(View root) {
      this.root = root;
      rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    }
  }

  public ActivityRecognitionShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    toolBar = new ToolBar(root.findViewById(R.id.toolBar));
    snackbarTextView = root.findViewById(R.id.snackbarTextView);
    surveyAlert = root.findViewById(R.id.surveyAlert);
    fragmentContainer = root.findViewById(R.id.fragment_container);
    shimmerView = new Holder(root.findViewById(R.id.shimmerView));
    noDataLayout = new NoDataLayout(root.findViewById(R.id.noDataLayout));
  }

  public String getTitle() {
    return title;
  }

  /** The toolbar shows the title. */
  public void setTitle(String title) {
    this.title = title;
    toolBar.tvTitle.setText(title);
  }

  public Integer getBackgroundColor() {
    return backgroundColor;
  }

  /** The toolbar takes the colour as its background. */
  public void setBackgroundColor(Integer backgroundColor) {
    this.backgroundColor = backgroundColor;
    if (backgroundColor != null) {
      toolBar.root.setBackgroundColor(backgroundColor);
    }
  }
}
