package app.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblalin.aurora.sfcore.model.base.BaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.context.BaseApplication;
import app.core2.ErrorLogger;
import app.sync2.AppSessionSync;
import appconfig.AppConfig;
import globals.AppGlobals;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answers of ContentActions' start-up and follow requests, by kind: 2 the signed-in person's
 * profile, 3 the app config, 5 the custom profile fields, 6 a site follow, 7 the splash image,
 * 8 the web-socket endpoint. A failed or unsuccessful answer changes nothing and is logged.
 */
public final class ApiResponseHandler implements Callback {
    public final ContentActions owner;
    public final int kind;

    public ApiResponseHandler(ContentActions owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            ErrorLogger.logInfo("ContentActions", "request " + kind + " failed: " + (response == null ? "no answer" : response.code()));
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 2:
                applyProfile(result((JsonObject) body));
                break;
            case 3:
                AppSessionSync.applyAppConfig(null, (AppConfig) ((BaseResponse) body).getResult());
                break;
            case 5:
                applyCustomFields((JsonObject) body);
                break;
            case 7:
                saveSplashImage((ResponseBody) body);
                break;
            case 8:
                connectSocket(result((JsonObject) body));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ErrorLogger.logException(t);
    }

    /** The "result" object of an answer's envelope, or the answer itself when it has none. */
    private static JsonObject result(JsonObject body) {
        JsonElement result = body.get("result");
        return result != null && result.isJsonObject() ? result.getAsJsonObject() : body;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void applyProfile(JsonObject person) {
        String peopleId = text(person, "peopleId");
        AppGlobals.peopleId = peopleId != null ? peopleId : text(person, "id");
        AppGlobals.userName = text(person, "name");
        AppGlobals.mydepartment = text(person, "department");
        AppGlobals.smallPhotoUrl = text(person, "img");
    }

    /** The "about" field decides whether About me is shown and whether it may be edited. */
    private static void applyCustomFields(JsonObject body) {
        JsonElement fields = body.get("customFields");
        if (fields == null || !fields.isJsonArray()) {
            fields = result(body).get("customFields");
        }
        if (fields == null || !fields.isJsonArray()) {
            return;
        }
        for (JsonElement e : (JsonArray) fields) {
            JsonObject field = e.getAsJsonObject();
            if ("about".equals(text(field, "mapping_key"))) {
                BaseApplication.appContext.getSharedPreferences("NextPageTokenPopular", 0).edit()
                        .putBoolean("isAboutMeDisplayOn", field.has("is_displayable") && field.get("is_displayable").getAsBoolean())
                        .putBoolean("isAboutEditible", field.has("is_editable") && field.get("is_editable").getAsBoolean())
                        .apply();
            }
        }
    }

    /** Written where downloadSplashImage removed the old one. */
    private static void saveSplashImage(ResponseBody body) {
        File file = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            file.delete();
        }
    }

    /** The socket client is the one the type-2 screens made (g_2.v_2); none yet, nothing to connect. */
    private static void connectSocket(JsonObject result) {
        String url = text(result, "url");
        if (url == null) {
            url = text(result, "endpoint");
        }
        if (url != null && com.google.firebase.crashlytics.internal.common.g_2.v_2 != null) {
            com.google.firebase.crashlytics.internal.common.g_2.v_2.connect(url);
        }
    }
}
