package com.oblalin.aurora.zeus.modelnew.home;

import com.oblalin.aurora.zeus.modelnew.home.profileRedesign.UserInfo;

import endorsement.EndorsementResponse;

/**
 * A type-2 profile screen's data as its calls return: the user and the endorsements. isForGetUserApi
 * tells that this result carries the user call; status is "error" when a call failed, with
 * throwable set.
 */
public class MergedUserResult {
    public String status;
    public Throwable throwable;
    public UserInfo userInfoResult;
    public EndorsementResponse userEndrosementResult;
    public boolean isForGetUserApi;
}
