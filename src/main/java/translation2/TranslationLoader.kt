/*
 * Turns a batch of strings, each held per language, into translation work. Entries that already
 * hold the target language go straight into a done list, and every other entry becomes a
 * translation request Observable built on a new Retrofit client. Both lists, this loader and the
 * code 3 go to a TranslationSubscriber, and the returned Observable is created from it. The
 * disposables container is renewed when it has been disposed.
 */
package translation2

import com.oblalin.aurora.sfcore.network.RestAPIInterface
import app.translation.TranslatedStringList
import app.translation.TranslationObject
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import app.base.BaseRepository

class TranslationLoader : BaseRepository() {

    /**
     * Renewed by translate once disposed, since a disposed CompositeDisposable disposes whatever
     * is added to it later.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        var instance: TranslationLoader? = null
    }

    fun translate(map: HashMap<String, String>, translatedStringList: ArrayList<TranslatedStringList>): Observable<ArrayList<String>> {
        // Each call builds its own client with 60-second connect, read and write timeouts.
        val timeout: Long = 60
        val timeUnit = TimeUnit.SECONDS
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(timeout, timeUnit)
        builder.readTimeout(timeout, timeUnit)
        builder.writeTimeout(timeout, timeUnit)

        val client = builder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        // The translation service's address: the "translationBaseUrl" setting if stored, else Google's.
        retrofitBuilder.baseUrl(prefs.PrefsHolder.sharedPreferences.getString("translationBaseUrl", null) ?: "https://translation.googleapis.com/")
        retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.create())
        retrofitBuilder.client(client)

        val retrofit = retrofitBuilder.build()
        val doneList = ArrayList<String>()
        val requestList = ArrayList<Observable<TranslationObject>>()

        // The two lists keep input order only within themselves, so an entry's original index
        // isn't recorded.
        for (i in translatedStringList.indices) {
            // Text already present in the target language is reused; anything else is sent for translation.
            if(!(map.containsKey("target") && translatedStringList[i].map.containsKey(map["target"])))
            {
                val requestMap = HashMap<String, String>()
                // Missing target or source values are sent as empty strings.
                requestMap["target"] = if (map["target"] != null) map["target"] as String else ""
                requestMap["source"] = if (map["source"] != null) map["source"] as String else ""
                // q is the entry's text in the source language, e.g. with source "en" its "en"
                // value, or an empty string if that value is absent.
                requestMap["q"] =  if (translatedStringList[i].map[map["source"]] != null) translatedStringList[i].map[map["source"]] as String else ""

                // Retrofit's RxJava2 adapter returns a cold Observable, so no request is sent
                // until it is subscribed.
                requestList.add(retrofit.create(
                    RestAPIInterface::class.java).getTranslationData(requestMap, app.config2.AppPreferences.getBaseUrl()))


            }
            else doneList.add(if (translatedStringList[i].map[map["target"]] != null) translatedStringList[i].map[map["target"]] as String else "")
        }

        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        // This replaces the process-wide RxJava error handler, so undeliverable errors from any
        // stream are only logged.
        RxJavaPlugins.setErrorHandler(Consumer { Logger.log("AppError", "TranslationLoader configureRxJavaErrorHandler -> $it") })
        return Observable.create(TranslationSubscriber(3,this,requestList,doneList))
    }


}
