/*
 * Declares the answer binding's views and variables, while AnswerIncludeBindingImpl supplies the
 * setters and the binding pass. The constructor receives the body and vote views from the
 * subclass, and finds the author actions and the attachments block on the root itself. Variables
 * reach the binding only through the typed setters, because setVariable refuses every id.
 */
package app.databinding2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.question.Answer;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.squareup.picasso.Picasso;

import questiondetail.QuestionDetailViewModel;
import retrofit2.a_2;

/**
 * An answer shown under its question (sf_question_detail_ans_layout): its text, collapsed unless
 * isExpanded, and its vote count.
 */
public abstract class AnswerIncludeBinding extends ViewDataBinding {
    public final TextView answerBody;
    public final TextView answerVotes;
    /** The answer's text, as the question list binds it. */
    public final TextView tvAnsDescription;
    /** The answer's author actions. */
    public final TextView tvEditAnswer;
    public final TextView tvDeleteAnswer;
    /** The answer's pictures. */
    public final AttachmentsIncludeBinding attachmentsLayout;

    /**
     * Public fields that the subclass setters fill and its binding pass reads.
     */
    public Answer mAnswer;
    public Boolean mIsExpanded;
    public Boolean mIsOwner;
    public Context mContext;
    public a_2 mRetrofitHelper;
    public IQuestionDetailPageCallback mQuestionCallback;
    public Picasso mPicassoRequest;
    public QuestionDetailViewModel mViewModel;

    /**
     * The last super argument, 0, means no observable fields are tracked, so there are no field
     * changes to react to.
     */
    protected AnswerIncludeBinding(Object bindingComponent, View root, TextView answerBody, TextView answerVotes) {
        super(bindingComponent, root, 0);
        this.answerBody = answerBody;
        this.answerVotes = answerVotes;
        // The same view under a second name, so code using either name sets the same text.
        this.tvAnsDescription = answerBody;
        this.tvEditAnswer = root.findViewById(com.simpplr.cb.envestnet.R.id.tvEditAnswer);
        this.tvDeleteAnswer = root.findViewById(com.simpplr.cb.envestnet.R.id.tvDeleteAnswer);
        // The layout must hold a ViewGroup with id answerAttachments, because the nested binding
        // casts it and searches it for its image row.
        this.attachmentsLayout = new AttachmentsIncludeBinding(null, root.findViewById(com.simpplr.cb.envestnet.R.id.answerAttachments));
    }

    public abstract void setAnswer(Answer answer);

    public abstract void setIsExpanded(Boolean isExpanded);

    public abstract void setIsOwner(Boolean isOwner);

    public abstract void setContext(Context context);

    public abstract void setRetrofitHelper(a_2 retrofitHelper);

    public abstract void setQuestionCallback(IQuestionDetailPageCallback callback);

    public abstract void setPicassoRequest(Picasso picassoRequest);

    public abstract void setViewModel(QuestionDetailViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
