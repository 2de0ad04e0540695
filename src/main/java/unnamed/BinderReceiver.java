package unnamed;

/**
 * A result receiver read from a Parcel; receiver is the binder interface results are sent to.
 */
public final class BinderReceiver {
    public ReceiverInterface receiver;
}
