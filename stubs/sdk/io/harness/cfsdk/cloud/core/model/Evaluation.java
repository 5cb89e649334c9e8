// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.core.model;

/** One flag's value as told to listeners. */
public class Evaluation {
    public String flag;
    public Object value;

    public Evaluation(String flag, Object value) {
        this.flag = flag;
        this.value = value;
    }

    public String getFlag() {
        return flag;
    }

    public Object getValue() {
        return value;
    }
}
