/*
 * Validates and stores a named file laid out as one or more extents: parallel arrays of start
 * positions and lengths, plus a logical length no larger than their sum. The constructor rejects
 * empty or mismatched arrays, negative values, overflowing totals and an oversized length with
 * IllegalArgumentException. It then stores copies of both arrays, so later writes to the caller's
 * arrays do not change this object.
 */
package unnamed;

import java.util.Arrays;

/**
 * ISO 文件定义
 */
public final class IsoFile {

  public final String name;

  /** 文件长度，不超过所有 extent 长度之和 */
  public final long length;

  /** 该文件的所有 extent 的位置 */
  public final long[] extentLocations;

  /** 该文件的所有 extent 的长度 */
  public final long[] extentLengths;

  public IsoFile(String name, long[] extentLocation, long[] extentLength, long length) {
    // extent 至少含有一个，且位置与长度的数量必然相等
    if (extentLocation.length == 0 || extentLocation.length != extentLength.length) {
      Failures.illegalArgument("Invalid ISO file extents");
      throw null;
    }

    // 文件长度必须为非负数
    if (length < 0L) {
      Failures.illegalArgument("Invalid ISO file length");
      throw null;
    }

    // 验证 extents 的合法性，并计算总长度
    long totalExtentLength = 0;
    // Math.addExact throws ArithmeticException on overflow, for example when two lengths of
    // Long.MAX_VALUE are summed.
    try {
      // 逐 extent 检查位置与长度的合法性
      for (int i = 0; i < extentLocation.length; i++) {
        // 位置一定为非负数或者是占位值 -1，并且长度一定为非负数
        if (!(extentLocation[i] >= 0L || extentLocation[i] == -1L) || extentLength[i] < 0L) {
          // Example: locations {0, -1} with lengths {2048, 100} pass, while a location of -2 or a
          // length of -1 fails.
          throw new IllegalArgumentException("Invalid ISO file extent");
        }

        // 因此可以累加长度
        totalExtentLength = Math.addExact(totalExtentLength, extentLength[i]);
      }

      // 整个文件的长度不能超过 extents 的总长度
      if (length > totalExtentLength) {
        Failures.illegalArgument("ISO file length exceeds its extents");
        throw null;
      }
    } catch (ArithmeticException e) {
      // 捕获溢出，转换为非法参数异常
      throw new IllegalArgumentException("ISO file extent length overflow", e);
    }

    // 基本的验证通过，可以创建 ISO 文件
    this.name = name;
    long location = extentLocation[0];
    this.length = length;
    // 注意创建数组的副本
    this.extentLocations = Arrays.copyOf(extentLocation, extentLocation.length);
    this.extentLengths = Arrays.copyOf(extentLength, extentLength.length);
  }
}
