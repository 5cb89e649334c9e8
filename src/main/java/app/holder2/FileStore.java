package app.holder2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.a_2;

/**
 * Watches the device's connectivity: App registers it for requestNetwork, and every change posts
 * the connectivity check (a_2 kind 13) to the main thread, which sends a NetworkStateEvent when the
 * state changed.
 */
public class FileStore extends ConnectivityManager.NetworkCallback {

    public static FileStore instance;

    public final Context context;
    public ConnectivityManager connectivityManager;
    public NetworkRequest requestNetwork;
    /** Set by initialize; the check posts events only once it is set. */
    public Object stateListener;

    public FileStore(Context context) {
        this.context = context;
    }

    public void initialize() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        requestNetwork = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        stateListener = this;
    }

    /** True when the active network is connected. */
    public static boolean hasActiveNetwork(ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void check() {
        new Handler(Looper.getMainLooper()).post(new a_2(this, 13));
    }

    @Override
    public void onAvailable(Network network) {
        check();
    }

    @Override
    public void onLost(Network network) {
        check();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        check();
    }
}
