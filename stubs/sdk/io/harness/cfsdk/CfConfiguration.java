// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk;

/** Client settings; only the stream switch is kept. */
public class CfConfiguration {
    private final boolean streamEnabled;

    CfConfiguration(boolean streamEnabled) {
        this.streamEnabled = streamEnabled;
    }

    public boolean getStreamEnabled() {
        return streamEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean stream;

        public Builder enableStream(boolean enable) {
            this.stream = enable;
            return this;
        }

        public CfConfiguration build() {
            return new CfConfiguration(stream);
        }
    }
}
