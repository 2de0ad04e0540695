package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a backup row (adapter_restore): the file name, its time and size, and a delete button.
 */
public final class RestoreBinding extends ItemBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView delete;
    public final MaterialTextView name;
    public final MaterialTextView time;
    public final int kind;

    public RestoreBinding(LinearLayoutCompat root, AppCompatImageView delete, MaterialTextView name, MaterialTextView time, int kind) {
        super(root);
        this.root = root;
        this.delete = delete;
        this.name = name;
        this.time = time;
        this.kind = kind;
    }
}
