package com.oblalin.aurora.zeus.modelnew.home.profileRedesign;

/** The answer of the type-2 user call: its status and the person. */
public class UserInfo {
    public String status;
    public userinfo.UserInfo result;
}
