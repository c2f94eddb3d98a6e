/*
 * Marks the one caller allowed to create a StyleRegistry: only this package can make an Owner.
 */
package app.table;

final class Owner {
  Owner() {
  }
}
