package unnamed;

import java.util.function.Function;

/**
 * Turns a library result into what a legacy browser gets. Kind 1 (children): a failed result
 * (an ErrorBundle with a non-zero code) becomes null, any other value passes on as it is.
 */
public final class ResultMapper implements Function<Object, Object> {
    public final LegacySessionService receiver;
    public final int kind;

    public ResultMapper(LegacySessionService receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        if (result instanceof ErrorBundle && ((ErrorBundle) result).errorCode != 0) return null;
        return result;
    }
}
