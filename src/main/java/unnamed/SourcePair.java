package unnamed;

/**
 * Holds a source together with a period.
 */
public final class SourcePair {

  /** The source. */
  public final Source source;
  /** The period. */
  public final SourcePeriod target;

  /**
   * Neither argument is checked for null.
   */
  public SourcePair(Source source, SourcePeriod target) {
    this.source = source;
    this.target = target;
  }

}
