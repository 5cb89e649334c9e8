package app.callbacks2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblalin.aurora.commons.database.core.tables.HomeCaching;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.config2.AppPreferences;
import app.context.BaseApplication;
import database.DatabaseManager;
import logging.Logger;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answers to the type-1 sync calls of SyncServerOperations; the kind names the call: 0 the
 * alerts (kept for the alert sheet, with their count), 2 a follow change, 3 the
 * splash image (saved as the cached splash.png), 4 a page of the people directory (kept, and the
 * next page asked for while pages come back full), 6 the token revocation at log-out.
 */
public final class BottomSheetBaseListener implements Callback {
    private static final int PEOPLE_PAGE_SIZE = 2000;
    /** People kept so far in the running directory download; the next page starts here. */
    private static int peopleFetched = 0;

    private final SyncServerOperations operations;
    private final int kind;

    public BottomSheetBaseListener(SyncServerOperations operations, int kind) {
        this.operations = operations;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 0: {
                JsonArray alerts = listOf((JsonObject) body);
                DatabaseManager.getInstance().updateAlert(new HomeCaching("alertData", alerts.toString()));
                AppPreferences.setAlertCount(alerts.size());
                break;
            }
            case 3:
                saveSplash((ResponseBody) body);
                break;
            case 4: {
                JsonArray people = listOf((JsonObject) body);
                DatabaseManager.getInstance().saveValue("peopleDirectory_" + peopleFetched, people.toString());
                peopleFetched += people.size();
                if (people.size() >= PEOPLE_PAGE_SIZE) {
                    SyncServerOperations.fetchPeople(operations, peopleFetched);
                } else {
                    peopleFetched = 0;
                    DatabaseManager.getInstance().isFetching = false;
                }
                break;
            }
            default:
                // A follow change or the revocation: the screens already show the new state.
                if (body instanceof JsonObject && "error".equalsIgnoreCase(stringOf((JsonObject) body, "status"))) {
                    Logger.error("sync", "call " + kind + " failed: " + stringOf((JsonObject) body, "message"));
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 4) {
            peopleFetched = 0;
            DatabaseManager.getInstance().isFetching = false;
        }
        Logger.logException(t);
    }

    /** The answer's result list, whether sent as result or result.listOfItems. */
    private static JsonArray listOf(JsonObject body) {
        JsonElement result = body.get("result");
        if (result != null && result.isJsonArray()) return result.getAsJsonArray();
        if (result != null && result.isJsonObject() && result.getAsJsonObject().has("listOfItems")
                && result.getAsJsonObject().get("listOfItems").isJsonArray()) {
            return result.getAsJsonObject().getAsJsonArray("listOfItems");
        }
        return new JsonArray();
    }

    private static String stringOf(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static void saveSplash(ResponseBody body) {
        File splash = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(splash)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Logger.logException(e);
            splash.delete();
        }
    }
}
