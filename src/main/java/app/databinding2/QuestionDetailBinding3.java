/*
 * Abstract data binding for a question detail screen. Final fields hold its views and four nested
 * bindings, open fields hold the bound variables, and abstract setters let the subclass apply
 * them. A second set of setters forwards values given under other names to those abstract setters,
 * so either name reaches the same subclass code; setPicasso is the exception and only stores its
 * argument. Two extra fields alias existing nested bindings rather than adding new ones.
 */
package app.databinding2;

import databinding.QuesDublicateStripLayoutBinding;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.ExpandableTextHelper;
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import questiondetail.QuestionDetailViewModel;

public abstract class QuestionDetailBinding3 extends ViewDataBinding {
    /**
     * Bound variables held as plain fields; assigning one directly triggers no rebind from this
     * class.
     */
    public com.squareup.picasso.c0_2 imageLoader;
    public QuestionDetailResponse questionDetail;
    public IQuestionDetailPageCallback detailCallback;
    public ImagesClickCallback imagesClickCallback;
    public ExpandableTextHelper scope;
    public Context context;
    public retrofit2.a_2 retrofit;
    public QuestionDetailViewModel dispatcher;
    @NonNull
    public final QuestionDetailBinding2 toolbarLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final QuesDublicateStripLayoutBinding questionHeader;
    @NonNull
    public final QuestionDetailBinding2 bodyLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final QuesDublicateStripLayoutBinding footerLayout;
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Regular bodyText;
    /** The question and the question it duplicates, as the question list binds them. */
    public final QuestionDetailBinding2 parentQuestionLayout;
    public final QuestionDetailBinding2 duplicateQuestionLayout;
    /** The images' loader, as the question list hands it. */
    public com.squareup.picasso.Picasso picasso;

    /**
     * Inside this constructor, context means the Object parameter, which hides the Context field.
     * It goes to super unchanged, and the field stays null until setContext. toolbarLayout and
     * bodyLayout share QuestionDetailBinding2, and questionHeader and footerLayout share
     * QuesDublicateStripLayoutBinding, so swapped arguments compile but bind the wrong child.
     */
    public QuestionDetailBinding3(final Object context, final View root,

                                     @NonNull final QuestionDetailBinding2 toolbarLayout,
                                     final RelativeLayout rootLayout,
                                     final QuesDublicateStripLayoutBinding questionHeader,
                                     final QuestionDetailBinding2 bodyLayout,
                                     final FrameLayout frameLayout,
                                     @NonNull final QuesDublicateStripLayoutBinding footerLayout,
                                     final CustomTextView_Semibold titleText,
                                     final CustomTextView_Regular bodyText) {
        // Six observable slots are reserved for the subclass, local ids 0 to 5.
        super(context, root, 6);
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;
        this.questionHeader = questionHeader;
        this.bodyLayout = bodyLayout;
        this.frameLayout = frameLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        // These are aliases, not copies: parentQuestionLayout is the same object as bodyLayout,
        // and duplicateQuestionLayout is the same as toolbarLayout, so work through either name
        // affects one binding.
        this.parentQuestionLayout = bodyLayout;
        this.duplicateQuestionLayout = toolbarLayout;
    }

    /**
     * Abstract; the subclass decides how each value reaches the views and whether a rebind
     * follows.
     */
    public abstract void setQuestionDetail(@Nullable QuestionDetailResponse questionDetail);

    public abstract void setDetailCallback(@Nullable IQuestionDetailPageCallback detailCallback);

    public abstract void setImagesClickCallback(@Nullable ImagesClickCallback imagesClickCallback);

    public abstract void setScope(@Nullable ExpandableTextHelper scope);

    public abstract void setContext(@Nullable Context context);

    public abstract void setRetrofit(@SuppressWarnings("NullableProblems") retrofit2.a_2 retrofit);

    public abstract void setDispatcher(@Nullable QuestionDetailViewModel viewModel);

    // The variables under the names the question list binds them with.

    public void setPicasso(com.squareup.picasso.Picasso picasso) {
        // Only assigns the picasso field. It calls no abstract setter and requests no rebind, and
        // it leaves imageLoader, a separate field of another type, as it was.
        this.picasso = picasso;
    }

    public void setViewModel(@Nullable QuestionDetailViewModel viewModel) {
        // Forwards unchanged, so setViewModel(vm) has the same effect as setDispatcher(vm),
        // including for a null argument.
        setDispatcher(viewModel);
    }

    public void setLinksClickInterface(@Nullable ExpandableTextHelper linksClickInterface) {
        // Forwards unchanged, so the argument lands in the scope variable through setScope.
        setScope(linksClickInterface);
    }

    public void setQuestion(@Nullable QuestionDetailResponse question) {
        // Forwards the same argument to setQuestionDetail.
        setQuestionDetail(question);
    }

    public void setFormatter(retrofit2.a_2 formatter) {
        // Forwards to setRetrofit, so formatter and retrofit name the same variable.
        setRetrofit(formatter);
    }

    public void setItemClickCallback(@Nullable IQuestionDetailPageCallback itemClickCallback) {
        // Forwards to setDetailCallback, so itemClickCallback and detailCallback name the same
        // variable.
        setDetailCallback(itemClickCallback);
    }
}
