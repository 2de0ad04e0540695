package unnamed;

import androidx.appcompat.widget.Toolbar;

/** Told when an item of a toolbar's menu is clicked; true when it was handled. */
public interface p35 extends Toolbar.OnMenuItemClickListener {
}
