/*
 * Finds the views of the write-question layout once and keeps two untyped view models plus a dirty
 * flag. Setting either model stores it and calls invalidateAll, which marks the binding dirty and
 * requests a rebind; executeBindings then only clears the flag, so no view is filled from the
 * models here and callers read them back through the getters. setVariable accepts nothing, so the
 * setters are the only way to supply the models.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.MentionEditText;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;
import com.oblalin.aurora.sfcore.views.SimpplrImageView;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_write_question: the asker, the question and its description (with mentions), suggested questions, attachments and the post button. */
public class WriteQuestionBinding extends ViewDataBinding {
  public final CircleImageView profilePic;

  public final PostMentionTopicEditText inputTextQuestion;

  public final RecyclerView recyclerViewAutoQuestion;

  public final MentionEditText inputTextDescription;

  /** The question field, under the name the fragment's watcher uses. */
  public final EditText mentionSearchInput;

  public final RecyclerView rvMentions;

  public final View transparentView;

  public final LinearLayout attachedfilesLinearLayout;

  public final CustomTextView_Regular attachedFileTextView;

  public final LinearLayout photosLayout;

  public final RecyclerView attachmentsRecyclerView;

  public final SimpplrImageView plusIcon;

  public final SimpplrImageView tvMentionIcon;

  public final ImageView infoicon;

  public final ProgressBar postButtonProgressbar;

  public final CustomTextView_Semibold postButton;

  private Object viewModel;

  private Object mentionViewModel;

  private boolean dirty = true;

  public WriteQuestionBinding(DataBindingComponent bindingComponent, View root) {
    // A local field count of 0 means no observable fields are watched, matching onFieldChange
    // returning false.
    super(bindingComponent, root, 0);
    profilePic = root.findViewById(R.id.profilePic);
    inputTextQuestion = root.findViewById(R.id.inputTextQuestion);
    recyclerViewAutoQuestion = root.findViewById(R.id.recyclerViewAutoQuestion);
    inputTextDescription = root.findViewById(R.id.inputTextDescription);
    // This must follow the inputTextQuestion lookup, or the alias would be null; both names refer
    // to one view, so a watcher added through either sees every edit.
    mentionSearchInput = inputTextQuestion;
    // Some ids use underscores (rv_mentions, transparent_view, tv_mention_icon) while the fields
    // are camel case; renaming a layout id means changing its lookup here.
    rvMentions = root.findViewById(R.id.rv_mentions);
    transparentView = root.findViewById(R.id.transparent_view);
    attachedfilesLinearLayout = root.findViewById(R.id.attachedfilesLinearLayout);
    attachedFileTextView = root.findViewById(R.id.attachedFileTextView);
    photosLayout = root.findViewById(R.id.photosLayout);
    attachmentsRecyclerView = root.findViewById(R.id.attachmentsRecyclerView);
    plusIcon = root.findViewById(R.id.plusIcon);
    tvMentionIcon = root.findViewById(R.id.tv_mention_icon);
    infoicon = root.findViewById(R.id.infoicon);
    postButtonProgressbar = root.findViewById(R.id.postButtonProgressbar);
    postButton = root.findViewById(R.id.postButton);
    // The inflated root's tag is cleared and then set to this binding, so the view can be mapped
    // back to it.
    root.setTag(null);
    setRootTag(root);
    // The flag already starts true; this call also requests the first rebind.
    invalidateAll();
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    // Any object or null is accepted; the rebind this requests changes no view.
    invalidateAll();
  }

  public Object getMentionViewModel() {
    return mentionViewModel;
  }

  public void setMentionViewModel(Object mentionViewModel) {
    this.mentionViewModel = mentionViewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    // The flag is written and read under this binding's monitor, so a setter on one thread and a
    // rebind on another see the same value.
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
  }
}
