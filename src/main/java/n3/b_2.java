package n3;

import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.Set;

/** The app's Play-services client (shrunk): once bound, it asks its remote service for the scopes it needs. */
public abstract class b_2<T> extends BaseGmsClient<T> {
    /** Told when the connection fails; may be null. */
    public BaseGmsClient.BaseOnConnectionFailedListener u_3;

    /** Requests the remote service for the given account accessor and scopes. */
    public abstract void getRemoteService(Object accountAccessor, Set<?> scopes);

    /** The scopes asked for without a sign-in. */
    public abstract Set<?> g();
}
