/*
 * Run on the Swing event thread after a PrintTask has printed: tells the task's panel that the
 * task's printer job has printed it.
 */
package app.table;

class PrintFinisher implements Runnable {

    private final PrintTask task;

    PrintFinisher(PrintTask task) {
        this.task = task;
    }

    public void run() {
        PrintTask.getPanel(this.task).printed(Printer.getPrinterJob(PrintTask.getPrinter(this.task)));
    }
}
