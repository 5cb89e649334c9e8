package com.oblalin.aurora.zeus.modelnew.home.profileRedesign;

import java.util.List;

/** The org's profile fields: how each is labelled, keyed and shown. */
public class CustomFieldInfoResponse {
    public List<CustomFieldInfo> customFields;

    public static class CustomFieldInfo {
        public String id;
        public String mapping_key;
        public String label;
        public boolean is_html;
        public boolean is_displayable;
        public boolean is_editable;
    }
}
