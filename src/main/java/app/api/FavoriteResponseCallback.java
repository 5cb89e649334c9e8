package app.api;

import app.callbacks2.SyncServerOperations;
import app.content.ContentType;
import favorite.ProfileFavoriteResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a content favourite change, which was published before the request: slot 0 of
 * the result holder becomes true on a "success" status; a failure or any other status publishes
 * the opposite state again, so the screens roll back.
 */
public final class FavoriteResponseCallback implements Callback<ProfileFavoriteResponse> {
    private final boolean[] result;
    private final boolean isFavorite;
    private final String contentId;
    private final ContentType contentType;

    public FavoriteResponseCallback(SyncServerOperations operations, boolean[] result, boolean isFavorite, String contentId, ContentType contentType, int kind) {
        this.result = result;
        this.isFavorite = isFavorite;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @Override
    public void onResponse(Call<ProfileFavoriteResponse> call, Response<ProfileFavoriteResponse> response) {
        ProfileFavoriteResponse body = response.body();
        if (response.isSuccessful() && body != null && body.status != null && body.status.equalsIgnoreCase("success")) {
            result[0] = true;
            return;
        }
        rollBack();
    }

    @Override
    public void onFailure(Call<ProfileFavoriteResponse> call, Throwable t) {
        t.printStackTrace();
        rollBack();
    }

    private void rollBack() {
        result[0] = false;
        SyncServerOperations.publishFavoriteState(!isFavorite, contentId, contentType);
    }
}
