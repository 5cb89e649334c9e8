package com.oblalin.aurora.zeus.modelnew.home.profileRedesign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A person's profile as the type-2 profile screen loads it: status and the person's details. */
public class UserInfo {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("peopleId")
        public String peopleId;
        @SerializedName("sfUserId")
        public String sfUserId;
        @SerializedName("name")
        public String name;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("title")
        public String title;
        @SerializedName("department")
        public String department;
        @SerializedName("departmentId")
        public String departmentId;
        @SerializedName("location")
        public String location;
        @SerializedName("locationId")
        public String locationId;
        @SerializedName("img")
        public String img;
        @SerializedName("profileImageUrlOriginal")
        public String profileImageUrlOriginal;
        @SerializedName("isFollowing")
        public Boolean isFollowing;
        @SerializedName("isActive")
        public Boolean isActive;
        @SerializedName("listOfCustomFields")
        public List<CustomField> listOfCustomFields;
    }

    /** A custom profile field; label, isHtml and id are filled from the field definitions. */
    public static class CustomField {
        @SerializedName("mappingKey")
        public String mappingKey;
        @SerializedName("value")
        public String value;
        public String label;
        public boolean isHtml;
        public String id;
    }
}
