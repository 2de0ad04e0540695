/*
 * Static helpers that build picture-in-picture parameter builders, remote actions and
 * password-based cipher parameters, plus one empty method.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

public abstract class PipUtils {

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static RemoteAction createRemoteAction(Icon icon, String titleText, PendingIntent intent) {
        // The content description is an empty string and the title is the only text given.
        return new RemoteAction(icon, titleText, "", intent);
    }

    public static PBEParameterSpec createPbeSpec(byte[] salt, IvParameterSpec ivSpec) {
        // 5000 is the iteration count passed to the spec together with the salt and the IV.
        return new PBEParameterSpec(salt, 5000, ivSpec);
    }

    public static void noOp() {
    }
}
