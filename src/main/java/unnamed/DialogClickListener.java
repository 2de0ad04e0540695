package unnamed;

import android.content.DialogInterface;

import com.tornerix.android.tv.bean.ComicSourceConfig;
import com.tornerix.android.tv.bean.NovelSourceConfig;

/**
 * The positive button of a dialog; kind picks the dialog: 1 comic sites and 10 novel sites (the
 * chips of a SiteFilterController are stored), 9 the pushed link, 13 the user agent.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(SiteFilterController filter, int kind) {
        this.target = filter;
        this.kind = kind;
    }

    public DialogClickListener(UserAgentDialogFragment dialog, int kind) {
        this.target = dialog;
        this.kind = kind;
    }

    public DialogClickListener(PushAgentDialog dialog, int kind) {
        this.target = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                ComicSourceConfig.get().save(((SiteFilterController) target).selectedKeys);
                return;
            case 9:
                ((PushAgentDialog) target).submitPushAgent();
                return;
            case 10:
                NovelSourceConfig.get().save(((SiteFilterController) target).selectedKeys);
                return;
            default:
                ((UserAgentDialogFragment) target).saveUserAgent();
        }
    }
}
