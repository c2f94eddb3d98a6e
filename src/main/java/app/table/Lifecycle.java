/*
 * Pairs an initialize step with a dispose step for setup and teardown.
 */
package app.table;

interface Lifecycle {

  void initialize();

  void dispose();

}
