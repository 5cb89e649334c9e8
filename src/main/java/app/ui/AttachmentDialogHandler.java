/*
 * Closes a picker's Balloon or AlertDialog after a permission result or an option tap. After a
 * granted permission it first sends the request code to a camera, video or gallery call on a
 * callback that depends on the owner's type. Each of the three callbacks reads mode first. Denial
 * and option clicks only dismiss, while the grant path dispatches and then dismisses. The owner is
 * read only in afterPermissionGrantedStartIntent, so its type matters only there.
 */
package app.ui;

import com.skydoves.balloon.Balloon;
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback;
import com.oblalin.aurora.sfcore.utils.DialogUtil;

import app.devicetoken.AppDialogs;

/**
 * One callback serving several attachment pickers. The mode decides how owner and target are cast:
 * modes 0 and 2 expect a Balloon target, while mode 1 and any other value expect an AlertDialog
 * target. A mismatched constructor and mode throws ClassCastException on the first callback.
 */
public final class AttachmentDialogHandler implements IAttachmentDialogCallback {
    /**
     * Fixed at construction; it picks both the cast applied to target and the owner type the grant
     * path expects.
     */
    public final int mode;
    public final Object target;
    /**
     * Mode 0 expects FeedDialogs, mode 1 this package's DialogHelper, mode 2
     * app.devicetoken.DialogHelper, and any other value AppDialogs.
     */
    public final Object owner;

    /**
     * Pair this constructor with mode 0 or 2, the only modes that cast target to Balloon.
     */
    public AttachmentDialogHandler(Balloon target, Object owner, int i) {
        this.mode = i;
        this.target = target;
        this.owner = owner;
    }

    /**
     * Pair this constructor with mode 1 or any mode other than 0 and 2, which cast target to AlertDialog.
     */
    public AttachmentDialogHandler(Object owner, androidx.appcompat.app.AlertDialog target, int i) {
        this.mode = i;
        this.owner = owner;
        this.target = target;
    }

    /**
     * The permission code is ignored. In every mode the picker is only closed, and a null target
     * is skipped without error.
     */
    @Override
    public final void afterPermissionDenied(int permissionCode) {
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0:
                Balloon callback = (Balloon) target;
                if (callback != null) {
                    callback.dismiss();
                    return;
                }
                return;
            case 1:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                Balloon callbackDialogUtil = (Balloon) target;
                if (callbackDialogUtil != null) {
                    callbackDialogUtil.dismiss();
                    return;
                }
                return;
            default:
                androidx.appcompat.app.AppCompatDialog dialog2 = (androidx.appcompat.app.AlertDialog) target;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Request codes map the same way in every mode: 11 starts the camera, 12 video capture, 13
     * photo-or-video selection and 15 photo selection. Any other code starts nothing but still
     * dismisses the picker.
     */
    @Override
    public final void afterPermissionGrantedStartIntent(int i) {
        int i2 = this.mode;
        Object owner = this.owner;
        Object target = this.target;
        switch (i2) {
            case 0:
                // Each case ends with break rather than return, so the dismissal below runs after
                // every code.
                switch (i) {
                    case 11:
                        ((FeedDialogs) owner).getCallBackDialogUtil().startCameraIntent();
                        break;
                    case 12:
                        ((FeedDialogs) owner).getCallBackDialogUtil().startCameraVideoIntent();
                        break;
                    case 13:
                        ((FeedDialogs) owner).getCallBackDialogUtil().selectPhotosVideo();
                        break;
                    case 15:
                        ((FeedDialogs) owner).getCallBackDialogUtil().selectFromPhotos();
                        break;
                }
                Balloon callback = (Balloon) target;
                if (callback != null) {
                    callback.dismiss();
                    return;
                }
                return;
            case 1:
                // Same code mapping as mode 0, written as an if chain. The callback here is the
                // owner's primary field cast to the sfcore CallBackDialogUtil.
                if (i == 11) {
                    ((DialogUtil.CallBackDialogUtil) ((DialogHelper) owner).primary).startCameraIntent();
                } else if (i == 12) {
                    ((DialogUtil.CallBackDialogUtil) ((DialogHelper) owner).primary).startCameraVideoIntent();
                } else if (i == 15) {
                    ((DialogUtil.CallBackDialogUtil) ((DialogHelper) owner).primary).selectFromPhotos();
                } else if (i == 13) {
                    ((DialogUtil.CallBackDialogUtil) ((DialogHelper) owner).primary).selectPhotosVideo();
                }
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                switch (i) {
                    case 11:
                        ((app.devicetoken.DialogHelper) owner).getCallBackDialogUtil().startCameraIntent();
                        break;
                    case 12:
                        ((app.devicetoken.DialogHelper) owner).getCallBackDialogUtil().startCameraVideoIntent();
                        break;
                    case 13:
                        ((app.devicetoken.DialogHelper) owner).getCallBackDialogUtil().selectPhotosVideo();
                        break;
                    case 15:
                        ((app.devicetoken.DialogHelper) owner).getCallBackDialogUtil().selectFromPhotos();
                        break;
                }
                Balloon callbackDialogUtil = (Balloon) target;
                if (callbackDialogUtil != null) {
                    callbackDialogUtil.dismiss();
                    return;
                }
                return;
            default:
                // Here the callback comes from the AppDialogs holder field and is cast to the zeus
                // CallBackDialogUtil, not the sfcore one used by mode 1.
                if (i == 11) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((AppDialogs) owner).holder).startCameraIntent();
                } else if (i == 12) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((AppDialogs) owner).holder).startCameraVideoIntent();
                } else if (i == 15) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((AppDialogs) owner).holder).selectFromPhotos();
                } else if (i == 13) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((AppDialogs) owner).holder).selectPhotosVideo();
                }
                androidx.appcompat.app.AppCompatDialog dialog2 = (androidx.appcompat.app.AlertDialog) target;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * The chosen item index is ignored, so an option tap only closes the picker, just as a denied
     * permission does.
     */
    @Override
    public final void onClickOfAttachmentOptionItem(int i) {
        int i2 = this.mode;
        Object target = this.target;
        switch (i2) {
            case 0:
                Balloon callback = (Balloon) target;
                if (callback != null) {
                    callback.dismiss();
                    return;
                }
                return;
            case 1:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                Balloon callbackDialogUtil = (Balloon) target;
                if (callbackDialogUtil != null) {
                    callbackDialogUtil.dismiss();
                    return;
                }
                return;
            default:
                androidx.appcompat.app.AppCompatDialog dialog2 = (androidx.appcompat.app.AlertDialog) target;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
