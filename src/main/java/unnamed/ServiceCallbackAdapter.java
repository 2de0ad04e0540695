/*
 * Adapts one ServiceCallback to two call interfaces: invoke sends it as result i through the
 * ClientKey, and run passes it with the callback to PlaybackController2.handle and returns that
 * result.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceCallbackAdapter implements ClientCall, ControllerCall {

  public final ServiceCallback delegate;

  public ServiceCallbackAdapter(ServiceCallback delegate) {
    Bundle bundle = Bundle.EMPTY;
    this.delegate = delegate;
  }

  @Override
  public void invoke(ClientKey clientKey, int i) throws RemoteException {
    Bundle bundle = Bundle.EMPTY;
    clientKey.sendResult(i, this.delegate);
  }

  @Override
  public Object run(PlaybackController2 playbackController2, Callback6 callback, int i) {
    return playbackController2.handle(callback, this.delegate);
  }

  public ServiceCallbackAdapter(boolean flag, ServiceCallback delegate, Bundle bundle) {
    this.delegate = delegate;
  }
}
