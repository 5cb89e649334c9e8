/*
 * Groups fixed endpoint URLs and path fragments with a mutable static counter; its static block
 * parses the configured base URL when the class first loads.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;

import app.config2.AppPreferences;

public abstract class ShareUrls {
    public static int counter = 0;
    public static final String twitterApiUrl = "https://api.twitter.com/";
    public static final String linkedInTokenUrl = "https://www.linkedin.com/uas/oauth2/accessToken?";
    public static final String renditionDownloadAction = "renditionDownload";
    public static final String facebookShareUrl = "https://www.facebook.com/v3.1/dialog/share?app_id=";
    public static final String closeReturnPath = "return/close";
    public static final String shareDialogPath = "dialog/share";
    public static final String salesforceRevokeUrl = "https://login.salesforce.com/services/oauth2/revoke";

    static {
        AppPreferences.getBaseUrl();
        try {
            // The host is read but not kept; a base URL that java.net.URL rejects only prints a
            // stack trace, so class loading still succeeds.
            new URL(AppPreferences.getBaseUrl()).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
