package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The mpv config manager: lists the saved profiles of the selected file (mpv.conf, input.conf or
 * scripts), switches the active one and opens the dialog that creates new ones.
 */
public final class MpvConfigRepo extends DialogFragment {
    public String selectedFile = "mpv.conf";
    public String activeProfile = "";
    public ChangeListener2 changeListener;
    public final ArrayList<String> profiles = new ArrayList<>();

    // The message shown for a failed load or save.
    public static String errorMessage(Throwable throwable) {
        String message = throwable.getMessage();
        return message == null || message.isEmpty() ? throwable.getClass().getSimpleName() : message;
    }

    // Reads the active profile and the saved profiles of the selected file again.
    public final void reload() {
        this.activeProfile = JsonParser2.getActiveProfile(this.selectedFile);
        this.profiles.clear();
        String[] names = new File(new File(requireContext().getFilesDir(), "mpv"), this.selectedFile).list();
        if (names != null) {
            Arrays.sort(names);
            this.profiles.addAll(Arrays.asList(names));
        }
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.setTitle(this.selectedFile + "：" + (this.activeProfile.isEmpty() ? getString(R.string.mpv_config_default) : this.activeProfile));
            dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, this.profiles));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        reload();
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(this.selectedFile)
                .setItems(this.profiles.toArray(new String[0]), (d, which) -> switchTo(this.profiles.get(which)))
                .setNeutralButton(R.string.mpv_config_new, (d, which) -> {
                    MpvConfigCreateDialog create = new MpvConfigCreateDialog();
                    create.configRepo = this;
                    create.show(getParentFragmentManager(), "mpv-config-create");
                })
                .create();
        dialog.setOnShowListener(d -> reload());
        return dialog;
    }

    // Makes the profile the active one of the selected file.
    public final void switchTo(String profile) {
        JsonParser2.setActiveProfile(this.selectedFile, profile);
        new MpvConfigCallback(this, profile, 1).accept(profile);
    }
}
