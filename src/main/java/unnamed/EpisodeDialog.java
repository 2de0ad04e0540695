package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.tornerix.android.tv.bean.Sub;

/**
 * The player's subtitle dialog: a subtitle file picked from it is added to the player, and the
 * dialog closes.
 */
public final class EpisodeDialog extends BaseDialogFragment {
    // The player the dialog works on.
    public interface Player {
        void addSubtitle(Sub sub);
    }

    public final ActivityResultLauncher launcher;
    public Player player;

    public EpisodeDialog() {
        launcher = registerForActivityResult(new ResultContract(3), new MultiTypeCallback(this, 24));
    }

    @Override
    public DialogBuilder createDialogBuilder() {
        DialogBuilder builder = ThemeUtil.createBuilder(requireContext());
        builder.setTitle("字幕");
        builder.setPositiveButton("添加字幕文件", null);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Picking a file keeps the dialog open until the subtitle is added.
        if (getDialog() instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> launcher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)));
        }
    }
}
