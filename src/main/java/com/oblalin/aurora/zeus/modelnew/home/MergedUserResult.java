package com.oblalin.aurora.zeus.modelnew.home;

import com.oblalin.aurora.zeus.modelnew.home.profileRedesign.UserInfo;

import java.util.List;

import expertise.Endorsement;

/**
 * A type-2 profile screen's data as its calls return: the user and the endorsements. isForGetUserApi
 * tells that this result carries the user call; status is "error" when a call failed, with
 * throwable set.
 */
public class MergedUserResult {
    public String status;
    public Throwable throwable;
    public UserInfo userInfoResult;
    public EndorsementResult userEndrosementResult;
    public boolean isForGetUserApi;

    /** The endorsements answer: its status and the page of endorsements. */
    public static class EndorsementResult {
        public String status;
        public Page result;
    }

    public static class Page {
        public List<Endorsement> listOfItems;
    }
}
