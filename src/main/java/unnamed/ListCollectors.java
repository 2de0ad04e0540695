/*
 * Builds LIST_COLLECTOR from supplier, accumulator, combiner and finisher objects picked by
 * integer codes; the static block builds two more collectors from other codes without storing
 * them.
 */
package unnamed;

import java.util.stream.Collector;

public abstract class ListCollectors {

    public static final Collector LIST_COLLECTOR = Collector.of(
        new ConfigRef(3),
        new TypedConsumer(1),
        new MergeFunction(1),
        new ValueMapper4(11)
    );

    static {
        Collector.of(
            new ConfigRef(5),
            new TypedConsumer(2),
            new MergeFunction(2),
            new ValueMapper4(12)
        );
        Collector.of(
            new ConfigRef(4),
            new TypedConsumer(0),
            new MergeFunction(0),
            new ValueMapper4(10)
        );
    }

}
