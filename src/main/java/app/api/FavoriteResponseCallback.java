package app.api;

import app.callbacks2.SyncServerOperations;
import app.content.ContentType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a content favourite change (kind 2): success is noted in status[0]. A failed
 * answer or call publishes the opposite state again, so the screens that showed the change roll
 * it back.
 */
public final class FavoriteResponseCallback implements Callback {
    private final SyncServerOperations owner;
    private final boolean[] status;
    private final boolean isFavorite;
    private final String contentId;
    private final ContentType contentType;
    public final int kind;

    public FavoriteResponseCallback(SyncServerOperations owner, boolean[] status, boolean isFavorite,
                                    String contentId, ContentType contentType, int kind) {
        this.owner = owner;
        this.status = status;
        this.isFavorite = isFavorite;
        this.contentId = contentId;
        this.contentType = contentType;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.errorBody() == null) {
            status[0] = true;
        } else {
            rollBack();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        rollBack();
    }

    private void rollBack() {
        status[0] = false;
        SyncServerOperations.publishFavoriteState(!isFavorite, contentId, contentType);
    }
}
