package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Tells whether two list items are the same item and whether their contents are the same.
 */
public abstract class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
}
