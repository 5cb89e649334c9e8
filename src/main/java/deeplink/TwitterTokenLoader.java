/*
 * Repository that requests a Twitter access token through Retrofit. Each call builds a fresh
 * OkHttp client and Retrofit instance aimed at the Twitter API base URL with a plain-text
 * converter. It passes the map both to the request and to the ResultCallback, and returns LiveData
 * that the callback is given.
 */
package deeplink;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseRepository;
import app.ui.PlainTextConverterFactory;
import app.ui.ShareUrls;

import com.oblalin.aurora.sfcore.deeplink.DeepLinkRestInterface;

import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class TwitterTokenLoader extends BaseRepository {
    public static TwitterTokenLoader instance;

    @Override
    public final LiveData fetchData(String str, WeakHashMap weakHashMap, okhttp3.RequestBody requestBody) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        PlainTextConverterFactory plainTextConverterFactory = new PlainTextConverterFactory();
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.addConverterFactory(plainTextConverterFactory);
        builder2.baseUrl(ShareUrls.twitterApiUrl);
        builder2.callFactory(builder.build());
        Retrofit build = builder2.build();
        MutableLiveData mutableLiveData = new androidx.lifecycle.h0_2();
        // enqueue returns at once, so the caller receives the LiveData before any response
        // arrives.
        build.create(DeepLinkRestInterface.class).getTwitterAccessToken(weakHashMap).enqueue(new ResultCallback(weakHashMap, mutableLiveData, 0));
        return mutableLiveData;
    }
}
