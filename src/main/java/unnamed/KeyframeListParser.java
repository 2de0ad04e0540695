/*
 * Parses a keyframe list from the JSON object under the "k" key and then links neighbouring
 * keyframes so each one ends where the next begins. Token kinds reported by the reader decide
 * whether "k" holds an array of keyframes, a single keyframe or an array read as one keyframe; the
 * parsing of each keyframe is handed to ShapeParser. An expression token short-circuits with a
 * composition warning and an empty list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeListParser {
    public static final CommentHeader KEYFRAME_KEY = CommentHeader.of("k");

    public static ArrayList parseKeyframes(JsonTokenReader reader, LottieComposition composition, float scale, ParseContext parseContext, boolean discrete) {
        ArrayList keyframes = new ArrayList();
        // A token of kind 6 is treated as an expression: a warning is recorded and an empty list
        // returned without consuming the value.
        if (reader.peek() == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than "k" are skipped, so only the "k" entry contributes keyframes.
            if (reader.selectName(KEYFRAME_KEY) != 0) {
                reader.skipValue();
            } else if (reader.peek() == 1) {
                reader.beginArray();
                // An array whose first element has token kind 7 is parsed as one keyframe with the
                // flag false; otherwise each element is parsed as its own keyframe with the flag
                // true.
                if (reader.peek() == 7) {
                    keyframes.add(ShapeParser.parse(reader, composition, scale, parseContext, false, discrete));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(ShapeParser.parse(reader, composition, scale, parseContext, true, discrete));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(ShapeParser.parse(reader, composition, scale, parseContext, false, discrete));
            }
        }
        reader.endObject();
        // Linking happens after the object is fully read, so every keyframe's successor is known.
        linkKeyframes(keyframes);
        return keyframes;
    }

    /**
     * Walks adjacent pairs: each keyframe's endFrame becomes the next one's startFrame, and a
     * missing endValue is borrowed from the next one's startValue. For keyframes starting at 0, 10
     * and 20, the first ends at 10 and the second at 20.
     */
    public static void linkKeyframes(ArrayList keyframes) {
        Keyframe keyframe;
        int index = 0;
        for (int last = keyframes.size() - 1; index < last; ) {
            int nextIndex = index + 1;
            Keyframe current = (Keyframe) keyframes.get(index);
            keyframe = (Keyframe) keyframes.get(nextIndex);
            current.endFrame = keyframe.startFrame;
            if (current.endValue == null) {
                Object startValue = keyframe.startValue;
                if (startValue != null) {
                    current.endValue = startValue;
                    // A path keyframe is refreshed because its end value has just changed.
                    if (current instanceof PathKeyframe) {
                        ((PathKeyframe) current).refresh();
                    }
                }
            }
            index = nextIndex;
        }
        keyframe = (Keyframe) keyframes.get(keyframes.size() - 1);
        // The last keyframe has no successor to borrow from, so it is dropped when incomplete,
        // unless it is the only keyframe.
        if ((keyframe.startValue == null || keyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(keyframe);
        }
    }
}
