package unnamed;

import android.graphics.PointF;

/**
 * Reads one keyframe. A value that is not animated becomes a keyframe that always holds it. An
 * animated keyframe is an object with its start frame (t), start value (s), end value (e) and hold
 * flag (h: the value stays until the next keyframe); a point that moves on a curve also has
 * tangents (to, ti) and becomes a PathKeyframe. Easing curves are not kept, values move linearly,
 * and both dimensions of a point share the keyframe's timing.
 */
public abstract class ShapeParser {
    public static final CommentHeader NAMES = CommentHeader.of("t", "s", "e", "h", "to", "ti");

    public static Keyframe parse(JsonTokenReader reader, LottieComposition composition, float scale, ParseContext valueParser, boolean animated, boolean multiDimensional) {
        if (!animated) {
            Object value = valueParser.parse(reader, scale);
            return new Keyframe(value, value, Float.MIN_VALUE, Float.MAX_VALUE);
        }
        float startFrame = 0.0f;
        Object startValue = null;
        Object endValue = null;
        boolean hold = false;
        PointF outTangent = null;
        PointF inTangent = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    hold = reader.nextInt() == 1;
                    break;
                case 4:
                    outTangent = readPoint(reader, scale);
                    break;
                case 5:
                    inTangent = readPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (hold) {
            endValue = startValue;
        }
        if (startValue instanceof PointF && (outTangent != null || inTangent != null)) {
            return new PathKeyframe((PointF) startValue, (PointF) endValue, startFrame, null, outTangent, inTangent);
        }
        return new Keyframe(startValue, endValue, startFrame, null);
    }

    // A point written as [x, y], scaled; further numbers are skipped.
    public static PointF readPoint(JsonTokenReader reader, float scale) {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }
}
