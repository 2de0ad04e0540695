/*
 * A recycler adapter that shows a slice of a file list, from startIndex up to endIndex. When
 * showCurrentDir is set, it can add a "select current directory" row before the files.
 * onCreateViewHolder inflates a row and checks that its image and name views exist.
 * onBindViewHolderItem turns the adapter position into an index in files and sets the name, the
 * icon and a click listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.activity.FileActivity;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;

public final class FileListAdapter extends RecyclerAdapter {
    /**
     * When true, the absolute position 0 is the current-directory row and every file position is
     * one higher.
     */
    public boolean showCurrentDir;
    public File currentDir;
    /**
     * startIndex and endIndex bound the window that is shown; they alone set the item count.
     */
    public int startIndex;
    public int endIndex;
    public boolean pending;
    public final ArrayList files = new ArrayList<>();
    public final FileActivity activity;

    public FileListAdapter(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ValueObject.inflate(parent, R.layout.adapter_file, parent, false);
        // resId follows the ID being looked up, so the error names the first missing view.
        int resId = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.image);
        if (image != null) {
            resId = R.id.name;
            MaterialTextView name = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.name);
            if (name != null) {
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                SimpleBinding binding = new SimpleBinding(9, root, image, name);
                return new ViewHolder(binding);
            }
        }
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
        return null;
    }

    @Override
    public final void onBindViewHolderItem(RecyclerHolder recyclerHolder, int n) {
        File file;
        SimpleBinding binding = (SimpleBinding) ((ViewHolder) recyclerHolder).binding;
        // Turns the adapter position into an absolute position in the full list.
        n += this.startIndex;
        if (this.showCurrentDir && n == 0) {
            ((MaterialTextView) binding.name).setText(R.string.lut_select_current_dir);
            ((LinearLayoutCompat) binding.root).setOnClickListener(new DismissListener(this, 9));
            ((AppCompatImageView) binding.image).setImageResource(R.drawable.ic_folder);
            return;
        }
        if (this.showCurrentDir) {
            // Accounts for the extra row: with startIndex 10, showCurrentDir true and position 2,
            // n becomes 12 and then index 11 in files.
            n = n - 1;
        }
        file = (File) this.files.get(n);
        ((MaterialTextView) binding.name).setText(file.getName());
        ((LinearLayoutCompat) binding.root).setOnClickListener(new ClickDispatcher(this, file, 14));
        ((AppCompatImageView) binding.image).setImageResource(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
    }

    @Override
    public final int getItemCount() {
        // The count doesn't check files, so files must hold at least endIndex entries, or endIndex
        // minus 1 when showCurrentDir is set.
        return this.endIndex - this.startIndex;
    }
}
