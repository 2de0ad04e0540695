package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

/**
 * A fragment without a view that opens the system picker for a file or a folder, hands the
 * chosen path ("" when nothing was chosen) to the callback and removes itself (DispatchCallback2,
 * kind 12).
 */
public final class FilePickerFragment extends Fragment {
    public boolean directory;
    public String filter;
    public Consumer callback;
    public Context context;
    public final ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(3), result -> new DispatchCallback2(this, 12).onActivityResult(result));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent;
        if (directory) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(TextUtils.isEmpty(filter) ? "*/*" : filter);
        }
        launcher.launch(intent);
    }
}
