/*
 * Completion handler for a UPnP SetAVTransportURI action sent to a renderer. On failure it posts a
 * CastFailureTask carrying the failure message to App. On success it runs a CastPlayCallback on
 * the same control point, handing over the outer controller and service.
 */
package unnamed;

import com.tornerix.android.tv.App;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;

public final class CastUriCallback extends SetAVTransportURI {
    public final RendererController outer;
    public final ControlPoint controlPoint;
    public final RemoteService svc;

    public CastUriCallback(RendererController outer, RemoteService remoteService, String currentURI, String currentURIMetaData, ControlPoint controlPoint, RemoteService svc) {
        super(remoteService, currentURI, currentURIMetaData);
        this.outer = outer;
        this.controlPoint = controlPoint;
        this.svc = svc;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
        App.post(new CastFailureTask(message, 0));
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Chaining here orders the two actions: play is requested only after the renderer has
        // accepted the new URI.
        controlPoint.execute(new CastPlayCallback(outer, svc, controlPoint, svc));
    }
}
