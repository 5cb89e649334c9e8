/*
 * Binds the question detail screen. Nested holders group the answer editor, the mention
 * suggestions, the creation toast and the error view. InputContainer and attachButton expose
 * editor views again under other names, and questionPageRecyclerView is the same list as
 * answerList. A text watcher copies each edit, with the mention view model's authored items, into
 * the question view model. executeBindings runs after any setter or a change in one of four
 * observed LiveData; it registers those LiveData, hands the list state to the answers adapter and
 * applies the error visibility, title and message.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of activity_question_detail: the close button, alert bars, the pull-to-refresh question and answers, the answer editor and its suggestions. */
public class ActivityQuestionDetailBinding extends ViewDataBinding {
  /** The answer editor at the bottom. */
  public static final class PostParentLayout {
    public final View postMainLayout;
    public final com.oblalin.aurora.sfcore.views.MentionEditText postCommentEditText;
    public final View postAttachView;
    public final TextView postButtonTextView;
    public final android.widget.ProgressBar postProgressBar;

    /**
     * Each holder gets the screen's root, not a sub-view, so its ids are searched across the whole
     * layout.
     */
    PostParentLayout(View root) {
      postMainLayout = root.findViewById(R.id.postMainLayout);
      postCommentEditText = root.findViewById(R.id.postCommentEditText);
      postAttachView = root.findViewById(R.id.postAttachView);
      postButtonTextView = root.findViewById(R.id.postButtonTextView);
      postProgressBar = root.findViewById(R.id.postProgressBar);
    }
  }

  /** The answer editor's text field and attach icon, under the click handler's names. */
  public static final class InputContainer {
    public final com.oblalin.aurora.sfcore.views.MentionEditText inputText;
    public final com.oblalin.aurora.sfcore.views.SimpplrImageView previewImage;

    InputContainer(View root) {
      // These are the same ids as in PostParentLayout, so inputText is postCommentEditText and
      // previewImage is postAttachView; the assignment casts each view to this field's type.
      inputText = root.findViewById(R.id.postCommentEditText);
      previewImage = root.findViewById(R.id.postAttachView);
    }
  }

  /** The mention suggestions over the editor. */
  public static final class SuggestionLayout {
    public final RecyclerView suggestionList;
    public final android.widget.ProgressBar suggestionProgress;

    SuggestionLayout(View root) {
      suggestionList = root.findViewById(R.id.suggestionList);
      suggestionProgress = root.findViewById(R.id.suggestionProgress);
    }
  }

  /** The toast shown when a question is opened from its creation. */
  public static final class QnaToast {
    public final View qnaToastParent;
    public final ImageView tickImage;

    QnaToast(View root) {
      qnaToastParent = root.findViewById(R.id.qnaToastParent);
      tickImage = root.findViewById(R.id.tickImage);
    }
  }

  /** The error view shown in place of the answers (title and message). */
  public static final class ErrorLayout {
    public final View root;
    public final TextView noresultstextview;
    public final TextView noresultstextviewText;

    ErrorLayout(View root) {
      // The children below are found from the screen's root, not from the error view itself.
      this.root = root.findViewById(R.id.errorLayout);
      noresultstextview = root.findViewById(R.id.noresultstextview);
      noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
    }
  }

  public final ErrorLayout errorLayout;

  /** The answers list, as the error handling names it. */
  public final RecyclerView questionPageRecyclerView;

  public final PostParentLayout postParentLayout;

  public final InputContainer inputContainer;

  /** The attach icon of the answer editor. */
  public final View attachButton;

  public final SuggestionLayout suggestionLayout;

  public final QnaToast qnaToast;

  public final ImageView closeButton;

  public final TextView snackbarTextView;

  public final View surveyAlertInDetails;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView answerList;

  private Integer brandColor;

  private Object viewModel;

  private Object postViewModel;

  private Object attachmentViewModel;

  private boolean dirty = true;

