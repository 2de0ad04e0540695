/*
 * Declares the operations a DRM backend offers. These cover opening and closing sessions, building
 * key and provisioning requests and taking back their responses, removing keys and querying key
 * status. It also covers setting byte properties, creating crypto data for a session, registering
 * a listener and releasing the backend. notifyEvent is the only member with a default body, and
 * that body does nothing, so implementers may leave it out.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import androidx.media3.exoplayer.analytics.PlayerId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSession {
	void closeSession(byte[] onResultCallback) throws DeniedByServerException;

	void provideKeyResponse(byte[] scope, byte[] response);

	void removeKeys(byte[] sessionId);

	byte[] openSession() throws MediaDrmException;

	byte[] provideProvisionResponse(byte[] response1, byte[] response2) throws DeniedByServerException, NotProvisionedException;

	Map queryKeyStatus(byte[] sessionId);

	default void notifyEvent(byte[] sessionId, PlayerId event) {}

	int getSessionCount();

	boolean setPropertyBytes(String name, byte[] value);

	KeyRequest getKeyRequest(byte[] scope, List keyIds, int requestType, HashMap optionalParameters) throws NotProvisionedException;

	ProvisionRequest getProvisionRequest();

	void release();

	void setListener(CacheManager eventListener);

	SchemeInitData createMediaCrypto(byte[] sessionId);
}
