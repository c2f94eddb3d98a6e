/*
 * A panel that prints itself as one page at the page's printable origin and, once a job has
 * printed it, tells its "printed" property listeners, the job being the new value.
 */
package app.table;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

public class Panel extends JPanel implements Printable {

    public int print(Graphics g, PageFormat format, int page) {
        if (page > 0) {
            return NO_SUCH_PAGE;
        }
        ((Graphics2D) g).translate(format.getImageableX(), format.getImageableY());
        printAll(g);
        return PAGE_EXISTS;
    }

    void printed(PrinterJob job) {
        firePropertyChange("printed", null, job);
    }
}
