/*
 * Flow collector that, for each emitted ApiResult, builds a PollResultLambda when mode is 0, or a
 * PollResultRefreshLambda otherwise. The lambda holds the result and the ContentDetailViewModel
 * source, and it is handed with the view model scope and the main dispatcher to okio.v.K, after
 * which emit returns Unit.
 */
package app.media;

import results.ApiResult;
import app.ui.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowCollector implements FlowCollector {
    // selects which coroutine is launched for each emitted result
    public final int mode;
    public final ContentDetailViewModel source;

    public StateFlowCollector(ContentDetailViewModel source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                // Both branches delegate alike, and the choice of lambda is made in
                // launchCollection. A value that is not an ApiResult fails the cast.
                return launchCollection((ApiResult) value, continuation);
            default:
                return launchCollection((ApiResult) value, continuation);
        }
    }

    public final Object launchCollection(ApiResult response, Continuation continuation) {
        switch (mode) {
            case 0:
                okio.v.K(AppUtils.getViewModelScope(this.source), kotlinx.coroutines.Dispatchers.getMain(), null, new PollResultLambda(response, this.source, null), 2);
                return Unit.INSTANCE;
            default:
                okio.v.K(AppUtils.getViewModelScope(this.source), kotlinx.coroutines.Dispatchers.getMain(), null, new PollResultRefreshLambda(response, this.source, null), 2);
                return Unit.INSTANCE;
        }
    }
}
