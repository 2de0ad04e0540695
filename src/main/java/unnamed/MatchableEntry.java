/*
 * Serializable entry with a name, an active flag, a rule and a priority, plus a linear search for
 * an equivalent entry in a list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class MatchableEntry implements Serializable {
  public final boolean active;
  public final MediaFormat3 rule;
  public final int priority;
  public final String name;

  public MatchableEntry(String name, boolean active, MediaFormat3 rule, int priority) {
    this.name = name;
    this.active = active;
    this.rule = rule;
    this.priority = priority;
  }

  /**
   * Two entries match when both have rules of the same kind and equal priority and active flag.
   * Names are ignored, and a null rule on either side never matches.
   */
  public boolean matches(MatchableEntry entry) {
    return entry != null &&
        rule != null &&
        entry.rule != null &&
        rule.kind == entry.rule.kind &&
        priority == entry.priority &&
        active == entry.active;
  }

  public static boolean containsMatch(MatchableEntry search, ArrayList<? extends MatchableEntry> list) {
    if (!UrlUtils.isEmpty(list)) {
      for (MatchableEntry entry : list) {
        if (search.matches(entry)) {
          return true;
        }
      }
    }
    return false;
  }
}
