/*
 * Forwards volume requests from the framework to the av2 session. Each callback posts a zu2 built
 * from the session's g field to the session's f handler. The last argument is 1 with a direction
 * from onAdjustVolume, and 0 with a target volume from onSetVolumeTo.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Handler;

public final class RemoteVolumeProvider extends VolumeProvider {


    public final av2 session;


    public RemoteVolumeProvider(av2 session, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);

        this.session = session;

    }


    @Override
    public void onAdjustVolume(int direction) {

        av2 session = this.session;
        Handler handler = session.f;
        PlayerHandle context = session.g;
        LongArrays.post(handler, new zu2(context, direction, 1));


    }


    @Override
    public void onSetVolumeTo(int volume) {

        av2 session = this.session;
        Handler handler = session.f;
        PlayerHandle context = session.g;
        LongArrays.post(handler, new zu2(context, volume, 0));


    }


}
