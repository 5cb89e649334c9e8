/*
 * Flow collector that turns each emitted ApiResult into new work for the source view model. When
 * mode is 0 it builds an AwarenessCheckCoroutine, and for any other mode an
 * AwarenessCheckResultCoroutine, each carrying the result, the source and isSticky. It hands that
 * work, the view model scope and the main dispatcher to okio.v.K, and emit then returns Unit.
 */
package app.media;

import results.ApiResult;
import app.ui.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScopedFlowCollector implements FlowCollector {
    // selects which coroutine is launched for each emitted result
    public final int mode;
    public final AwarenessViewModel source;
    public final boolean isSticky;

    public ScopedFlowCollector(AwarenessViewModel source, boolean isSticky, int mode) {
        this.mode = mode;
        this.source = source;
        this.isSticky = isSticky;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                // Both branches delegate alike, and the mode split happens in launchCollection. A
                // value that is not an ApiResult fails the cast.
                return launchCollection((ApiResult) value, continuation);
            default:
                return launchCollection((ApiResult) value, continuation);
        }
    }

    public final Object launchCollection(ApiResult response, Continuation continuation) {
        switch (mode) {
            case 0:
                okio.v.K(AppUtils.getViewModelScope(this.source), kotlinx.coroutines.Dispatchers.getMain(), null, new AwarenessCheckCoroutine(response, this.source, this.isSticky, null), 2);
                return Unit.INSTANCE;
            default:
                okio.v.K(AppUtils.getViewModelScope(this.source), kotlinx.coroutines.Dispatchers.getMain(), null, new AwarenessCheckResultCoroutine(response, this.source, this.isSticky, null), 2);
                return Unit.INSTANCE;
        }
    }
}
