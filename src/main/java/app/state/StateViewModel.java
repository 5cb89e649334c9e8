package app.state;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

import ui.error.BaseViewModel;

public final class StateViewModel extends BaseViewModel {

    /**
     * All state holders are created once in the constructor and never reassigned, so observers can
     * keep the references.
     */
    public final MutableLiveData loadingState;
    public final MutableLiveData errorState;
    public final MutableLiveData<Integer> resultState;
    public final MutableLiveData commentState;
    public final MutableLiveData<kotlin.Pair<String, java.util.ArrayList<com.oblalin.aurora.commons.model.question.QuestionItem>>> replyState;
    public final MutableLiveData likeState;
    public final MutableLiveData followState;
    public final MutableLiveData refreshState;
    // The question list's total and the question deleted with its duplicates, under the names the
    // delete dialog publishes them with: the same values as resultState and updateState.
    public final androidx.lifecycle.h0_2<Integer> totalQuestionCount = new androidx.lifecycle.h0_2<>();
    @SuppressWarnings("rawtypes")
    public final androidx.lifecycle.h0_2 deletedQuestion = new androidx.lifecycle.h0_2();
    /** A reload of the question list asked for: the same value as refreshState. */
    public final androidx.lifecycle.h0_2<Boolean> refreshEvent = new androidx.lifecycle.h0_2<>();
    /** A question was edited: its id and its duplicates. */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<kotlin.Pair<String, java.util.ArrayList<com.oblalin.aurora.commons.model.question.QuestionItem>>> updateState = deletedQuestion;
    public final boolean isActive;

    @Inject
    public StateViewModel() {
        super(null);
        // Final and set only here, so isActive is always true.
        isActive = true;
        loadingState = new MutableLiveData();
        errorState = new MutableLiveData();
        resultState = totalQuestionCount;

        commentState = new MutableLiveData();
        replyState = new MutableLiveData();
        likeState = new MutableLiveData();
        followState = new MutableLiveData();
        refreshState = refreshEvent;
    }
}
