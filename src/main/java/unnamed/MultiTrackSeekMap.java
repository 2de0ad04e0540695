/*
 * Maps a requested time to one or two seek points across several tracks. When referenceTrack is
 * not -1, that track's sample times fix the point times. Every other track then only lowers the
 * byte positions, to the smallest offset it has near those times. A second, later point is built
 * only when the reference sample found lies before the request and a distinct later sample exists.
 * Otherwise both returned points are the same.
 */
package unnamed;

/** 多轨道的 {@link rd4} 实现.
 * <p>
 * 以参考轨道的采样索引决定定位时间，其余轨道按照最小的字节偏移选取位置。
 */
public final class MultiTrackSeekMap implements rd4 {

  /** 输入流的时长 */
  public final long durationUs;

  /** 轨道格式与索引列表 */
  public final StreamFormatInfo[] tracks;

  /** 参考轨道索引，-1 表示没有参考轨道 */
  public final int referenceTrack;

  public MultiTrackSeekMap(long durationUs, StreamFormatInfo[] tracks, int referenceTrack) {
    this.durationUs = durationUs;
    this.tracks = tracks;
    this.referenceTrack = referenceTrack;
  }

  @Override
  public final boolean c() {
    return true;
  }

  @Override
  public final MethodSeekPoints e(long timeUs) {
    // 没有轨道时返回起始定位点
    if (tracks.length == 0) {
      return new MethodSeekPoints(TimePosition.ZERO, TimePosition.ZERO);
    }

    // 第二个时间点可能未设置（-9223372036854775807L）
    long floorTimeUs = timeUs;
    long ceilingTimeUs = -9223372036854775807L;

    // 第一个字节位置默认最大，第二个字节位置默认为 -1
    long minPosition = Long.MAX_VALUE;
    long nextPosition = -1L;

    if (referenceTrack != -1) {
      SampleIndex sampleIndex = tracks[referenceTrack].reader;

      // Falls back to the ceiling lookup when the floor lookup reports -1.
      int index = sampleIndex.floorIndex(timeUs);
      if (index == -1) {
        index = sampleIndex.ceilingIndex(timeUs);
      }

      // 局部引用获取偏移字节
      long[] offset = sampleIndex.offsets;
      long[] timestamp = sampleIndex.timesUs;

      // 没有找到对应的时间戳，就无法定位输入流了，返回起始定位点
      if (index == -1) {
        return new MethodSeekPoints(TimePosition.ZERO, TimePosition.ZERO);
      } else {
        // 否则使用找到的时间戳决定定位的时间点
        floorTimeUs = timestamp[index];
        // 更新字节位置
        minPosition = offset[index];

        // 如果找到的时间戳早于请求时间且不是最后一个采样，那么再找之后的采样
        if (floorTimeUs < timeUs && index < sampleIndex.count - 1) {
          // ceilingTimeUs briefly holds the floor index, not a time, so the ceiling lookup can be
          // compared with it. Every branch below overwrites it with a time or the unset marker.
          ceilingTimeUs = index;
          // Example: if floorIndex gives sample 1 at 1000 us, offset 500, for a request of 1500,
          // and ceilingIndex gives sample 2 at 2000 us, offset 900, the points start as (1000,
          // 500) and (2000, 900).
          index = sampleIndex.ceilingIndex(timeUs);
          // 找到的位置不能与之前的相等
          if (index != -1 && index != ceilingTimeUs) {
            // 否则使用找到的时间戳
            ceilingTimeUs = timestamp[index];
            // 以及对应的字节偏移
            nextPosition = offset[index];
          } else {
            // 否则拒绝使用
            ceilingTimeUs = -9223372036854775807L;
          }
        } else {
          // 否则拒绝使用
          ceilingTimeUs = -9223372036854775807L;
        }
      }
    }

    // Without a reference track, floorTimeUs stays the requested time and ceilingTimeUs stays
    // unset, so only one point is built.
    for (int i = 0; i < tracks.length; i++) {
      // 跳过参考轨道
      if (i == referenceTrack) {
        continue;
      }

      // 获取该轨道的采样索引
      SampleIndex sampleIndex = tracks[i].reader;

      // 局部引用偏移量
      long[] offset = sampleIndex.offsets;

      // 先通过地板操作寻找过去的位置，这是必选条件
      int index = sampleIndex.floorIndex(floorTimeUs);
      if (index == -1) {
        index = sampleIndex.ceilingIndex(floorTimeUs);
      }
      // 找到了才更新最小偏移
      if (index != -1) {
        // Keeps the smallest offset found so far across all tracks, so the seek position lies at
        // or before each track's matching sample.
        minPosition = Math.min(offset[index], minPosition);
      }

      // 再通过地板操作寻找未来的位置，这是可选条件
      if (ceilingTimeUs != -9223372036854775807L) {
        index = sampleIndex.floorIndex(ceilingTimeUs);
        if (index == -1) {
          index = sampleIndex.ceilingIndex(ceilingTimeUs);
        }
        // 寻找到了才更新偏移量
        if (index != -1) {
          // nextPosition already holds the reference track's offset here, because ceilingTimeUs is
          // only set together with it, so the -1 start value never takes part.
          nextPosition = Math.min(offset[index], nextPosition);
        }
      }
    }

    // 构造第一个定位点
    TimePosition firstPoint = new TimePosition(floorTimeUs, minPosition);
    // 没有第二个时间点时，两个定位点相同
    if (ceilingTimeUs == -9223372036854775807L) {
      return new MethodSeekPoints(firstPoint, firstPoint);
    }
    // 否则构造第二个定位点
    TimePosition secondPoint = new TimePosition(ceilingTimeUs, nextPosition);
    return new MethodSeekPoints(firstPoint, secondPoint);
  }

  @Override
  public final long g() {
    return durationUs;
  }
}
