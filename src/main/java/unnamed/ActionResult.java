/*
 * Builds result records for actions through three factories: one reports a skipped action as a
 * success, and two report failures using the message carried by a FailureInfo or an ErrorInfo.
 */
package unnamed;

public final class ActionResult {
    public String message;
    public boolean success;
    public int code;
    public String status;

    /**
     * A null reason becomes an empty message, and code is left at 0.
     */
    public static ActionResult skipped(String str) {
        ActionResult actionResult = new ActionResult();
        actionResult.message = str == null ? "" : str;
        actionResult.status = "skipped";
        actionResult.success = true;
        return actionResult;
    }

    /**
     * A null argument and a null message both give an empty string, so message from these
     * factories is never null.
     */
    public static ActionResult failedWith(FailureInfo old) {
        String failureDetail = old == null ? "" : old.message;
        ActionResult actionResult = new ActionResult();
        actionResult.message = failureDetail == null ? "" : failureDetail;
        actionResult.status = "failed";
        actionResult.success = false;
        return actionResult;
    }

    public static ActionResult failed(ErrorInfo error) {
        String detailAsString = error == null ? "" : error.message;
        ActionResult actionResult = new ActionResult();
        actionResult.message = detailAsString == null ? "" : detailAsString;
        actionResult.status = "failed";
        actionResult.success = false;
        return actionResult;
    }
}
