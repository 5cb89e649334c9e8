package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.album.ContentDetailViewModel;
import app.binding.StaticLayoutBinding;
import app.devicetoken.MyUtility;
import app.media.ImageLoader;
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult;
import com.oblalin.aurora.sfcore.views.AdvancedWebView;
import com.google.gson.internal.e_2;
import databinding.SfLayoutAwarenessBottomSheetBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of the page detail screens (layout/fragment_page_detail, both app types): the view
 * models the layout shows, and the views and included rows the screens reach through it.
 */
public class FragmentPageDetailBinding extends StaticLayoutBinding {
  /** The screen's view models (type 2: vm, awarenessCheckViewModel; type 1: viewModel, contentStateViewModel). */
  public Object vm;
  public Object awarenessCheckViewModel;
  public Object viewModel;
  public Object contentStateViewModel;

  public final ContentLayout layoutContent;
  public final View recyclerViewStyledConatiner;
  public final View llayoutShare;
  public final View contentHeader;
  public final View contentBody;
  public final View nestedScrollView;
  public final DetailToolbar detailToolbar;
  public final BottomBar viewBottomBar;
  public final PageDetailLayout pageDetailLayout;
  /** The same body, as the type-2 page names it. */
  public final PageDetailLayout contentRoot;
  /** The header text the upload tooltip hangs from, and the view it points at. */
  public final PageContent contentLayout;
  public final View tooltipTarget;
  /** The translation language menu, and the overlay its popup dims. */
  public final LangLayout langLayout;
  public final View overlay;
  /** The page's title and body, bound to its view model ({@link #vm}, type 1 {@link #viewModel}). */
  public final TextView titleName;
  public final WebView webView;
  private String boundTitle;
  private String boundBody;
  private ContentDetailResult boundResult;
  private Object boundProgress;
  /** The type-1 page's awareness check (its included sheet), bound to {@link #contentStateViewModel}. */
  public final SfLayoutAwarenessBottomSheetBinding awarenessSheet;

