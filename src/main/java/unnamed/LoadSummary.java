/*
 * Immutable summary of load-speed samples: median, 90th percentile, sample count, byte total, a
 * LoadKind and the sample list. summarize filters the samples by kind into a fresh summary
 * computed through LoadMath. dominantKind builds the OBSERVED_LOAD and BYTE_SLOPE summaries of its
 * own samples and compares their speeds to pick a kind. equals, hashCode and toString cover all
 * six fields in record style.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class LoadSummary extends RecordBase {
    public final long median;
    public final long p90;
    public final int count;
    public final long totalBytes;
    public final LoadKind kind;
    public final List samples;

    public LoadSummary(long median, long p90, int count, long totalBytes, LoadKind kind, List samples) {
        this.median = median;
        this.p90 = p90;
        this.count = count;
        this.totalBytes = totalBytes;
        this.kind = kind;
        this.samples = samples;
    }

    // ==================== 核心计算方法 ====================

    /**
     * 生成只统计特定类型采样的摘要。
     * <p>
     * 用于比较 OBSERVED_LOAD 和 BYTE_SLOPE 两种不同来源的加载速度数据。
     *
     * @param kind 要统计的采样类型
     * @return   特定类型的摘要，无匹配采样时返回全零摘要
     */
    public final LoadSummary summarize(LoadKind kind) {
        ArrayList speeds = new ArrayList();
        long totalBytes = 0L;

        for (LoadSample sample : (List<LoadSample>) samples) {
            // Matching uses reference comparison of kinds, and the speeds list keeps sample order
            // for LoadMath.percentile.
            if (sample.kind != kind) continue;
            // 收集该采样的速度
            speeds.add(sample.speed);
            // 累加字节数
            totalBytes = LoadMath.sum(totalBytes, sample.bytes);
        }

        // No match gives a zero summary with an empty list, which dominantKind reads as speed 0
        // for that kind.
        if (speeds.isEmpty()) {
            return new LoadSummary(0L, 0L, 0, 0L, kind, Collections.emptyList());
        }

        // 计算中位数和 P90
        return new LoadSummary(
            LoadMath.percentile(50, speeds),
            LoadMath.percentile(90, speeds),
            speeds.size(),
            totalBytes,
            kind,
            samples);
    }

    /**
     * 判断当前主导的加载统计方式。
     * <p>
     * 优先使用有实际测量值的来源：
     * <ul>
     *   <li>两种类型都有数据且不相等：选择速度更高的</li>
     *   <li>两种类型都有数据且相等：归类为 OBSERVED</li>
     *   <li>只有 OBSERVED_LOAD 有数据：返回 OBSERVED_LOAD</li>
     *   <li>只有 BYTE_SLOPE 有数据：返回 BYTE_SLOPE</li>
     *   <li>都没有数据：返回当前来源</li>
     *   <li>当前来源也为空：归类为 OBSERVED</li>
     * </ul>
     *
     * @param usePercentile true 则把中位数与 P90 合并计算
     * @return 主导的加载来源类型
     */
    public final LoadKind dominantKind(boolean usePercentile) {
        long effective = usePercentile
            ? LoadMath.combine(median, p90)
            : median;

        // 总体无数据：返回 UNKNOWN
        if (effective <= 0L) return LoadKind.UNKNOWN;

        // Each call rescans the whole sample list, so this costs two passes over the samples.
        LoadSummary observedLoad = summarize(LoadKind.OBSERVED_LOAD);
        LoadSummary byteSlope    = summarize(LoadKind.BYTE_SLOPE);

        // 计算两者各自的有效速度
        long loadSpeed  = observedLoad.median;
        if (usePercentile) loadSpeed = LoadMath.combine(loadSpeed, observedLoad.p90);
        long slopeSpeed = byteSlope.median;
        if (usePercentile) slopeSpeed = LoadMath.combine(slopeSpeed, byteSlope.p90);

        // 两者都有数据：比较后返回更高的
        if (loadSpeed > 0L && slopeSpeed > 0L) {
            // Equal positive speeds give OBSERVED rather than either measured kind; e.g. 500 and
            // 500 returns OBSERVED, 400 against 500 returns BYTE_SLOPE.
            if (loadSpeed == slopeSpeed) return LoadKind.OBSERVED;
            return loadSpeed <= slopeSpeed
                ? LoadKind.BYTE_SLOPE
                : LoadKind.OBSERVED_LOAD;
        }

        // 只有一方有数据
        if (loadSpeed > 0L) return LoadKind.OBSERVED_LOAD;
        if (slopeSpeed > 0L) return LoadKind.BYTE_SLOPE;

        // 都为零：使用当前来源
        if (kind != null) return kind;

        return LoadKind.OBSERVED;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof LoadSummary) {
            LoadSummary other = (LoadSummary) object;
            // kind and samples are compared with Objects.equals, so either may be null on both
            // sides.
            if (count != other.count) return false;
            if (median != other.median) return false;
            if (p90 != other.p90) return false;
            if (totalBytes != other.totalBytes) return false;
            if (!Objects.equals(kind, other.kind)) return false;
            if (!Objects.equals(samples, other.samples)) return false;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // count, median, p90 and totalBytes are folded through RecordBase.mixHash with multiplier
        // 31, then kind and samples are added; a null kind or list contributes 0.
        int hash = RecordBase.mixHash(RecordBase.mixHash(RecordBase.mixHash(count * 31, 31, median), 31, p90), 31, totalBytes);
        int withKind = (Objects.hashCode(kind) + hash) * 31;
        return Objects.hashCode(samples) + withKind;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[6];
        values[0] = median;
        values[1] = p90;
        values[2] = count;
        values[3] = totalBytes;
        values[4] = kind;
        values[5] = samples;
        // The six names are paired by index with the six values, so their order must stay aligned
        // with the array above.
        String[] names = ("c;f;i;k;l;m").length() == 0
            ? new String[0] : ("c;f;i;k;l;m").split(";");
        StringBuilder builder = new StringBuilder(LoadSummary.class.getSimpleName());
        int i = 0;
        builder.append("[");
        while (i < names.length) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) builder.append(", ");
            i++;
        }
        builder.append("]");
        return builder.toString();
    }
}
