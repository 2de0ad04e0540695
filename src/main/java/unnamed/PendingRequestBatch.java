package unnamed;

import java.util.ArrayList;

/**
 * The children requests a legacy browser service holds back until its session can answer them;
 * they are answered together on the session's thread.
 */
public final class PendingRequestBatch {
    public final LegacySessionService service;
    public final ArrayList<PendingRequest> requests = new ArrayList<>();

    public PendingRequestBatch(LegacySessionService service) {
        this.service = service;
    }
}
