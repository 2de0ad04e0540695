package unnamed;

/** The enhancement layer descriptor of a video stream: its major and minor version. */
public final class LabWebHelper {
    public final int major;
    public final int minor;

    public LabWebHelper(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
