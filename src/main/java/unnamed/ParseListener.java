package unnamed;

import com.tornerix.android.tv.bean.Parse;

/**
 * Told when the user picks a parse (a web parser for the current line).
 */
public interface ParseListener {

    void onParseSelected(Parse item);
}
