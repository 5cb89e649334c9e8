package sitemention;

import java.util.ArrayList;

import media.ImageFile;

/** A page of sites to mention, as the site search returns it. */
public class SitesResult {
    public ArrayList<Site> listOfItems;
    public String nextPageToken;

    public ArrayList<Site> getListOfItems() {
        return listOfItems;
    }

    /** A site to mention: its name, link, picture and access ("public", "private"...). */
    public static class Site {
        public String siteId;
        public String name;
        public String url;
        public String img;
        public String access;
        public ImageFile imgFile;
        public Boolean isPrivate;
    }
}
