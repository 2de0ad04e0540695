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
}
