/*
 * Function mapping a format string to a stream of 255 labels, one for each integer from 1 to 255,
 * using base.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.IntStream;

public final class RangeMapper
  implements Function {

  public final int base;
  public RangeMapper(int base) {
    this.base = base;
  }

  @Override
  public Object apply(Object format) {
    return IntStream
      .range(1, 256)
      .mapToObj(new LabelFormatter((String) format, base));
  }
}
