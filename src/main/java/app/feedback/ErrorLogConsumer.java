/*
 * An RxJava error consumer whose type, set at construction, picks a branch: 0 to 14 or a default.
 * Each branch casts the value to Throwable, which throws ClassCastException for any other object.
 * Some branches print the stack trace, some only call Objects.toString on it, and some do nothing
 * more. No branch rethrows, so as an onError handler it keeps the error from reaching RxJava's
 * global error handler.
 */
package app.feedback;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ErrorLogConsumer implements Consumer {
    /**
     * 0 to 14 select a case; any other value falls to the default, which prints the stack trace.
     */
    public final int type;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((Throwable) obj).printStackTrace();
                return;
            case 1: {
                Throwable error = (Throwable) obj;
                int stable = NavigationDrawerActivity.$stable;
                error.printStackTrace();
                return;
            }
            case 2: {
                Throwable error2 = (Throwable) obj;
                int stable = SearchDetailBase_Activity.$stable;
                // Objects.toString returns "null" for a null error instead of throwing, unlike the
                // printStackTrace branches, which throw NullPointerException on null.
                Objects.toString(error2);
                boolean enabled = AppUtils.securityEnabled;
                return;
            }
            case 3: {
                Throwable th = (Throwable) obj;
                int stable = ReplyFragment.$stable;
                // Type 3 returns with no output, and types 7, 8 and 11 behave the same way.
                return;
            }
            case 4: {
                Throwable th2 = (Throwable) obj;
                int stable = ReplyFragment.$stable;
                Objects.toString(th2);
                boolean enabled = AppUtils.securityEnabled;
                return;
            }
            case 5: {
                Throwable th22 = (Throwable) obj;
                int stable = ReplyFragment.$stable;
                th22.printStackTrace();
                return;
            }
            case 6: {
                Throwable error3 = (Throwable) obj;
                int stable = ShareCampaignActivity.$stable;
                error3.printStackTrace();
                return;
            }
            case 7: {
                Throwable th3 = (Throwable) obj;
                int stable = FeedFragment.$stable;
                return;
            }
            case 8: {
                Throwable th4 = (Throwable) obj;
                int stable = FeedFragment.$stable;
                return;
            }
            case 9: {
                Throwable th5 = (Throwable) obj;
                int stable = FolderFragment.$stable;
                Objects.toString(th5);
                boolean enabled = AppUtils.securityEnabled;
                return;
            }
            case 10: {
                Throwable error4 = (Throwable) obj;
                int stable = FolderFragment.$stable;
                error4.printStackTrace();
                return;
            }
            case 11: {
                Throwable error5 = (Throwable) obj;
                int stable = WritePostActivity.$stable;
                return;
            }
            case 12:
                ((Throwable) obj).printStackTrace();
                return;
            case 13:
                ((Throwable) obj).printStackTrace();
                return;
            case 14: {
                Throwable error6 = (Throwable) obj;
                int stable = com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment.$stable;
                error6.printStackTrace();
                return;
            }
            // Negative types and types above 14 land here and print the trace, like types 0, 12
            // and 13.
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    public ErrorLogConsumer(int i) {
        this.type = i;
    }
}
