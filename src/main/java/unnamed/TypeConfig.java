/*
 * Serializable settings whose defaults are version 1, disabled, and no type or fallback class.
 */
package unnamed;

import java.io.Serializable;

public final class TypeConfig implements Serializable {

  public int version = 1;
  public boolean enabled = false;

  public Class<?> type = null;
  public Class<?> fallback = null;
}
