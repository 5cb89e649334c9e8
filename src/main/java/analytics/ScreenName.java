package analytics;

/** Screens reported to analytics; each is logged under its name. */
public enum ScreenName {
    Login, User_Profile, FileDetailScreen, HOME_FEEDPOST, SITE_FEEDPOST, CONTENT_FEEDPOST, CONTENT_SHARE_FEEDPOST;
}
