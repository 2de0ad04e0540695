package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Parses a response string into a list.
 */
public interface ResponseParser {
       /**
        * Parses the response to an ArrayList
        *
        * @param response response String
        * @return ArrayList of parsed items
      */
     ArrayList parseList(String response) throws UnsupportedEncodingException, JSONException;
}
