/*
 * Handles a version-check result by reading the update type from the response and storing it in
 * app settings. When the type differs from the stored one, it also resets the dialog counter to 5.
 * When the type is above DoNothing, it publishes an UpdateEvent carrying the latest build version
 * on the shared callback subject.
 */
package app.collector

import android.content.SharedPreferences
import app.controllers.WebViewFactoryAdapter as AppSettings
import app.controllers.WritePostResultCallback
import feed.event.UpdateEvent
import logging.Logger
import results.ApiResult
import results.AppInstalledEvent
import app.update.AppVersionInfo
import app.update.UpdateType
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import io.reactivex.subjects.PublishSubject

private suspend fun checkAppUpdate(viewModel: DataRepository, result: ApiResult) {
                    // The cast assumes an AppInstalledEvent; any other ApiResult throws
                    // ClassCastException before any setting is written.
                    val response:BaseResponse<AppVersionInfo>? = (result as AppInstalledEvent).data as BaseResponse<AppVersionInfo>?
                    var appVersionInfo:AppVersionInfo?=null
                    if(response!=null){
                        appVersionInfo=response.result;
                    }
                    var updateType: Int
                    // A null response, a null result or a null updateType all fall back to
                    // DoNothing, so the steps below always have a value.
                    updateType= if(appVersionInfo==null){
                        UpdateType.DoNothing.getValue()
                    }else{
                        appVersionInfo.updateType ?: UpdateType.DoNothing.getValue()
                    }

                    if (AppSettings.getCompatInstance().getAppUpdateCode() != updateType) {
                        (AppSettings.getCompatInstance().delegate as SharedPreferences).edit()
                            .putInt("appUpdateDialogTimes", 5).apply()
                    }

                    AppSettings.getCompatInstance().setAppUpdateCode(updateType)
                    // Update types compare as integers: only values greater than DoNothing's
                    // publish an event, while equal or lower values stop here once stored.
                    if (updateType > UpdateType.DoNothing.getValue()) {
                        val updateEvent:UpdateEvent = UpdateEvent()
                        updateEvent.showDialog= true
                        if (appVersionInfo != null) {
                            appVersionInfo.getLatestAppVersion()
                        }
                        if (appVersionInfo != null) {
                            // A null build version leaves the event's buildVersion at its default
                            // and the stored latestBuildVersion unchanged.
                            appVersionInfo.getLatestBuildVersion()?.let {
                                updateEvent.buildVersion= it.toInt()
                                (AppSettings.getCompatInstance().delegate as SharedPreferences).edit()
                                    .putInt("latestBuildVersion", updateEvent.buildVersion)
                                    .apply()
                            }
                        }
                        val resultCallback = WritePostResultCallback.getInstance()
                        // A failure in onNext is logged and swallowed, so the settings written
                        // above stay in place even if no listener receives the event.
                        try {
                            (resultCallback.subject as PublishSubject<Any>).onNext(updateEvent)
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                            Logger.logException(exc)
                        }

                    }
}
