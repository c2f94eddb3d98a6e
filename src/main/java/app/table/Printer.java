/*
 * The printer a Printing prints on: it holds the PrinterJob. The job's class is named by the
 * java.awt.printerjob setting when that is given (the JDK's PrinterJob.getPrinterJob no longer
 * reads it), otherwise the platform's job is taken.
 */
package app.table;

import java.awt.AWTError;
import java.awt.print.PrinterJob;

final class Printer {

    private final PrinterJob job;

    Printer() {
        String name = System.getProperty("java.awt.printerjob");
        try {
            this.job = name == null ? PrinterJob.getPrinterJob()
                    : (PrinterJob) Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AWTError("PrinterJob not found: " + name);
        }
    }

    static PrinterJob getPrinterJob(Printer p) {
        return p.job;
    }
}
