/*
 * Collects a flow of Resource values and turns each state into work on the RecognitionViewModel.
 * The classId given at construction selects one of two behaviours. With 0, loading, error and
 * success map to show-loading, hide-loading and success jobs. Any other value drives the
 * loading-flag actions and, on success, first submits award details built from the created post.
 * Each job is handed to v.p0 together with the main dispatcher and the continuation, and a
 * suspended result is passed back to the flow.
 */
package app.recognition2;

import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.model.recognition.feed.CreateRecognitionPostResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Dispatchers;

import okio.v;

public final class RecognitionFeedCollector implements FlowCollector {
    public final int classId;
    public final RecognitionViewModel viewModel;

    public RecognitionFeedCollector(RecognitionViewModel recognitionViewModel, int i) {
        this.classId = i;
        this.viewModel = recognitionViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Both branches make the same call, and handleResource reads classId again to pick the
        // behaviour.
        switch (this.classId) {
            case 0:
                return handleResource((Resource) obj, continuation);
            default:
                return handleResource((Resource) obj, continuation);
        }
    }

    public final Object handleResource(Resource resource, Continuation continuation) {
        int i = this.classId;
        RecognitionViewModel recognitionViewModel = this.viewModel;
        switch (i) {
            case 0:
                if (resource instanceof Resource.Loading) {
                    Object result = v.p0(Dispatchers.getMain(), new ShowLoadingJob(recognitionViewModel, null), continuation);
                    // Returning COROUTINE_SUSPENDED tells the caller that emit has suspended and
                    // will resume through the continuation. Any other result means the job has
                    // finished, so Unit is returned.
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                if (resource instanceof Resource.Error) {
                    Object result = v.p0(Dispatchers.getMain(), new HideLoadingJob(recognitionViewModel, null), continuation);
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                if (resource instanceof Resource.Success) {
                    Object result = v.p0(Dispatchers.getMain(), new RecognitionSuccessJob(recognitionViewModel, null), continuation);
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                // Resource states other than Loading, Error and Success are ignored, and emit
                // completes at once.
                return Unit.INSTANCE;
            default:
                if (resource instanceof Resource.Loading) {
                    Object result = v.p0(Dispatchers.getMain(), new SetLoadingTrueAction(recognitionViewModel, null), continuation);
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                if (resource instanceof Resource.Error) {
                    Object result = v.p0(Dispatchers.getMain(), new SetLoadingFalseAction(recognitionViewModel, null), continuation);
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                if (resource instanceof Resource.Success) {
                    // The map holds one entry, from post id to record id, with each missing value
                    // replaced by an empty string. For example, a response with post id "p7" and
                    // no id gives {"p7": ""}, and a null response gives {"": ""}.
                    HashMap hashMap = new HashMap();
                    String str = "";
                    CreateRecognitionPostResponse createRecognitionPostResponse = (CreateRecognitionPostResponse) ((Resource.Success) resource).getData();
                    String postId = createRecognitionPostResponse != null ? createRecognitionPostResponse.getPostId() : null;
                    if (postId == null) {
                        postId = "";
                    }
                    CreateRecognitionPostResponse createRecognitionPostResponse2 = (CreateRecognitionPostResponse) ((Resource.Success) resource).getData();
                    String id = createRecognitionPostResponse2 != null ? createRecognitionPostResponse2.getId() : null;
                    if (id != null) {
                        str = id;
                    }
                    hashMap.put(postId, str);
                    // This runs on the collector's thread before the main-thread success action is
                    // launched, so the submission is always made first.
                    recognitionViewModel.submitAwardDetails(hashMap, 0, true);
                    Object result = v.p0(Dispatchers.getMain(), new OnRecognitionSuccessAction(recognitionViewModel, null), continuation);
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
