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
    /** A question was edited: its id and its duplicates. */
    public final MutableLiveData<kotlin.Pair<String, java.util.ArrayList<com.oblalin.aurora.commons.model.question.QuestionItem>>> updateState = new MutableLiveData<>();
    public final boolean isActive;

    @Inject
    public StateViewModel() {
        super(null);
        // Final and set only here, so isActive is always true.
        isActive = true;
        loadingState = new MutableLiveData();
        errorState = new MutableLiveData();
        resultState = new MutableLiveData();

        commentState = new MutableLiveData();
        replyState = new MutableLiveData();
        likeState = new MutableLiveData();
        followState = new MutableLiveData();
        refreshState = new MutableLiveData();
    }
}
