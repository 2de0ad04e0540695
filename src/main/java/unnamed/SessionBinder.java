package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The binder of a media session as a controller calls it: each request names the controller's
 * stub for the answer and the request's sequence number.
 */
public interface SessionBinder extends IInterface {
    void setVideoSurface(ControllerStub caller, int sequence, Surface surface) throws RemoteException;

    void setMediaItem(ControllerStub caller, int sequence, Bundle mediaItem) throws RemoteException;

    void setTrackSelectionParameters(ControllerStub caller, int sequence, Bundle parameters) throws RemoteException;

    void setPlaybackParameters(ControllerStub caller, int sequence, Bundle parameters) throws RemoteException;
}
