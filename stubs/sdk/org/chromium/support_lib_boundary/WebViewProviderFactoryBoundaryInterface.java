// Stand-in for the AndroidX WebKit library and its Chromium boundary interfaces (androidx.webkit, org.chromium.support_lib_boundary), which no package registry serves.
// Only the members this project calls are here.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

/** What the WebView provider offers; each object comes back as an invocation handler. */
public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getStatics();

    String[] getSupportedFeatures();

    InvocationHandler getServiceWorkerController();

    InvocationHandler getTracingController();

    InvocationHandler getProxyController();

    InvocationHandler getDropDataProvider();
}