  public ActivityQuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Four local field ids, one for each LiveData registered in executeBindings: 0 error
    // visibility, 1 title, 2 message, 3 list state.
    super(bindingComponent, root, 4);
    closeButton = root.findViewById(R.id.closeButton);
    postParentLayout = new PostParentLayout(root);
    inputContainer = new InputContainer(root);
    // The same view as postParentLayout.postAttachView.
    attachButton = postParentLayout.postAttachView;
    suggestionLayout = new SuggestionLayout(root);
    qnaToast = new QnaToast(root);
    snackbarTextView = root.findViewById(R.id.snackbarTextView);
    surveyAlertInDetails = root.findViewById(R.id.surveyAlertInDetails);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    answerList = root.findViewById(R.id.answerList);
    // Both names refer to one list, so an adapter set through either is seen by both.
    questionPageRecyclerView = answerList;
    errorLayout = new ErrorLayout(root);
    // Two-way binding of the answer editor to the question's view model (text and mentions).
    if (postParentLayout.postCommentEditText != null) {
      postParentLayout.postCommentEditText.addTextChangedListener(new android.text.TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(android.text.Editable s) {
          // Edits made before setViewModel gives a QuestionDetailViewModel are not copied. Each
          // change sends the full text, so typing "Hi" calls setAnswerText with "H", then with
          // "Hi".
          if (viewModel instanceof questiondetail.QuestionDetailViewModel) {
            questiondetail.QuestionDetailViewModel model = (questiondetail.QuestionDetailViewModel) viewModel;
            // A null Editable is stored as "".
            model.setAnswerText(s == null ? "" : s.toString());
            // Mentions are updated only when postViewModel is a MentionsViewModel; otherwise the
            // model keeps its earlier mentions.
            if (postViewModel instanceof mentions.MentionsViewModel) {
              // The new list copies the authored items, so the model holds a snapshot rather than
              // the mentions view model's own list.
              model.setAnswerMentions(new java.util.ArrayList<Object>(((mentions.MentionsViewModel) postViewModel).getAuthoredItems()));
            }
          }
        }
      });
    }
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Integer getBrandColor() {
    return brandColor;
  }

  public void setBrandColor(Integer brandColor) {
    this.brandColor = brandColor;
    invalidateAll();
  }

  public Object getViewModel() {
    return viewModel;
  }

  /**
   * Typed as Object; a value that is not a QuestionDetailViewModel makes executeBindings return
   * without touching any view.
   */
  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  public Object getPostViewModel() {
    return postViewModel;
  }

  public void setPostViewModel(Object postViewModel) {
    this.postViewModel = postViewModel;
    invalidateAll();
  }

  public Object getAttachmentViewModel() {
    return attachmentViewModel;
  }

  public void setAttachmentViewModel(Object attachmentViewModel) {
    this.attachmentViewModel = attachmentViewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change in any of the four registered LiveData marks the binding dirty; returning true
    // asks the framework for a rebind, whichever field changed.
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // The dirty flag is already cleared, so without a question view model the pass ends with no
    // LiveData registered and no view written.
    if (!(viewModel instanceof questiondetail.QuestionDetailViewModel)) {
      return;
    }
    // The error view follows the view model's error visibility, title and message.
    questiondetail.QuestionDetailViewModel model = (questiondetail.QuestionDetailViewModel) viewModel;
    // Each call replaces what its id observed before, so a LiveData object the model swaps in is
    // followed from this pass on.
    updateLiveDataRegistration(0, model.errorVisibility);
    updateLiveDataRegistration(1, model.getErrorTitle());
    updateLiveDataRegistration(2, model.getErrorMessage());
    updateLiveDataRegistration(3, model.getListState());
    // The question and its answers go to the list's adapter (the layout's recycler data binding).
    if (answerList != null && model.getListState().getValue() != null) {
      // Runs only when the list state holds a value, so an empty state keeps the adapter's
      // previous data.
      k5.AvatarGroupUtils.setAppAdapter(answerList, model.getListState().getValue());
    }
    Integer visibility = model.errorVisibility.getValue();
    // The value is a View visibility constant passed through unchanged.
    if (errorLayout.root != null && visibility != null) {
      errorLayout.root.setVisibility(visibility);
    }
    // A null title or message leaves the text shown before.
    if (errorLayout.noresultstextview != null && model.getErrorTitle().getValue() != null) {
      errorLayout.noresultstextview.setText(model.getErrorTitle().getValue());
    }
    if (errorLayout.noresultstextviewText != null && model.getErrorMessage().getValue() != null) {
      errorLayout.noresultstextviewText.setText(model.getErrorMessage().getValue());
    }
  }
}
