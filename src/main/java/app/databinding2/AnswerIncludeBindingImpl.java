/*
 * Binds an answer on demand. Each setter stores its value and calls invalidateAll, which marks the
 * binding dirty and asks for a rebind. executeBindings then writes every view from a snapshot of
 * the answer and the expanded flag. The nested attachments binding receives the image client and
 * the answer's files and is executed at once, so its thumbnails update in the same pass.
 */
package app.databinding2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks;
import com.oblalin.aurora.commons.model.question.Answer;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

import questiondetail.QuestionDetailViewModel;
import retrofit2.a_2;

/** Binds an answer: its HTML text (three lines until expanded), its vote count, its pictures, and its Edit and Delete where the user may use them. */
public class AnswerIncludeBindingImpl extends AnswerIncludeBinding {
    public IExpandableTextViewCallbacks mExpandedTextCallback;
    /**
     * Starts true, so a new binding reports pending work until its first executeBindings.
     */
    private boolean dirty = true;

    public AnswerIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) root.findViewById(R.id.answerBody),
                (TextView) root.findViewById(R.id.answerVotes));
        // Registers this binding on the root view; no rebind is requested until a setter runs.
        setRootTag(root);
    }

    @Override public void setAnswer(Answer answer) { mAnswer = answer; invalidateAll(); }
    @Override public void setIsExpanded(Boolean isExpanded) { mIsExpanded = isExpanded; invalidateAll(); }
    @Override public void setIsOwner(Boolean isOwner) { mIsOwner = isOwner; invalidateAll(); }
    @Override public void setContext(Context context) { mContext = context; invalidateAll(); }
    @Override public void setRetrofitHelper(a_2 retrofitHelper) { mRetrofitHelper = retrofitHelper; invalidateAll(); }
    @Override public void setQuestionCallback(IQuestionDetailPageCallback callback) { mQuestionCallback = callback; invalidateAll(); }
    @Override public void setPicassoRequest(Picasso picassoRequest) { mPicassoRequest = picassoRequest; invalidateAll(); }
    @Override public void setViewModel(QuestionDetailViewModel viewModel) { mViewModel = viewModel; invalidateAll(); }

    @Override
    protected void executeBindings() {
        Answer answer;
        boolean expanded;
        // Both inputs are read under the same lock that guards the flag, so one pass sees a
        // matching pair.
        synchronized (this) {
            dirty = false;
            answer = mAnswer;
            // Null counts as collapsed.
            expanded = Boolean.TRUE.equals(mIsExpanded);
        }
        String body = answer != null ? answer.getBody() : null;
        // A null body shows as empty text, and HTML markup in the body is rendered rather than
        // shown as tags.
        answerBody.setText(body != null ? Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT) : "");
        // A collapsed answer shows at most three lines. For example, a five-line answer is cut
        // after its third line until isExpanded is true.
        answerBody.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
        Integer votes = answer != null ? answer.getVoteCount() : null;
        // A missing count shows as "0".
        answerVotes.setText(String.valueOf(votes != null ? votes : 0));
        // Edit and Delete show only where the user may use them.
        tvEditAnswer.setVisibility(answer != null && Boolean.TRUE.equals(answer.getCanEdit()) ? View.VISIBLE : View.GONE);
        tvDeleteAnswer.setVisibility(answer != null && Boolean.TRUE.equals(answer.getCanDelete()) ? View.VISIBLE : View.GONE);
        attachmentsLayout.setImageRequest(mPicassoRequest);
        // A null answer passes null here, which leaves the attachments row empty.
        attachmentsLayout.setAttachments(answer != null ? answer.getListOfFiles() : null);
        // Runs the child's binding now instead of on its next scheduled pass.
        attachmentsLayout.executePendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
}
