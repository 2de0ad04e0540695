/*
 * Sends the AVTransport Play action to the renderer service given to the jupnp Play callback.
 * Success posts the controller's listener through App.post, and failure posts a CastFailureTask
 * that carries the failure message.
 */
package unnamed;

import com.tornerix.android.tv.App;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.support.avtransport.callback.Play;

/** Starts playback on the renderer once its transport URI is set; success runs the cast's listener. */
public final class CastPlayCallback extends Play {
    public final RendererController outer;
    public final ControlPoint controlPoint;
    public final RemoteService svc;

    public CastPlayCallback(RendererController outer, RemoteService remoteService, ControlPoint controlPoint, RemoteService svc) {
        // Only remoteService becomes the target of the Play action; svc and controlPoint are
        // stored apart from it.
        super(remoteService);
        this.outer = outer;
        this.controlPoint = controlPoint;
        this.svc = svc;
    }

    @Override
    public void success(ActionInvocation invocation) {
        App.post(outer.listener);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
        // The message is the text that jupnp supplies for the failed action; kind 0 matches the
        // failure posts of CastTask.
        App.post(new CastFailureTask(message, 0));
    }
}
