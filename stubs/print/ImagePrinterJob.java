/*
 * Stand-in for a printer device: a PrinterJob whose print dialog gives a settable answer and which
 * prints each page of its Printable into an image of the page's size. Printing takes it when the
 * setting java.awt.printerjob names print.ImagePrinterJob.
 */
package print;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

public class ImagePrinterJob extends PrinterJob {

    /** What the print dialog answers: true prints, false cancels. */
    public boolean answer = true;

    /** The printed pages, one image each. */
    public final List<BufferedImage> pages = new ArrayList<>();

    private Printable printable;

    private PageFormat format;

    private String jobName = "";

    private int copies = 1;

    private boolean cancelled;

    public void setPrintable(Printable painter) {
        setPrintable(painter, new PageFormat());
    }

    public void setPrintable(Printable painter, PageFormat format) {
        this.printable = painter;
        this.format = format;
    }

    public void setPageable(Pageable document) {
        throw new UnsupportedOperationException("this printer prints Printables only");
    }

    public boolean printDialog() {
        return answer;
    }

    public PageFormat pageDialog(PageFormat page) {
        return page;
    }

    public PageFormat defaultPage(PageFormat page) {
        return (PageFormat) page.clone();
    }

    public PageFormat validatePage(PageFormat page) {
        return page;
    }

    public void print() throws PrinterException {
        for (int i = 0; !cancelled; i++) {
            BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            g.setColor(Color.BLACK);
            int result = printable.print(g, format, i);
            g.dispose();
            if (result == Printable.NO_SUCH_PAGE) {
                return;
            }
            pages.add(page);
        }
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public int getCopies() {
        return copies;
    }

    public String getUserName() {
        return System.getProperty("user.name");
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
