/*
 * Prepares a toxicity check request for a text body with its mentions, images and post id, and
 * publishes it through requestLiveData. The body's format depends on a stored preference, and the
 * request id and text are sent along as parameters.
 */
package viewmodel2;

import androidx.lifecycle.h0_2;

import app.base.BaseRepository;
import app.config2.AppPreferences;
import app.feed2.FeedCommentReplyPoster;
import ui.error.BaseViewModel;

import com.oblalin.aurora.commons.model.report.ToxicityResult;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.a0_2;

import network3.RequestData;

public final class ToxicityViewModel extends BaseViewModel {
    public final BaseRepository host;
    public final h0_2 requestLiveData = new h0_2();
    public h0_2 resultLiveData;
    public final RequestData requestData;
    public ToxicityViewModel(FeedCommentReplyPoster host) {
        super(host);
        this.host = host;
        requestData = new RequestData();
    }

    public final void fetchToxicity(String textBody, ArrayList mentionList, String postId, List imageVo, int requestId, ToxicityResult displayToxicityResult) {

        if (resultLiveData == null)
            resultLiveData = new h0_2();

        final String str;
        // AppPreferences.isNEEnabled() decides which of the two a0_2 builders forms the body. Both
        // builders receive the images, mentions, text, post id and display result.
        if (AppPreferences.isNEEnabled()) {
            requestData.body = a0_2.i(imageVo, mentionList, textBody, postId, displayToxicityResult, false, false, null, null, null);
        } else {
            boolean set = false;
            str = a0_2.h(imageVo, mentionList, set, textBody, postId, null, displayToxicityResult, false, null, null, null);
            requestData.body = str;
        }

        // A new parameter map replaces the previous one on each call, and the int request id is
        // stored boxed as an Integer.
        WeakHashMap<String, Object> paramMap = new WeakHashMap<>();
        paramMap.put("requestId", requestId);
        paramMap.put("textBody", textBody);

        requestData.params = paramMap;
        requestLiveData.m(requestData);
    }
}
