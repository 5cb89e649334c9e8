package app.api;

import android.content.SharedPreferences;

import app.context.BaseApplication;
import app.core2.ErrorLogger;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores a downloaded content asset for the web views (kind 0): the "css" or "js" text goes to
 * MobileContentCSS or MobileContentJS, where the content pages read it. A failed download keeps the
 * stored one.
 */
public final class AssetDownloadCallback implements Callback<ResponseBody> {
    public final ContentActions owner;
    public final String assetType;
    public final int kind;

    public AssetDownloadCallback(ContentActions owner, String assetType, int kind) {
        this.owner = owner;
        this.assetType = assetType;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return;
        }
        String key = "css".equalsIgnoreCase(assetType) ? "MobileContentCSS" : "js".equalsIgnoreCase(assetType) ? "MobileContentJS" : null;
        if (key == null) {
            return;
        }
        try {
            String text = response.body().string();
            SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
            editor.putString(key, text);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ErrorLogger.logException(t);
    }
}
