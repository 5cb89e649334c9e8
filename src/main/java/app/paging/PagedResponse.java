/*
 * Gson model for one page of results holding up to four lists (files, contents, people and sites),
 * each paired with its own int next-page token. A key missing from the JSON leaves its list null
 * and its token 0, so callers must check for null before iterating. The @Expose marks matter only
 * when Gson is built to exclude fields that lack them.
 */
package app.paging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.home.Latest;

import java.util.List;

import app.content.ContentItem;
import app.files.FileListItem2;
import model.PeopleItem2;

public final class PagedResponse {
    /**
     * The JSON key listOfItems fills files; ItemListResult maps the same key to mention items.
     */
    @SerializedName(value = "listOfItems") @Expose
    private List<FileListItem2> files;
    @SerializedName(value = "contents") @Expose
    private List<ContentItem> contents;
    @SerializedName(value = "people") @Expose
    private List<PeopleItem2> people;
    @SerializedName(value = "sites") @Expose
    private List<Latest> sites;
    /**
     * The file token is read from the plain nextPageToken key, while the other three tokens each
     * have a type suffix in their key.
     */
    @SerializedName(value = "nextPageToken") @Expose
    private int nextPageTokenFile;
    @SerializedName(value = "nextPageTokenContent") @Expose
    private int nextPageTokenContent;
    @SerializedName(value = "nextPageTokenPeople") @Expose
    private int nextPageTokenPeople;
    @SerializedName(value = "nextPageTokenSite") @Expose
    private int nextPageTokenSite;

    public List<ContentItem> getContents() {
        return contents;
    }

    public void setContents(List<ContentItem> contents) {
        this.contents = contents;
    }

    public List<FileListItem2> getFiles() {
        return files;
    }

    public void setFiles(List<FileListItem2> files) {
        this.files = files;
    }

    /**
     * Returns 0 when the response had no nextPageToken key.
     */
    public int getNextPageTokenFile() {
        return nextPageTokenFile;
    }

    public void setNextPageTokenFile(int nextPageTokenFile) {
        this.nextPageTokenFile = nextPageTokenFile;
    }

    public int getNextPageTokenContent() {
        return nextPageTokenContent;
    }

    public void setNextPageTokenContent(int nextPageTokenContent) {
        this.nextPageTokenContent = nextPageTokenContent;
    }

    public List<PeopleItem2> getPeople() {
        return people;
    }

    public void setPeople(List<PeopleItem2> people) {
        this.people = people;
    }

    public List<Latest> getSites() {
        return sites;
    }

    public void setSites(List<Latest> sites) {
        this.sites = sites;
    }

    public int getNextPageTokenPeople() {
        return nextPageTokenPeople;
    }

    public void setNextPageTokenPeople(int nextPageTokenPeople) {
        this.nextPageTokenPeople = nextPageTokenPeople;
    }

    public int getNextPageTokenSite() {
        return nextPageTokenSite;
    }

    public void setNextPageTokenSite(int nextPageTokenSite) {
        this.nextPageTokenSite = nextPageTokenSite;
    }

}
