/*
 * A pair of words fixed when a class loads. mixIn and derive fold a further word into them and
 * give a plain long back; their callers keep the result only in locals that nothing reads.
 */
package app.table;

public final class BitWord {
  private final long high;
  private final long low;

  private BitWord(long high, long low) {
    this.high = high;
    this.low = low;
  }

  public static BitWord create(long high, long low, Object owner) {
    return new BitWord(high, low);
  }

  public long mixIn(long word) {
    return high ^ low ^ word;
  }

  public long derive(long word) {
    return (high + low) ^ word;
  }
}
