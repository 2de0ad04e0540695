/*
 * Contract for components that fetch a string result for a url, declare which Uris they support,
 * and can be stopped and released. loadResult lets callers pass a Result instead of a bare url.
 */
package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.bean.Result;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

public interface ResultLoader {
    String fetch(String url) throws UnsupportedEncodingException, InterruptedException, MalformedURLException, ParserConfigurationException, TransformerException, LoaderException, BaseException2;

    void stop();

    void release();

    boolean isSupported(Uri uri);

    /**
     * Pulls the url string out of the Result and delegates to fetch, so implementations only need
     * to handle plain urls.
     */
    default String loadResult(Result headers) throws UnsupportedEncodingException, InterruptedException, MalformedURLException, ParserConfigurationException, TransformerException, LoaderException, BaseException2 {
        return fetch(headers.getUrl().v());
    }
}
