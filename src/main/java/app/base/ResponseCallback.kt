/*
 * Adapts a Retrofit callback to an RxJava emitter. Each successful body is cast to one of two file
 * detail types, chosen by the flag given at construction, and pushed with onNext. Network
 * failures, unsuccessful HTTP responses and bodies whose status is "error" all reach the emitter
 * as errors instead.
 */
package app.base

import app.session.SessionState
import app.tasks.Utils
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileLanguagesDetails
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback : Callback<Any> {
    private val emitter: ObservableEmitter<Any>
    /**
     * 0 selects FileDetails; any other value selects FileLanguagesDetails.
     */
    private val isFromFileLanguage :Int
    private val oDataHelper:SessionState



    internal constructor(serviceId: ObservableEmitter<Any>, oDataHelper:SessionState, isFromFileLanguage:Int) {
        this.emitter = serviceId
        this.isFromFileLanguage = isFromFileLanguage
        this.oDataHelper = oDataHelper

    }


    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Both branches pass the throwable on unchanged, so a network failure looks the same for
        // either body type.
        when(isFromFileLanguage){
            0-> emitter.onError(t)
            else -> emitter.onError(t)
        }

    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(isFromFileLanguage){
            0-> {
                // If this check fails, an error with the HTTP reason phrase is emitted.
                if( Utils.isResponseSuccessful(call, "call", response, "response")){
                    // The target type is non-null, so a null body fails this cast.
                    val model = response.body() as FileDetails
                    // A successful HTTP reply can still report status "error" in its body. That
                    // case is emitted as an error carrying the HTTP reason phrase, or "Genric"
                    // when the phrase is null.
                    if(model.status != "error"){
                        emitter.onNext(model!!)
                    }else{
                        Utils.emitError(response.raw().message?:"Genric", emitter)
                    }
                }else{
                    Utils.emitError(response.raw().message?:"Genric", emitter)
                }

            }
            else -> {  if( Utils.isResponseSuccessful(call, "call", response, "response")){
                // Same steps as the 0 branch, with the language details body type.
                val model = response.body() as FileLanguagesDetails
                if(model.status != "error"){
                    emitter.onNext(model!!)
                }else{
                    Utils.emitError(response.raw().message?:"Genric", emitter)
                }
            }else{
                Utils.emitError(response.raw().message?:"Genric", emitter)
            }
            }
        }
    }
}
