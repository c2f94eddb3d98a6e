/*
 * Static guards of the layout modules; they stay false.
 */
package app.layout;

final class Config {
    static boolean fallThrough;
    static boolean enabled;

    private Config() {
    }
}
