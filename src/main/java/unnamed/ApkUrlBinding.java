package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * View binding of the APK address push dialog (dialog_apk_push_url): the address field, the line
 * that shows a failure, and the send button.
 */
public final class ApkUrlBinding implements LayoutBinding {
    public final View root;
    public final View url;
    public final View error;
    public final View actionButton;

    public ApkUrlBinding(View root) {
        this.root = root;
        url = root.findViewById(R.id.url);
        error = root.findViewById(R.id.error);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static ApkUrlBinding inflate(LayoutInflater inflater) {
        return new ApkUrlBinding(inflater.inflate(R.layout.dialog_apk_push_url, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
