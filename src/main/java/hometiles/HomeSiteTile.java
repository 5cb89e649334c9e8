package hometiles;

import app.site.model.SiteDetails2;

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel;

/** A site home's header row (view type 1): the site's details, once the site has loaded. */
public class HomeSiteTile extends HomeBaseModel {
    private SiteDetails2 siteResultData;

    public HomeSiteTile() {
        super(1);
    }

    public SiteDetails2 getSiteResultData() {
        return siteResultData;
    }

    public void setSiteResultData(SiteDetails2 siteResultData) {
        this.siteResultData = siteResultData;
    }
}
