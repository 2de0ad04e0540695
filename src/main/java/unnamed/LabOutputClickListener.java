/*
 * Click handler for the lab output screen's buttons; the action number fixed at construction
 * selects closing the screen, clearing the output text, stopping the running process, or copying
 * the output.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabOutputActivity;
import com.tornerix.android.tv.lab.ProcessUtils;

public final class LabOutputClickListener implements View.OnClickListener {
    public final int action;
    public final LabOutputActivity activity;

    public LabOutputClickListener(LabOutputActivity labOutputActivity, int i) {
        this.action = i;
        this.activity = labOutputActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LabOutputActivity labOutputActivity = this.activity;
        switch (i) {
            case 0: {
                LabOutputActivity current = LabOutputActivity.instance;
                labOutputActivity.finish();
                return;
            }
            case 1: {
                LabOutputActivity current = LabOutputActivity.instance;
                ((TextView) labOutputActivity.binding.primaryView).setText("");
                return;
            }
            case 2: {
                LabOutputActivity current = LabOutputActivity.instance;
                // The stop notice is posted only after the process is destroyed and the running
                // flag cleared; its leading and trailing newlines keep it on a line of its own.
                ProcessUtils.destroy(labOutputActivity.getProcess());
                labOutputActivity.setRunning(false);
                App.post(new StreamPump(labOutputActivity, "\n=== 进程已停止 ===\n", 2));
                return;
            }
            default: {
                LabOutputActivity current = LabOutputActivity.instance;
                labOutputActivity.copyOutput();
                return;
            }
        }
    }
}
