/*
 * Handles a Retrofit reply for one part of a shared ProfileData, picked by type: 0 stores an
 * ApiResponse as the endorsement result, 1 stores an OrgChartResponse as the org chart result, and
 * any other type stores a ContentResult2 as the content result. A reply that fails the success
 * check, has no body or reports status "error" marks the model "error" instead. A transport
 * failure does the same and also records the mapped throwable. In every case the model is then set
 * on the loader's liveData, if that exists.
 */
package obtevo

import app.tasks.Utils
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import orgchart.OrgChartResponse
import content.ContentResult2
import response.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.diagnostics.ResponseMapper

class HomeResponseCallback(private val model: ProfileData, private val loader: UserInfoLoader, private val type: Int):Callback<Any>
{
    override fun onResponse(call: Call<Any>, response: Response<Any>)
    {
        when(type)
        {
            0->{
                val body = response.body()
                 // The cast runs only after the null check passes; a body of another type throws
                 // ClassCastException.
                 if (Utils.isResponseSuccessful(call,"call",response,"response") && body != null && (body as ApiResponse).status!= "error") {
                     // Success leaves any earlier "error" status on the model in place.
                     model.userEndrosementResult = body
                 }
                else model.status = "error"
                 loader.liveData?.value = model
            }
            1->{
                val body = response.body()
                if (Utils.isResponseSuccessful(call,"call",response,"response") && body != null && (body as OrgChartResponse).status!= "error") {
                    model.orgChartResult = body
                }
                else model.status = "error"
                loader.liveData?.value = model            }
            else->{
                val body = response.body()
                if (Utils.isResponseSuccessful(call,"call",response,"response") && body != null && (body as ContentResult2).status!= "error") {
                    model.contentResult = body
                }
                else model.status = "error"
                loader.liveData?.value = model            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable)
    {
        when(type)
        {
            0->{
                model.status = "error"
                model.throwable = ResponseMapper.mapError(t)
                loader.liveData?.value = model
            }
            1->{
                model.status = "error"
                model.throwable = ResponseMapper.mapError(t)
                loader.liveData?.value = model
            }
            else->{
                model.status = "error"
                model.throwable = ResponseMapper.mapError(t)
                loader.liveData?.value = model
            }
        }
    }
}
