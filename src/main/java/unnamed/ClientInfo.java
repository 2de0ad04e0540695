package unnamed;

/**
 * The device a YouTube client says it runs on; null parts are left out of the request, and an
 * Android SDK version below 0 too.
 */
public final class ClientInfo {
    public final int androidSdkVersion;
    public final String platform;
    public final String deviceMake;
    public final String deviceModel;
    public final String osName;
    public final String osVersion;

    public ClientInfo(int androidSdkVersion, String platform, String deviceMake, String deviceModel, String osName, String osVersion) {
        this.androidSdkVersion = androidSdkVersion;
        this.platform = platform;
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
        this.osName = osName;
        this.osVersion = osVersion;
    }
}
