package unnamed;

import java.util.LinkedHashMap;

/** Options by name, as a caller collects them. */
public class OptionValues extends LinkedHashMap<String, Object> {
}
