package com.oblalin.aurora.sfcore.videosearch.model;

import java.util.ArrayList;
import java.util.List;

/** A row of the video search results: the video in item. */
public class VideoSearchListOfItem {
    public Video item;

    /** A video: its title, where it was posted, who owns it, its length in seconds and thumbnail. */
    public static class Video {
        public String id;
        public String name;
        public boolean isInHomeFeed;
        public List<Site> listOfSite = new ArrayList<>();
        public Owner owner;
        public String modifiedAt;
        public int runTime;
        public String thumbnailImg;
    }

    public static class Site {
        public String siteId;
        public String name;
    }

    public static class Owner {
        public String id;
        public String name;
    }
}
