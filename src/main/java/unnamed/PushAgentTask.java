/*
 * Runnable that opens VideoActivity for a stored push request: title, URL, key, header and agent,
 * using the activity held by the BitmapPool2 source. The kind field picks a switch branch, but
 * both branches pass the same arguments, so every kind value gives the same launch.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

public final class PushAgentTask implements Runnable
{
    public final String pushTitle;
    public final BitmapPool2 source;
    public final String pushUrl;
    public final String pushKey;
    public final String pushHeader;
    public final String pushAgent;
    public final int kind;
    
    public PushAgentTask(final BitmapPool2 source, final String pushTitle, final String pushUrl, final String pushKey, final String pushHeader, final String pushAgent, final int kind) {
        this.kind = kind;
        this.source = source;
        this.pushTitle = pushTitle;
        this.pushUrl = pushUrl;
        this.pushKey = pushKey;
        this.pushHeader = pushHeader;
        this.pushAgent = pushAgent;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final BitmapPool2 source = this.source;
        switch (kind) {
            default: {
                // The tag "push_agent", the two nulls and false are fixed. Only the five stored
                // strings and the source's activity differ between tasks.
                VideoActivity.launch(source.activity, "push_agent", this.pushTitle, this.pushUrl, this.pushKey, null, false, this.pushHeader, this.pushAgent, null);
                return;
            }
            case 0: {
                VideoActivity.launch(source.activity, "push_agent", this.pushTitle, this.pushUrl, this.pushKey, null, false, this.pushHeader, this.pushAgent, null);
                return;
            }
        }
    }
}
