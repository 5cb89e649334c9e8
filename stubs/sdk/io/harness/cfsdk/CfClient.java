// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk;

import android.content.Context;
import io.harness.cfsdk.cloud.core.model.Evaluation;
import io.harness.cfsdk.cloud.events.AuthCallback;
import io.harness.cfsdk.cloud.events.AuthResult;
import io.harness.cfsdk.cloud.events.EvaluationListener;
import io.harness.cfsdk.cloud.model.AuthInfo;
import io.harness.cfsdk.cloud.model.Target;
import io.harness.cfsdk.cloud.oksse.model.StatusEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Feature-flag client. Answers every variation from its own flag map: values set with
 * {@link #setFlag}, then the resource {@code /cf-flags.properties} on the class path, then
 * system properties {@code cf.flag.<name>}, and otherwise the caller's default.
 * Registered listeners hear each change made with {@link #setFlag}.
 */
public class CfClient {
    private static CfClient instance;

    private final Map<String, Object> flags = new ConcurrentHashMap<>();
    private final Map<String, List<EvaluationListener>> listeners = new ConcurrentHashMap<>();
    private CfConfiguration configuration;
    private Target target;
    private boolean initialized;

    public static synchronized CfClient getInstance() {
        if (instance == null) {
            instance = new CfClient();
        }
        return instance;
    }

    public CfClient() {
        try (InputStream in = CfClient.class.getResourceAsStream("/cf-flags.properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                for (String name : properties.stringPropertyNames()) {
                    flags.put(name, properties.getProperty(name));
                }
            }
        } catch (IOException ignored) {
            // no flag file: defaults answer
        }
    }

    /** Keeps the settings and target, then reports a successful sign-in to the callback. */
    public void initialize(Context context, String apiKey, CfConfiguration configuration, Target target,
                           AuthCallback callback) {
        this.configuration = configuration;
        this.target = target;
        this.initialized = true;
        if (callback != null) {
            callback.authorizationSuccess(new AuthInfo(apiKey, target == null ? null : target.getIdentifier()),
                    new AuthResult(true, null));
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public CfConfiguration getConfiguration() {
        return configuration;
    }

    public Target getTarget() {
        return target;
    }

    public boolean boolVariation(String flag, boolean defaultValue) {
        Object value = lookup(flag);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public String stringVariation(String flag, String defaultValue) {
        Object value = lookup(flag);
        return value == null ? defaultValue : value.toString();
    }

    private Object lookup(String flag) {
        Object value = flags.get(flag);
        if (value == null) {
            value = System.getProperty("cf.flag." + flag);
        }
        return value;
    }

    /** Sets a flag's value and tells the listeners registered for it. */
    public void setFlag(String flag, Object value) {
        flags.put(flag, value);
        List<EvaluationListener> forFlag = listeners.get(flag);
        if (forFlag != null) {
            Evaluation evaluation = new Evaluation(flag, value == null ? null : value.toString());
            for (EvaluationListener listener : forFlag) {
                listener.onEvaluation(evaluation);
            }
        }
    }

    public boolean registerEvaluationListener(String flag, EvaluationListener listener) {
        listeners.computeIfAbsent(flag, k -> new CopyOnWriteArrayList<>()).add(listener);
        return true;
    }

    public boolean unregisterEvaluationListener(String flag, EvaluationListener listener) {
        List<EvaluationListener> forFlag = listeners.get(flag);
        return forFlag != null && forFlag.remove(listener);
    }

    public void destroy() {
        listeners.clear();
        initialized = false;
    }

    /** Stream status event handed to the client; the stand-in has no stream, so it is ignored. */
    public static void a(CfClient client, StatusEvent event) {
    }
}
