package com.oblalin.aurora.sfcore.modelnew.home;

import content.ContentResult2;
import orgchart.OrgChartResponse;
import response.ApiResponse;
import usermodel.UserInfoResponse;

/**
 * A profile screen's data as its calls return: the user, the org chart, the published content and
 * the endorsements. The is...Api flags tell which call this result carries; status is "error"
 * when a call failed, with throwable set when it did not answer at all. The profile loader posts
 * it as the answer of its requests.
 */
public class ProfileData implements com.oblalin.aurora.sfcore.network.NetworkResponse<ProfileData> {
    public String status;
    public Throwable throwable;

    public UserInfoResponse userInfoResult;
    public OrgChartResponse orgChartResult;
    public ContentResult2 contentResult;
    public ApiResponse userEndrosementResult;

    public boolean isForGetUserApi;
    public boolean isOrgCharApi;
    public boolean isPublishContentApi;
    public boolean isEndorsementApi;
}
