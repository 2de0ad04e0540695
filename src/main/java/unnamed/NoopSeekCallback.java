/*
 * A jupnp AVTransport Seek callback whose success and failure handlers do nothing; the constructor
 * passes service, seek mode and target straight to Seek.
 */
package unnamed;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Seek;
import org.jupnp.support.model.SeekMode;

public final class NoopSeekCallback extends Seek
{
  @Override
  public final void failure(ActionInvocation invocation, UpnpResponse response, String message)
  {
  }

  @Override
  public final void success(ActionInvocation invocation)
  {
  }

  public NoopSeekCallback(Service service, SeekMode mode, String target)
  {
    super(service, mode, target);
  }
}
