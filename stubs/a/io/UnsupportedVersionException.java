/*
 * Stand-in for the outside base library's error for a stream written in an unknown version.
 */
package a.io;

import java.io.IOException;

public class UnsupportedVersionException extends IOException {
    public UnsupportedVersionException() {
        super("unsupported version");
    }
}
