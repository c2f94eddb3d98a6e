/*
 * A realizer part that has an owner and forwards its work to it.
 */
package app.table;

public abstract class DelegateBase extends DebugFlags {
  private final DebugFlags owner;

  protected DelegateBase() {
    this(null);
  }

  protected DelegateBase(DebugFlags owner) {
    this.owner = owner;
  }

  public DebugFlags getOwner() {
    return owner;
  }
}
