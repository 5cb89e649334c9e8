package com.oblalin.aurora.zeus.modelnew.home.profileRedesign;

/** The type-2 answer for one person: the person's profile in result. */
public class UserInfo {
    public userinfo.UserInfo result;
}
