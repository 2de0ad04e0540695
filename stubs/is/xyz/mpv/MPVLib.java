package is.xyz.mpv;

import android.content.Context;

/**
 * Stand-in for mpv-android's MPVLib, the bridge to the native mpv player, which is not a
 * published library. The native library is not part of this build, so mpv reports itself
 * unavailable.
 */
public final class MPVLib {
    private MPVLib() {
    }

    // Vulkan rendering needs the native mpv library, which this build does not have.
    public static boolean isVulkanRendererAvailable(Context context) {
        return false;
    }
}
