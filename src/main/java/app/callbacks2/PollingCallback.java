package app.callbacks2;

import androidx.lifecycle.MutableLiveData;
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData;

import java.util.Map;

import network3.HttpResponseData;
import network3.HttpSuccessResponse;
import network3.ResponseHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to a feed write sent through a repository (kind 7 a reply posted by
 * FeedCommentReplyPoster, 8 an interaction sent by FeedInteractionSender): the outcome goes to the
 * repository's live data as a ResponseHolder, with the request's input map as its headers so the
 * screen can tell which of its requests (requestId) it answers.
 */
public final class PollingCallback implements Callback<Object> {
    public final int kind;
    public final Object owner;
    public final Map input;
    public final MutableLiveData data;

    public PollingCallback(int kind, Object owner, Map input, MutableLiveData data) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.data = data;
    }

    /**
     * Kind 0: the home screen's poll of what changed on the server. A changed app configuration
     * or people list is fetched through the sync hub; the home screen's handler runs the next poll.
     */
    public PollingCallback(int kind, SyncServerOperations operations, Object homeActivity, android.os.Handler handler) {
        this(kind, (Object) operations, (Map) null, (MutableLiveData) null);
    }

    /**
     * Kind 9: a person's details loaded by UserInfoLoader for the profile screen, answered on the
     * loader's live data as the screen's ProfileData: the person first, then the sections that
     * follow from it (endorsed expertise, org chart, published contents), each answered by HomeResponseCallback.
     */
    public PollingCallback(kotlin.jvm.internal.Ref.ObjectRef<Object> result, Map input, obtevo.UserInfoLoader loader) {
        this(9, loader, input, loader.getLiveData());
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (kind == 0) {
            Object body = response.body();
            if (response.isSuccessful() && body instanceof Map) {
                Object result = ((Map) body).get("result");
                Map status = result instanceof Map ? (Map) result : (Map) body;
                SyncServerOperations operations = (SyncServerOperations) owner;
                if (Boolean.TRUE.equals(status.get("hasAppConfigUpdated"))) {
                    operations.pollAppConfig(app.context.BaseApplication.instance);
                }
                if (Boolean.TRUE.equals(status.get("hasPeopleUpdated"))) {
                    operations.pollPeopleUpdates(0);
                }
            }
            return;
        }
        if (kind == 9) {
            obtevo.UserInfoLoader loader = (obtevo.UserInfoLoader) owner;
            usermodel.UserInfoResponse body = (usermodel.UserInfoResponse) response.body();
            ProfileData model = new ProfileData();
            if (!response.isSuccessful() || body == null || "error".equals(body.status)) {
                model.status = "error";
                data.setValue(model);
                return;
            }
            model.status = body.status;
            model.userInfoResult = body;
            model.isForGetUserApi = true;
            data.setValue(model);
            String peopleId = body.result.peopleId;
            ProfileData endorsements = section(body);
            endorsements.isEndorsementApi = true;
            ((Call) loader.replyItems.getEndorsements(peopleId)).enqueue(new obtevo.HomeResponseCallback(endorsements, loader, 0));
            ProfileData chart = section(body);
            chart.isOrgCharApi = true;
            ((Call) loader.replyItems.getOrgChart(peopleId)).enqueue(new obtevo.HomeResponseCallback(chart, loader, 1));
            ProfileData contents = section(body);
            contents.isPublishContentApi = true;
            String contentsJson = "{\"peopleId\":\"" + peopleId + "\",\"sortBy\":\"publishedNewest\",\"filter\":\"author\",\"status\":\"published\",\"size\":16}";
            ((Call) loader.replyItems.getUserAllContentsListApi(contentsJson)).enqueue(new obtevo.HomeResponseCallback(contents, loader, 2));
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            HttpSuccessResponse success = new HttpSuccessResponse();
            success.headers = input;
            success.data = response.body();
            data.setValue(new ResponseHolder(success));
        } else {
            HttpResponseData failure = new HttpResponseData();
            failure.headers = input;
            failure.statusCode = response.code();
            failure.body = response.message();
            data.setValue(new ResponseHolder(failure));
        }
    }

    /** A profile section's answer, with the person it belongs to (the screen binds sections only with it). */
    private static ProfileData section(usermodel.UserInfoResponse person) {
        ProfileData model = new ProfileData();
        model.status = person.status;
        model.userInfoResult = person;
        return model;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        if (kind == 0) {
            logging.Logger.logException(t);
            return;
        }
        if (kind == 9) {
            ProfileData model = new ProfileData();
            model.status = "error";
            model.throwable = app.diagnostics.ResponseMapper.Companion.mapError(t);
            data.setValue(model);
            return;
        }
        HttpResponseData failure = new HttpResponseData();
        failure.headers = input;
        failure.body = t.getMessage();
        data.setValue(new ResponseHolder(failure));
    }
}
