/*
 * Routes edges through a hierarchy of nested graphs. The static guard mode stays 0; the branches
 * it guards are kept as they are.
 */
package app.graph.ui;

public class EdgeRouter {
    public static int mode;
}
