package unnamed;

import java.util.UUID;

import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

/**
 * Sends DRM requests to their servers: the provisioning request and the key (licence) request
 * for a scheme. A failed load is thrown as MediaDrmCallbackException.
 */
public interface LicenseProvider {
    HttpResponse createLicenseRequest(ProvisionRequest provisionRequest) throws MediaDrmCallbackException;

    HttpResponse createKeyRequest(UUID uuid, KeyRequest keyRequest) throws MediaDrmCallbackException;
}
