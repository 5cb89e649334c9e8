/*
 * Turns a list of picked media items into post attachment objects, one per item in the same order,
 * choosing the attachment type from each item's provider. The provider is compared ignoring case,
 * so "GDrive" and "gdrive" take the same path. Drive and native-video items become external
 * attachments carrying file metadata, while every other provider becomes an intranet attachment
 * holding only the file id.
 */
package app.image

import com.oblalin.aurora.commons.model.MediaFileItemsForDelta
import com.oblalin.aurora.commons.model.zeus.PostAttachmentExternal
import com.oblalin.aurora.commons.model.zeus.PostAttachmentIntranet

object AttachmentMapper {
    @JvmField
    val attachmentList = ArrayList<Any>()


    @JvmStatic
    fun toPostAttachments(attachedImagesFiles: ArrayList<MediaFileItemsForDelta>): ArrayList<Any> {
        val attachments = ArrayList<Any>()
        for (i in attachedImagesFiles!!.indices) {
            if (attachedImagesFiles[i]!!.provider.equals(
                    "gdrive",
                    ignoreCase = true
                )
            ) {//gdrive
                val googleDriveAttachment = PostAttachmentExternal()
                googleDriveAttachment.file_id = attachedImagesFiles[i].fileId
                googleDriveAttachment.provider = "googledrive"
                googleDriveAttachment.name = attachedImagesFiles[i].name
                googleDriveAttachment.type = attachedImagesFiles[i].type
                googleDriveAttachment.size = attachedImagesFiles[i].size
                googleDriveAttachment.version = attachedImagesFiles[i].version
                attachments.add(googleDriveAttachment)
            } else if (attachedImagesFiles[i]!!.provider.equals(
                    "native_video",
                    ignoreCase = true
                )
            ) {//native video
                // Native videos use entryId rather than fileId as the file id, and take name,
                // extension and size from uriFileDescriptor; when that descriptor is null, all
                // three stay null.
                val googleDriveAttachment = PostAttachmentExternal()
                googleDriveAttachment.file_id = attachedImagesFiles[i].entryId
                googleDriveAttachment.provider = "native_video"
                googleDriveAttachment.name = attachedImagesFiles[i].uriFileDescriptor?.fileName
                googleDriveAttachment.type = attachedImagesFiles[i].uriFileDescriptor?.fileExtenstion
                googleDriveAttachment.size =
                    attachedImagesFiles[i].uriFileDescriptor?.fileSize?.toInt()
                googleDriveAttachment.thumbnailUrl = attachedImagesFiles[i].thumbnail
                // Status and version are fixed at 1 for every native video, whatever the item
                // holds.
                googleDriveAttachment.videoStatus = 1
                googleDriveAttachment.version = 1
                attachments.add(googleDriveAttachment)
            } else {//intranet
                val googleDriveAttachment =
                    PostAttachmentIntranet()
                // Any other provider, including an unexpected one, lands here with only file_id
                // and provider set.
                googleDriveAttachment.file_id = attachedImagesFiles.get(i).fileId
                googleDriveAttachment.provider = "intranet"
                attachments.add(googleDriveAttachment)
            }
        }
        return attachments
    }
}
