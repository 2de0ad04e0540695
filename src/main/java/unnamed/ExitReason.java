package unnamed;

/**
 * Why a decoder's last run ended. Later constants weigh more: RuntimeStore writes rows with the
 * highest reason first.
 */
public enum ExitReason {
    COMPLETED, USER_STOP, SWITCHED, STALLED, DECODER_ERROR
}
