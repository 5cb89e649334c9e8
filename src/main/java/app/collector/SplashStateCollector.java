/*
 * Flow collector that reacts to each emitted ApiResult in a way picked by mode, and shares state
 * through the owning DataRepository. Mode 0 hands an AppInstalledEvent to a ResultDispatchBlock
 * run on the main dispatcher. Mode 1 streams an AppInstalledEvent's ResponseBody into splash.png
 * in the app cache directory, and deletes that file on an ErrorResult. Mode 2 publishes either
 * result kind to owner.resultState, and any other mode saves the response's result to DataStore
 * before publishing to owner.responseState. emit casts every value to ApiResult and calls handle,
 * so other types fail with a ClassCastException.
 */
package app.collector;

import app.context.BaseApplication;

import com.oblalin.aurora.sfcore.model.base.BaseResponse;

import common.AppConstants;
import common.DebugConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import logging.Logger;

import model.ResponseResult;

import okhttp3.ResponseBody;


import results.ApiResult;
import results.ErrorResult;
import results.AppInstalledEvent;

import store.DataStore;

public final class SplashStateCollector implements FlowCollector {
    // Selects which kind of result this collector handles.
    public final int mode;
    public final DataRepository owner;

    /**
     * Returns COROUTINE_SUSPENDED when the mode 0 dispatch suspends, and Unit otherwise; in every
     * mode, results that are neither AppInstalledEvent nor ErrorResult are ignored.
     */
    public final Object handle(ApiResult result, Continuation continuation) {
        switch (mode) {
            case 0: {
                Object outcome;
                if (result instanceof AppInstalledEvent) {
                    // Runs the block on the main thread and suspends until it returns.
                    outcome = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new ResultDispatchBlock(owner, result, null), continuation);
                    // Any return value of withContext other than the suspension marker is replaced
                    // by Unit, so the caller sees only one of those two values.
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
            case 1:
                if (result instanceof AppInstalledEvent) {
                    // The payload is cast to ResponseBody; a null body still leaves an empty
                    // splash file behind, because the missing stream ends the copy loop at once.
                    ResponseBody body = (ResponseBody) ((AppInstalledEvent) result).data;
                    try {
                        File cacheDir = BaseApplication.instance.getCacheDir();
                        String tag = AppConstants.tag;
                        File file = new File(cacheDir, "splash.png");
                        // Removing any old image first means the copy always starts from a freshly
                        // created file rather than from stale bytes.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        InputStream input = null;
                        FileOutputStream output = null;
                        try {
                            // Each read fills at most 4096 bytes, so a 10000-byte body could
                            // arrive as 4096, 4096 and 1808 bytes before read returns -1.
                            byte[] buffer = new byte[4096];
                            input = body != null ? body.byteStream() : null;
                            output = new FileOutputStream(file);
                            while (true) {
                                // A missing stream counts as already exhausted.
                                int read = input != null ? input.read(buffer) : -1;
                                if (read == -1) {
                                    output.flush();
                                    if (file.exists() && file.length() > 0L) {
                                        file.length();
                                        file.getAbsolutePath();
                                    }
                                    boolean debug = DebugConfig.enabled;
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                        } catch (IOException e) {
                            // A failed copy is recorded, and the partial file is deleted so that
                            // no truncated image stays in the cache.
                            Logger.recordException(e);
                            e.printStackTrace();
                            file.delete();
                        } finally {
                            // Both streams are closed whether or not the copy succeeded; an
                            // IOException thrown by close reaches the outer catch and is dropped.
                            if (input != null) {
                                input.close();
                            }
                            if (output != null) {
                                output.close();
                            }
                        }
                    } catch (IOException e) {
                        // Failures while preparing or closing the cached splash file are ignored.
                    }
                } else if (result instanceof ErrorResult) {
                    // An error result clears any cached splash image, so no earlier download
                    // survives a failed fetch.
                    File cacheDir = BaseApplication.instance.getCacheDir();
                    String tag = AppConstants.tag;
                    File file = new File(cacheDir, "splash.png");
                    if (file.exists()) {
                        file.delete();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                if (result instanceof AppInstalledEvent) {
                    // Both result kinds are published unchanged, so observers of resultState tell
                    // success from error by type.
                    this.owner.resultState.setValue(result);
                } else if (result instanceof ErrorResult) {
                    this.owner.resultState.setValue(result);
                }
                return Unit.INSTANCE;
            default:
                if (result instanceof AppInstalledEvent) {
                    // The payload is cast to BaseResponse; only a non-null inner result is
                    // persisted, but the event is published to responseState either way.
                    BaseResponse response = (BaseResponse) ((AppInstalledEvent) result).data;
                    if (response != null) {
                        ResponseResult responseResult = (ResponseResult) response.getResult();
                        if (responseResult != null) {
                            DataStore.getInstance().save(responseResult);
                        }
                    }
                    this.owner.responseState.setValue(result);
                } else if (result instanceof ErrorResult) {
                    this.owner.responseState.setValue(result);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return handle((ApiResult) obj, continuation);
    }

    public SplashStateCollector(DataRepository owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