  public FragmentPageDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 10);
    layoutContent = new ContentLayout(root);
    recyclerViewStyledConatiner = root.findViewById(R.id.recyclerViewStyledConatiner);
    llayoutShare = root.findViewById(R.id.llayoutShare);
    contentHeader = root.findViewById(R.id.contentHeader);
    contentBody = root.findViewById(R.id.contentBody);
    nestedScrollView = root.findViewById(R.id.nestedScrollView);
    detailToolbar = new DetailToolbar(root);
    viewBottomBar = new BottomBar(root);
    pageDetailLayout = new PageDetailLayout(root);
    contentRoot = pageDetailLayout;
    contentLayout = new PageContent(root);
    tooltipTarget = root.findViewById(R.id.tooltipTarget);
    langLayout = new LangLayout(root);
    overlay = root.findViewById(R.id.overlay);
    titleName = root.findViewById(R.id.titleName);
    webView = root.findViewById(R.id.webView);
    View sheet = root.findViewById(R.id.awarenessSheet);
    awarenessSheet = sheet == null ? null : DataBindingUtil.bind(sheet);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    invalidateAll();
    return false;
  }

  /** The page shows its view model's title and body (each set again only when it changed), and its files' "Show all". */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    if (viewModel instanceof app.media.ContentDetailViewModel) {
      bindPage((app.media.ContentDetailViewModel) viewModel);
      return;
    }
    if (!(vm instanceof ContentDetailViewModel)) {
      return;
    }
    ContentDetailViewModel page = (ContentDetailViewModel) vm;
    updateLiveDataRegistration(0, page.getTitleDisplayText());
    updateLiveDataRegistration(1, page.getContentBody());
    updateLiveDataRegistration(2, page.getApprovalVisibility());
    showApproval(page.getApprovalVisibility().getValue());
    updateLiveDataRegistration(3, page.getSentimentResultVisibility());
    updateLiveDataRegistration(4, page.getSentimentFormVisibility());
    showResponse(getRoot(), page.getSentimentResultVisibility().getValue(), page.getSentimentFormVisibility().getValue());
    updateLiveDataRegistration(5, page.getShowMoreVisibility());
    showMore(getRoot(), page.getShowMoreVisibility().getValue());
    updateLiveDataRegistration(6, page.getAttachmentPreview()); // the files' "Show all" only with files
    showFiles(getRoot(), page.getAttachmentPreview().getValue());
    String title = page.getTitleDisplayText().getValue();
    if (title != null && !title.equals(boundTitle)) {
      boundTitle = title;
      titleName.setText(title);
    }
    String body = page.getContentBody().getValue();
    if (body != null && !body.equals(boundBody)) {
      boundBody = body;
      webView.loadDataWithBaseURL(e_2.e(), MyUtility.buildHtmlPage(body, e_2.e()), "text/html", "utf-8", e_2.e());
    }
    updateLiveDataRegistration(7, page.getMustReadBadgeVisibility()); // the must-read button only while must-read and unread
    updateLiveDataRegistration(8, page.getReadIndicatorVisibility());
    showMustRead(getRoot(), page.getMustReadBadgeVisibility().getValue(), page.getReadIndicatorVisibility().getValue());
    updateLiveDataRegistration(9, page.getMustReadContainerVisibility());
    showMustReadNote(getRoot(), page.getMustReadContainerVisibility().getValue());
  }

  /**
   * The type-1 page: the loaded content's title, its body through the layout's web-view adapter
   * ({@link ImageLoader#loadHtml}), the top progress bar while it loads, its awareness check, its
   * album's "show more" strip and its files' "Show all".
   */
  private void bindPage(app.media.ContentDetailViewModel page) {
    updateLiveDataRegistration(0, page.getDetailResult());
    updateLiveDataRegistration(1, page.getProgressVisibility());
    updateLiveDataRegistration(2, page.getReviewActionsVisibility());
    showApproval(page.getReviewActionsVisibility().getValue());
    updateLiveDataRegistration(3, page.getUnusedCountFlag());
    updateLiveDataRegistration(4, page.getUnusedMediaFlag());
    showResponse(getRoot(), page.getUnusedCountFlag().getValue(), page.getUnusedMediaFlag().getValue());
    updateLiveDataRegistration(5, page.getShowMoreVisibility());
    showMore(getRoot(), page.getShowMoreVisibility().getValue());
    updateLiveDataRegistration(6, page.getFilesListVisibility());
    showFiles(getRoot(), page.getFilesListVisibility().getValue());
    updateLiveDataRegistration(7, page.getMustReadBadgeVisibility());
    showMustRead(getRoot(), page.getMustReadBadgeVisibility().getValue());
    ContentDetailResult result = page.getDetailResult().getValue();
    if (result != null && result != boundResult) {
      boundResult = result;
      titleName.setText(result.title);
      ImageLoader.INSTANCE.loadHtml((AdvancedWebView) webView, result.body);
    }
    if (awarenessSheet != null) {
      awarenessSheet.setLifecycleOwner(getLifecycleOwner());
      awarenessSheet.setViewModel(contentStateViewModel);
    }
    Object progress = page.getProgressVisibility().getValue();
    if (progress instanceof Integer && !progress.equals(boundProgress)) {
      boundProgress = progress;
      getRoot().findViewById(R.id.progress_bar_top_detail).setVisibility((Integer) progress);
    }
  }

  /** The approve and reject buttons of a content awaiting moderation, shown as its view model says. */
  private void showApproval(Object visibility) {
    if (!(visibility instanceof Integer)) {
      return;
    }
    getRoot().findViewById(R.id.approveButton).setVisibility((Integer) visibility);
    getRoot().findViewById(R.id.rejectButton).setVisibility((Integer) visibility);
  }

  /** The reader's rating line ("You chose ... on <date>") and the rating form's options, shown as the view model says (the form gone once they rated). */
  static void showResponse(View root, Object visibility, Object form) {
    if (visibility instanceof Integer) {
      root.findViewById(R.id.yourResponseWithDateTextview).setVisibility((Integer) visibility);
    }
    if (form instanceof Integer) {
      root.findViewById(R.id.optionsRecycerView).setVisibility((Integer) form);
    }
  }

  /** The album's "show more" strip, shown as the view model says (while more of its media is left to show). */
  static void showMore(View root, Object visibility) {
    if (visibility instanceof Integer) {
      root.findViewById(R.id.albumShowMore).setVisibility((Integer) visibility);
    }
  }

  /** The files' "Show all", shown only where the content has files (the view model's file list). */
  static void showFiles(View root, Object files) {
    root.findViewById(R.id.showallTextView).setVisibility(files instanceof java.util.List && !((java.util.List<?>) files).isEmpty() ? View.VISIBLE : View.GONE);
  }

  /** The must-read note (type 2), once the view model has said whether it shows (only when opened from its push, with a message). */
  static void showMustReadNote(View root, Integer visibility) {
    if (visibility != null) root.findViewById(R.id.mustReadTopDescription).setVisibility(visibility);
  }

  /** The must-read button, shown only while each of the view model's must-read visibilities shows it (type 2: must-read, and not read yet). */
  static void showMustRead(View root, Object... visibilities) {
    boolean shown = true;
    for (Object visibility : visibilities) shown &= Integer.valueOf(View.VISIBLE).equals(visibility);
    root.findViewById(R.id.mustReadButton).setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  public static final class PageContent {
    public final PageLayout pageLayout;

    PageContent(View root) {
      pageLayout = new PageLayout(root);
    }
  }

  public static final class PageLayout {
    public final HeaderLayout headerLayout;

    PageLayout(View root) {
      headerLayout = new HeaderLayout(root);
    }
  }

  public static final class LangLayout {
    public final LanguageMenuContainer languageMenuContainer;

    LangLayout(View root) {
      languageMenuContainer = new LanguageMenuContainer(root);
    }
  }

  public static final class LanguageMenuContainer {
    public final MenuLayout menuLayout;

    LanguageMenuContainer(View root) {
      menuLayout = new MenuLayout(root);
    }
  }

  public static final class MenuLayout {
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold menuText;

    MenuLayout(View root) {
      menuText = root.findViewById(R.id.menuText);
    }
  }

  /** The type-1 page body: its top block and the translation row of its body. */
  public static final class PageDetailLayout {
    public final View topLayout;
    public final PageBody contentBody;

    PageDetailLayout(View root) {
      topLayout = root.findViewById(R.id.topLayout);
      contentBody = new PageBody(root);
    }
  }

  public static final class PageBody {
    public final View layoutTranslateView;

    PageBody(View root) {
      layoutTranslateView = root.findViewById(R.id.layoutTranslateView);
    }
  }

  /** The content block: header action, like/dislike bar and comment action. */
  public static final class ContentLayout {
    public final HeaderLayout headerLayout;
    public final PageActionBar pageActionBar;
    public final CommentLayout commentLayout;

    ContentLayout(View root) {
      headerLayout = new HeaderLayout(root);
      pageActionBar = new PageActionBar(root);
      commentLayout = new CommentLayout(root);
    }
  }

  public static final class HeaderLayout {
    public final View headerAction;
    public final View anchorText;

    HeaderLayout(View root) {
      headerAction = root.findViewById(R.id.headerAction);
      anchorText = root.findViewById(R.id.anchorText);
    }
  }

  public static final class PageActionBar {
    public final View buttonDislike;

    PageActionBar(View root) {
      buttonDislike = root.findViewById(R.id.buttonDislike);
    }
  }

  public static final class CommentLayout {
    public final CommentActions commentActions;

    CommentLayout(View root) {
      commentActions = new CommentActions(root);
    }
  }

  public static final class CommentActions {
    public final View commentButton;

    CommentActions(View root) {
      commentButton = root.findViewById(R.id.commentButton);
    }
  }

  /** The type-1 toolbar: its action button, and the title bar's own (the translation options). */
  public static final class DetailToolbar {
    public final Actions actions;
    public final TitleBar titleBar;

    DetailToolbar(View root) {
      actions = new Actions(root.findViewById(R.id.actionButton));
      titleBar = new TitleBar(new Actions(root.findViewById(R.id.titleActionButton)));
    }
  }

  public static final class TitleBar {
    public final Actions actions;

    TitleBar(Actions actions) {
      this.actions = actions;
    }
  }

  public static final class Actions {
    public final View actionButton;

    Actions(View actionButton) {
      this.actionButton = actionButton;
    }
  }

  /** The bottom bar with the survey alert. */
  public static final class BottomBar {
    public final View surveyAlertInDetails;

    BottomBar(View root) {
      surveyAlertInDetails = root.findViewById(R.id.surveyAlertInDetails);
    }
  }
}
