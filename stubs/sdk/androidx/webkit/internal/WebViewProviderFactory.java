// Stand-in for the AndroidX WebKit library and its Chromium boundary interfaces (androidx.webkit, org.chromium.support_lib_boundary), which no package registry serves.
// Only the members this project calls are here.
package androidx.webkit.internal;

import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

/** The WebView provider's factory, seen through the boundary interfaces. */
public interface WebViewProviderFactory {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getStatics();

    String[] getWebViewFeatures();

    InvocationHandler getServiceWorkerController();

    InvocationHandler getTracingController();

    InvocationHandler getProxyController();

    InvocationHandler getDropDataProvider();
}
