/*
 * Builds colour lookup data for a PlayerController away from the caller and hands the outcome to
 * App.post. Variant 0 builds dynamic data through LutFactory and posts DynamicPresetReady. Any
 * other variant builds a ShaderLut through JsonUtils and posts ShaderReady. A Throwable from a
 * build posts LutFailure with the same requestId and flag, plus 0 or 1 to mark which path failed.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;

public final class LutCreateTask implements Runnable {
    public final int variant;
    public final PlayerController owner;
    public final LutSource source;
    public final int strength;
    public final boolean preview;
    public final int seconds;
    public final int requestId;
    public final boolean flag;

    /**
     * The task only passes requestId and flag through into the posted results and never reads them
     * itself.
     */
    public LutCreateTask(PlayerController playerController, LutSource lutSource, int strength, boolean preview, int seconds, int requestId, boolean flag, int variant) {
        this.variant = variant;
        this.owner = playerController;
        this.source = lutSource;
        this.strength = strength;
        this.preview = preview;
        this.seconds = seconds;
        this.requestId = requestId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        int strength = this.strength;
        LutSource source = this.source;
        switch (variant) {
            case 0: {
                PlayerController owner = this.owner;
                String name = source.preset;
                int requestId = this.requestId;
                boolean flag = this.flag;
                // The clock starts just before the build, so the logged cost covers creation only.
                // The log line is built only when SpiderDebug is enabled.
                long startTime = System.currentTimeMillis();
                try {
                    LutData data = LutFactory.createDynamic(source, strength);
                    boolean isEnabled = SpiderDebug.isEnabled();
                    boolean preview = this.preview;
                    int seconds = this.seconds;
                    if (isEnabled) {
                        SpiderDebug.log("lut", "create dynamic preset=%s format=%s strength=%d preview=%s seconds=%d cost=%dms", name, source.format, strength, preview, seconds, System.currentTimeMillis() - startTime);
                    }
                    App.post(new DynamicPresetReady(owner, requestId, data, flag, preview, seconds));
                    return;
                } catch (Throwable th) {
                    if (SpiderDebug.isEnabled()) {
                        SpiderDebug.log("lut", "create failed preset=%s strength=%d error=%s", name, strength, PlayerController.describe(th));
                    }
                    // The trailing 0 marks a failure of the dynamic path. The shader path passes
                    // 1.
                    App.post(new LutFailure(owner, requestId, flag, 0));
                    return;
                }
            }
            default: {
                PlayerController owner2 = this.owner;
                String name2 = source.preset;
                boolean preview2 = this.preview;
                int seconds2 = this.seconds;
                int requestId2 = this.requestId;
                boolean flag2 = this.flag;
                long startTime2 = System.currentTimeMillis();
                try {
                    // Here preview changes what is built. On the dynamic path it is only logged
                    // and passed on.
                    ShaderLut shader = JsonUtils.createShader(source, strength, preview2);
                    if (SpiderDebug.isEnabled()) {
                        SpiderDebug.log("lut-mpv", "create shader preset=%s format=%s strength=%d preview=%s seconds=%d clock=monotonic cost=%dms", name2, source.format, strength, preview2, seconds2, System.currentTimeMillis() - startTime2);
                    }
                    // ShaderReady is not given seconds, so on this path that value appears only in
                    // the log.
                    App.post(new ShaderReady(owner2, requestId2, shader, flag2, preview2));
                    return;
                } catch (Throwable th) {
                    if (SpiderDebug.isEnabled()) {
                        SpiderDebug.log("lut-mpv", "create shader failed preset=%s strength=%d error=%s", name2, strength, PlayerController.describe(th));
                    }
                    App.post(new LutFailure(owner2, requestId2, flag2, 1));
                    return;
                }
            }
        }
    }
}
