package livedata;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * switchMap over the app's request LiveData: each request value is handed to the function (a
 * loader that starts the request), and the result follows the LiveData that the loader returns.
 */
public final class LiveDataTransformations {
    private LiveDataTransformations() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LiveData switchMap(LiveData source, Function switchMapFunction) {
        return Transformations.switchMap(source, value -> (LiveData) switchMapFunction.apply(value));
    }
}
