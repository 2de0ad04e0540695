package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends RecyclerHolder {
   public final TextView textView;

   /**
    * The item view itself is the TextView, kept typed to avoid casts.
    */
   public TextViewHolder(TextView itemView) {
      super(itemView);
      this.textView = itemView;
   }
}
