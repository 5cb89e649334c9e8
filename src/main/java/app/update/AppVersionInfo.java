package app.update;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the app-version check: the latest released version and build, and the
 * update the running app is asked to make (an {@link UpdateType} value; null means none).
 */
public class AppVersionInfo {
    @SerializedName("updateType")
    public Integer updateType;

    @SerializedName("latestAppVersion")
    private String latestAppVersion;

    @SerializedName("latestBuildVersion")
    private String latestBuildVersion;

    public Integer getUpdateType() {
        return updateType;
    }

    public String getLatestAppVersion() {
        return latestAppVersion;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }

    /** The latest build number as text, or null when the answer carries none. */
    public String getLatestBuildVersion() {
        return latestBuildVersion;
    }

    public void setLatestBuildVersion(String latestBuildVersion) {
        this.latestBuildVersion = latestBuildVersion;
    }
}
