/*
 * Prints panels on its printer: print shows the printer's dialog and, when it is confirmed, prints
 * the panel's page; the panel then hears of it on the Swing event thread.
 */
package app.table;

public class Printing {

    private final Printer printer = new Printer();

    static Printer getPrinter(Printing p) {
        return p.printer;
    }

    /**
     * Prints the panel through a PrintTask. It waits for the dialog and the printer, so call it
     * off the event thread.
     */
    public void print(Panel panel) {
        Printer.getPrinterJob(this.printer).setPrintable(panel);
        new PrintTask(this, panel, this.printer).run();
    }
}
