/*
 * Ten constants naming site screens, from dashboard and feed to members and page lists.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum SiteScreen {
    Site_Dashoard,SITE_FEEDVIEW,Site_About,Site_Pages,Site_Album,PrivateSite_Request,
    Site_Detail_404,PrivateSite_Approve_Reject,Site_Members_Screen,Site_Pages_List;
}
