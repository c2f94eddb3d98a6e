/*
 * Runs a print flow: it shows the dialog of the printer job reached through Printing, prints if
 * the user confirms, then hands a PrintFinisher to the Swing event thread.
 */
package app.table;

import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

class PrintTask implements Runnable {

    private final Printing printing;

    private final Panel panel;

    private final Printer printer;

    PrintTask(Printing printing, Panel panel, Printer printer) {
        this.printing = printing;
        this.panel = panel;
        this.printer = printer;
    }

    /**
     * A cancelled dialog does nothing; a PrinterException is printed to standard error and the
     * finisher is never scheduled.
     */
    public void run() {
        if (Printer.getPrinterJob(Printing.getPrinter(this.printing)).printDialog()) {
            try {
                Printer.getPrinterJob(Printing.getPrinter(this.printing)).print();
                SwingUtilities.invokeLater(new PrintFinisher(this));
            } catch (PrinterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These static accessors let package code read a task's panel and printer.
     */
    static Panel getPanel(PrintTask t) {
        return t.panel;
    }

    static Printer getPrinter(PrintTask t) {
        return t.printer;
    }
}
