/*
 * Reads cached home feeds from AppDatabase and writes them back. Each load method fetches one feed
 * type by its key and returns a NoDataResult when nothing is stored, otherwise an
 * AppInstalledEvent wrapping a ContentSection of the rows. replaceContentData passes a list and a
 * type to the DAO's insert-and-delete call as a coroutine step. observeContentFlow builds a d_2
 * from an i_2 over a ConfigSnapshot and a ContentFlowHandler.
 */
package app.home;

import app.base.BaseRestActivity;
import app.context.BaseApplication;
import app.homemodel.ContentSection;
import results.ApiResult;
import results.AppInstalledEvent;
import app.result.NoDataResult;
import com.oblalin.aurora.commons.database.core.AppDatabase;
import com.oblalin.aurora.commons.database.core.tables.ContentEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContentFeeds extends BaseRestActivity {
    
    public static ContentFeeds instance=null;

    public static ApiResult loadPopularContent() {
        List<ContentEntity> feeds = AppDatabase.getInstance(BaseApplication.instance).contentDao().getAllContentData("popular");
        // A null or empty list gives NoDataResult; otherwise the rows go into a ContentSection
        // built with the arguments 0 and 15.
        ApiResult result = feeds != null && !feeds.isEmpty()? null : (ApiResult)(new NoDataResult());
        return result != null? result : (ApiResult)(new AppInstalledEvent(new ContentSection(feeds,0,15,null), null));
    }

    public static ApiResult loadUpcomingEvents() {
        List<ContentEntity> feeds = AppDatabase.getInstance(BaseApplication.instance).contentDao().getAllContentData("upcoming_events");
        ApiResult result = feeds!= null && !feeds.isEmpty() ? null : (ApiResult)(new NoDataResult());
        // Same pattern as loadPopularContent, with 5 in place of 15; loadRecentlyPublished below
        // uses 4.
        return result != null ? result :  (ApiResult)(new AppInstalledEvent(new ContentSection(feeds,0,5,null), null));
    }

    public static ApiResult loadRecentlyPublished() {
        List<ContentEntity> feeds = AppDatabase.getInstance(BaseApplication.instance).contentDao().getAllContentData("recently_published");
        ApiResult result = feeds != null && !feeds.isEmpty() ?  null : (ApiResult)(new NoDataResult());
        return result != null ? result : (ApiResult)(new AppInstalledEvent(new ContentSection(feeds,0,4,null), null));
    }

    public final Object replaceContentData(ArrayList<ContentEntity> inputFeeds, final String type, Continuation<? super Unit> $completion) {
        Object result = AppDatabase.getInstance(BaseApplication.instance).contentDao().insertAndDeleteContentData(inputFeeds, type, $completion);
        // When the DAO suspends it returns the COROUTINE_SUSPENDED marker, which must be passed up
        // unchanged so the caller suspends too; any completed result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static kotlinx.coroutines.flow.d_2 observeContentFlow(ContentFeeds instance, final String type, final String siteID, final Boolean flag, int defaultsMask) {
        // Each set bit of the mask selects the default value of an omitted argument.
        String type_1= (defaultsMask & 1) != 0 ? null : type;
        // For example, a mask of 9 (bits 1 and 8) nulls type and siteID and keeps flag, while 16
        // alone forces flag to false.
        Boolean flag_1 = (defaultsMask & 16) != 0 ? false : flag;


        String siteid_2 = (defaultsMask & 8) != 0 ? null : siteID;

        ConfigSnapshot configSnapshot = new ConfigSnapshot(false, instance, siteid_2, type_1, flag_1, false, null);
        kotlinx.coroutines.flow.i_2 source = new kotlinx.coroutines.flow.i_2(configSnapshot);
        ContentFlowHandler pager  = new ContentFlowHandler(instance, null, 2);
        return new kotlinx.coroutines.flow.d_2(source, pager);

    }


    public ContentFeeds() {
        super();
    }
}
