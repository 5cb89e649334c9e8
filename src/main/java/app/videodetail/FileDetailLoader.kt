/*
 * Handles the steps of loading a file's details, chosen by tag. Tag 0 publishes the loaded
 * details, then starts a video-details request. That request's success comes back through a
 * FunctionConsumer, and its failure through a FileDetailLoader with tag 2. Tag 1 reports a failure
 * and republishes the last stored details. Other tags report a failure and clear the loading flag.
 */
package app.videodetail

import android.content.Context

import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails

import io.reactivex.Observable

class FileDetailLoader(private val self: VideoDetailBaseViewModel,private val context: Context, private val tag:Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(tag){
            0->{
                p1 as ContentDetailsModel?
                if (p1 is FileDetails) {
                    self.fileDetails = p1
                    self.fileLiveData.value = p1
                }
                self.isLoading = false
                // The flag was cleared on the line above, so this branch runs and marks a new load
                // in flight.
                if (!self.isLoading) {
                    self.isLoading = true

                    val videoDetailRepository = self.videoFileDetailRepository
                    val single = Observable.create<ContentDetailsModel> { emitter ->
                        videoDetailRepository.getVideoDetails(emitter)
                    }

                    self.addToDisposable(
                        single.subscribeOn(self.scheduler.io())
                            .observeOn(self.scheduler.ui())
                            .subscribe(
                                FunctionConsumer(1) {
                                    self.isLoading = false
                                },
                                FunctionConsumer(2,FileDetailLoader(self,context,2))
                            )
                    )
                }
            }
            1->run {
                self.showError(context,p1 as Throwable)
                self.isLoading=false
                // Re-posting the stored details lets observers keep showing the last known file
                // after an error.
                self.fileLiveData.value = self.fileDetails
            }
            else->{
                self.showError(context,p1 as Throwable)
                self.isLoading = false
            }
        }
    }
}
