/*
 * Wraps one HttpResponseInterface as a NetworkResponse. The response is fixed at construction,
 * while kind is a public field set afterwards.
 */
package app.network.results;

import com.oblalin.aurora.zeus.network.HttpResponseInterface;
import com.oblalin.aurora.zeus.network.NetworkResponse;

public final class ResponseWrapper<T> implements NetworkResponse<HttpResponseInterface> {
    public Enum kind;
    public final HttpResponseInterface response;

    public ResponseWrapper(HttpResponseInterface response) {
        this.response=response;
    }
}
