/*
 * Acts on one callback result chosen by tag. Tags 0 and 1 take a string and recompute the form's
 * validity. Tag 2 takes a saved file's details. Any other tag takes an error and only ends the
 * save.
 */
package app.videodetail

import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails

class DetailCallback(private val self: VideoFileDetailViewModel,private val tag: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(tag){
            0->{
                p1 as String?
                VideoFileDetailViewModel.updateValidity(self)
            }
            1->{
                p1 as String?
                VideoFileDetailViewModel.updateValidity(self)
            }
            2->run {
                p1 as ContentDetailsModel?
                if (p1 is FileDetails) {
                    self.uploadResult.value = p1
                }
                self.isSaving = false
            }
            else->{
                p1 as Throwable?
                self.isSaving = false
            }
        }
    }
}
