package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The request log of a web home page: the requests it made (merged by id), the log lines it
 * wrote (at most 300), the entry chosen for details, and the panel that shows them.
 */
public final class RequestLog {
    // Numbers the entries of every log in the order they came.
    public static int counter;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT);
    public final ArrayList requests = new ArrayList();
    public final ArrayList logLines = new ArrayList();
    public SettingsBinding2 binding;
    public int firstRequestId;
    public int selectedSequence;
    // The page the log belongs to; inspection scripts run on it.
    public LoadTask bridge;

    // Redraws the tab that is checked: the requests or the log lines.
    public void refresh() {
        if (binding == null) return;
        if (((android.widget.Checkable) binding.tertiaryInput).isChecked()) refreshRequests();
        else if (((android.widget.Checkable) binding.subtitleView).isChecked()) refreshLogs();
    }

    public void refreshList() {
        refreshRequests();
    }

    // Lists the requests that hold the filter text; the selected one also shows its detail.
    public void refreshRequests() {
        if (binding == null) return;
        String filter = filterText();
        StringBuilder text = new StringBuilder();
        for (Object item : requests) {
            RequestLogEntry entry = (RequestLogEntry) item;
            String line = entry.time + " " + entry.type + " " + entry.method + " " + (entry.statusCode > 0 ? entry.statusCode : "…") + " " + entry.duration + "ms " + entry.url;
            if (!filter.isEmpty() && !line.toLowerCase(Locale.ROOT).contains(filter)) continue;
            text.append(line).append('\n');
            if (entry.sequence == selectedSequence && !entry.detail.isEmpty()) text.append(entry.detail).append("\n\n");
        }
        binding.messageView.setText(text);
    }

    // Shows the log lines that hold the filter text.
    public void refreshLogs() {
        if (binding == null) return;
        String filter = filterText();
        StringBuilder text = new StringBuilder();
        for (Object line : logLines) {
            if (filter.isEmpty() || line.toString().toLowerCase(Locale.ROOT).contains(filter)) text.append(line).append('\n');
        }
        binding.messageView.setText(text);
    }

    private String filterText() {
        CharSequence text = binding.inputField == null ? null : binding.inputField.getText();
        return text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
    }
}
