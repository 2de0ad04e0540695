package unnamed;

/**
 * Once its future is done, hands the future's value (null when it failed) to the reply.
 */
public final class ResultHandler implements Runnable {
    public final ResultFuture future;
    public final ReplyCallbackBase reply;
    public final int kind;

    public ResultHandler(ResultFuture future, ReplyCallbackBase reply, int kind) {
        this.future = future;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void run() {
        reply.resolve(PlaybackController2.resultOf(future));
    }
}
