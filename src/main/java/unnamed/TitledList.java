package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a title with an item list and a tag list, stored as given.
 */
public final class TitledList {
   public final String title;
   public final ArrayList items;
   public final List tags;

   public TitledList(String title, ArrayList items, List tags) {
      this.title = title;
      this.items = items;
      this.tags = tags;
   }
}
