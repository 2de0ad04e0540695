package unnamed;

import java.util.List;

/**
 * Picks the decoders a renderer may use for a MIME type.
 */
public interface ErrorHandler {

    List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws Exception;

    // A failed reflective call is rethrown unchecked.
    static void handle(ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
}
