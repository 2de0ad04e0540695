// Stand-in for the NewPipe extractor's Xtags protobuf message (the extractor is not a published
// library here): the key/value tags a YouTube stream carries. Only what the app reads is here.
package org.schabi.newpipe.extractor.services.youtube.protos.video;

import java.util.ArrayList;
import java.util.List;

public final class Xtags {
    public final List<KeyValuePair> tags = new ArrayList<>();

    // One tag of a stream, such as "acont" (the audio content kind).
    public static final class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }
    }
}
