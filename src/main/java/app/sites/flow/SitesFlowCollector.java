/*
 * Collects FeedState values for an AwarenessCheckViewModel and, for each one, hands a new load
 * action to okio.v.K along with the view model's scope and the main dispatcher. kind chooses
 * LoadPeopleAction (0) or LoadSitesAction (any other value), and enabled is passed into each
 * action unchanged.
 */
package app.sites.flow;

import states.FeedState;
import app.ui.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Dispatchers;

public final class SitesFlowCollector implements FlowCollector {
    // 0 launches LoadPeopleAction, any other value LoadSitesAction
    public final int kind;
    public final boolean enabled;
    public final AwarenessCheckViewModel owner;

    public SitesFlowCollector(AwarenessCheckViewModel owner, boolean enabled, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Both branches cast to FeedState and delegate; the kind split happens in handleEmission.
        switch (this.kind) {
            case 0:
                return handleEmission((FeedState) obj, continuation);
            default:
                return handleEmission((FeedState) obj,  continuation);
        }
    }

    public final Object handleEmission(FeedState feedState, Continuation continuation) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        AwarenessCheckViewModel owner = this.owner;
        switch (kind) {
            case 0:
                CoroutineScope viewModelScope = AppUtils.getViewModelScope(owner);
                // The action captures this emission's FeedState, so every value yields its own
                // action.
                okio.v.K(viewModelScope, kotlinx.coroutines.Dispatchers.getMain(), null, new LoadPeopleAction(feedState, owner, enabled, null), 2);
                // Returning Unit.INSTANCE instead of a suspend marker means emit completes at once
                // and the flow moves to the next value without waiting for the action.
                return Unit.INSTANCE;
            default:
                CoroutineScope viewModelScope2 = AppUtils.getViewModelScope(owner);
                okio.v.K(viewModelScope2, kotlinx.coroutines.Dispatchers.getMain(), null, new LoadSitesAction(feedState, owner, enabled, null), 2);
                return Unit.INSTANCE;
        }
    }
}
