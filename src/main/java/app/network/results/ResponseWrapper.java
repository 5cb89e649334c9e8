package app.network.results;

import com.oblalin.aurora.zeus.network.HttpResponseInterface;

/**
 * Response is fixed at construction; kind is assigned afterwards and may stay null.
 */
public final class ResponseWrapper {
    public Enum kind;
    public final HttpResponseInterface response;

    public ResponseWrapper(HttpResponseInterface response) {
        this.response=response;
    }
}
