package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of a one-line list row (adapter_file): an icon and a name in a horizontal root.
 */
public final class SimpleBinding extends DataPresenter {
    public final Object image;
    // The name's view; it hides the plain name text of DataPresenter.
    public final Object name;

    public SimpleBinding(int kind, LinearLayoutCompat root, AppCompatImageView image, MaterialTextView name) {
        super(kind);
        this.root = root;
        this.image = image;
        this.name = name;
    }
}
