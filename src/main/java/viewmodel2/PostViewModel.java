/*
 * Builds the JSON body for one page of a post and publishes the shared request object through
 * requestLiveData. The result holder is created on the first fetch and then reused.
 */
package viewmodel2;

import androidx.lifecycle.h0_2;

import app.base.BaseRepository;
import app.feed2.ReplyLoader;
import app.tasks.Utils;
import app.util.CommonUtils;
import ui.error.BaseViewModel;

import network3.RequestData;

public final class PostViewModel extends BaseViewModel {
    public final BaseRepository host;
    public final h0_2 requestLiveData = new h0_2();
    public h0_2 resultLiveData;
    public final RequestData requestData;
    public PostViewModel(ReplyLoader host) {
        super(host);
        this.host = host;
        requestData = new RequestData();
    }

    public final void fetchPostPage(int i, String nextPageToken, String comId) {

        if (resultLiveData == null)
            resultLiveData = new h0_2();

        // Body: {"postID":"<id>","size":<n>,"nextPageToken":"<token>"}
        final String str = Utils.concatWithChar("\"", comId, '\"');
        // For size 20, token "abc" and id "7", the body is
        // {"postID":"7","size":20,"nextPageToken":"abc"}. The same RequestData object is
        // overwritten on each call.
        requestData.body = CommonUtils.appendTwoStrings(new StringBuilder("{\"postID\":").append(str).append(",\"size\":").append(i).append(",\"nextPageToken\":\""), nextPageToken, "\"}");
        requestLiveData.m(requestData);
    }
}
