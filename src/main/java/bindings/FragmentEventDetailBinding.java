package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.album.ContentDetailViewModel;
import app.binding.StaticLayoutBinding;
import app.devicetoken.MyUtility;
import app.media.ImageLoader;
import com.google.gson.internal.e_2;
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult;
import com.oblalin.aurora.sfcore.views.AdvancedWebView;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of the event detail screens (layout/fragment_event_detail, both app types): the view
 * models the layout shows, and the views and included rows the screens reach through it.
 */
public class FragmentEventDetailBinding extends StaticLayoutBinding {
  /** The screen's view models (viewModel; type 2 baseViewModel, type 1 awarenessViewModel). */
  public Object viewModel;
  public Object baseViewModel;
  public Object awarenessViewModel;

  public final View headerContainer;
  public final View contentContainer;
  public final NestedScrollView nestedScrollView;
  public final View searchLayout;
  public final View searchResultLayout;
  public final ToolbarLayout toolbarLayout;
  public final StateLayout stateLayout;
  public final FragmentPageDetailBinding.BottomBar viewBottomBar;
  public final TopLayout topLayout;
  /** The event's title, date and body, bound to its view model ({@link #viewModel}). */
  public final TextView titleName;
  public final TextView eventDate;
  public final TextView eventLocation;
  public final WebView webView;
  private Object boundTitle;
  private Object boundDate;
  private Object boundBody;

