/*
 * Stand-in for the outside base library's predicate over objects: getBool answers for one object.
 */
package a.util;

public abstract class ObjectPredicate {
    public abstract boolean getBool(Object o);
}
