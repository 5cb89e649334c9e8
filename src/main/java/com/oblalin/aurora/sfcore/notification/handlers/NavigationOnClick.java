package com.oblalin.aurora.sfcore.notification.handlers;

import java.util.Map;

/** What a home or notification list screen does for its rows: refresh, open a campaign share, ... */
public interface NavigationOnClick {
    void refeshScreen();

    void getContentTypeApi(Map<String, Object> hashMap);

    void setPullToRefresh(boolean pullToRefresh);

    void navigateToShareSocialCamapaign(String campaignId);

    void makeActivityNotificatiosAsRead(String notificationId, int position);
}