  public FragmentEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 11);
    titleName = root.findViewById(R.id.titleName);
    eventDate = root.findViewById(R.id.eventDate);
    eventLocation = root.findViewById(R.id.eventLocation);
    webView = root.findViewById(R.id.webView);
    headerContainer = root.findViewById(R.id.headerContainer);
    contentContainer = root.findViewById(R.id.contentContainer);
    nestedScrollView = root.findViewById(R.id.nestedScrollView);
    searchLayout = root.findViewById(R.id.searchLayout);
    searchResultLayout = root.findViewById(R.id.searchResultLayout);
    toolbarLayout = new ToolbarLayout(root);
    stateLayout = new StateLayout(root);
    viewBottomBar = new FragmentPageDetailBinding.BottomBar(root);
    topLayout = new TopLayout(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    invalidateAll();
    return false;
  }

  /**
   * The event shows its view model's title, date and body, each set again only when it changed:
   * type 1 the loaded event (closeRequest: title, location, body through the layout's web-view adapter
   * {@link ImageLoader#loadHtml}), its date line (eventDateText) and its files' "Show all"; type 2 the
   * title, date line, location (locationText) and body the view model binds, and its files' "Show all".
   */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    if (viewModel instanceof app.media.ContentDetailViewModel) {
      app.media.ContentDetailViewModel event = (app.media.ContentDetailViewModel) viewModel;
      updateLiveDataRegistration(0, event.getCloseRequest());
      updateLiveDataRegistration(1, event.getEventDateText());
      updateLiveDataRegistration(3, event.getUnusedCountFlag());
      updateLiveDataRegistration(4, event.getUnusedMediaFlag());
      FragmentPageDetailBinding.showResponse(getRoot(), event.getUnusedCountFlag().getValue(), event.getUnusedMediaFlag().getValue());
      updateLiveDataRegistration(2, event.getFilesListVisibility());
      FragmentPageDetailBinding.showFiles(getRoot(), event.getFilesListVisibility().getValue());
      updateLiveDataRegistration(5, event.getMustReadBadgeVisibility()); // the must-read button only while must-read and unread
      FragmentPageDetailBinding.showMustRead(getRoot(), event.getMustReadBadgeVisibility().getValue());
      ContentDetailResult result = event.getCloseRequest().getValue();
      if (result != null && result != boundBody) {
        boundBody = result;
        titleName.setText(result.title);
        eventLocation.setText(result.location);
        ImageLoader.INSTANCE.loadHtml((AdvancedWebView) webView, result.body);
      }
      showDate(event.getEventDateText().getValue());
    } else if (viewModel instanceof ContentDetailViewModel) {
      ContentDetailViewModel event = (ContentDetailViewModel) viewModel;
      updateLiveDataRegistration(0, event.getTitleDisplayText());
      updateLiveDataRegistration(1, event.getDateTimeText());
      updateLiveDataRegistration(2, event.getContentBody());
      updateLiveDataRegistration(3, event.getSentimentResultVisibility());
      updateLiveDataRegistration(4, event.getSentimentFormVisibility());
      updateLiveDataRegistration(5, event.getOrganizers());
      FragmentPageDetailBinding.showResponse(getRoot(), event.getSentimentResultVisibility().getValue(), event.getSentimentFormVisibility().getValue());
      // The organisers' strip and its "show all" show only with organisers.
      int organizers = event.getOrganizers().getValue() == null || event.getOrganizers().getValue().isEmpty() ? View.GONE : View.VISIBLE;
      getRoot().findViewById(R.id.listOrganizersFrameLayout).setVisibility(organizers);
      getRoot().findViewById(R.id.showallTextViewOrganizers).setVisibility(organizers);
      updateLiveDataRegistration(6, event.getAttachmentPreview()); // the files' "Show all" only with files
      FragmentPageDetailBinding.showFiles(getRoot(), event.getAttachmentPreview().getValue());
      updateLiveDataRegistration(7, event.getMustReadBadgeVisibility());
      updateLiveDataRegistration(8, event.getReadIndicatorVisibility());
      FragmentPageDetailBinding.showMustRead(getRoot(), event.getMustReadBadgeVisibility().getValue(), event.getReadIndicatorVisibility().getValue());
      updateLiveDataRegistration(9, event.getMustReadContainerVisibility());
      FragmentPageDetailBinding.showMustReadNote(getRoot(), event.getMustReadContainerVisibility().getValue());
      String title = event.getTitleDisplayText().getValue();
      if (title != null && !title.equals(boundTitle)) {
        boundTitle = title;
        titleName.setText(title);
      }
      showDate(event.getDateTimeText().getValue());
      updateLiveDataRegistration(10, event.getLocationText());
      eventLocation.setText(event.getLocationText().getValue());
      String body = event.getContentBody().getValue();
      if (body != null && !body.equals(boundBody)) {
        boundBody = body;
        webView.loadDataWithBaseURL(e_2.e(), MyUtility.buildHtmlPage(body, e_2.e()), "text/html", "utf-8", e_2.e());
      }
    }
  }

  private void showDate(Object date) {
    if (date instanceof CharSequence && date != boundDate) {
      boundDate = date;
      eventDate.setText((CharSequence) date);
    }
  }

  /** The type-1 event's top block. */
  public static final class TopLayout {
    public final View topContainer;

    TopLayout(View root) {
      topContainer = root.findViewById(R.id.topContainer);
    }
  }

  /** The type-2 toolbar: the search icon and the search bar's close button. */
  public static final class ToolbarLayout {
    public final SearchToolbar searchToolbar;
    public final DetailToolbar detailToolbar;

    ToolbarLayout(View root) {
      searchToolbar = new SearchToolbar(root);
      detailToolbar = new DetailToolbar(root);
    }
  }

  public static final class SearchToolbar {
    public final View closeSearchButton;

    SearchToolbar(View root) {
      closeSearchButton = root.findViewById(R.id.closeSearchButton);
    }
  }

  public static final class DetailToolbar {
    public final View searchIcon;

    DetailToolbar(View root) {
      searchIcon = root.findViewById(R.id.searchIcon);
    }
  }

  /** The type-1 state view (shown when the event can't be shown) and its action button. */
  public static final class StateLayout {
    public final StateView stateView;

    StateLayout(View root) {
      stateView = new StateView(root);
    }
  }

  public static final class StateView {
    public final View actionButton;

    StateView(View root) {
      actionButton = root.findViewById(R.id.actionButton);
    }
  }
}
