package unnamed;

import java.util.List;

/**
 * One step of a permission request (see PermissionRequest): request checks what the step is
 * about and asks only when it must, requestAgain asks again for the given permissions, and
 * finish ends the step so the request reports its outcome.
 */
public abstract class PermissionTask {
    public PermissionRequest permissionRequest;

    public abstract void request();

    public abstract void requestAgain(List permissions);

    public void finish() {
        permissionRequest.finish();
    }
}
