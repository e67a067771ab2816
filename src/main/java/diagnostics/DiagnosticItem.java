/*
 * Holds one diagnostic row: its label, the value shown, and whether it marks a warning.
 */
package diagnostics;

public class DiagnosticItem {
    public String title;
    public String value;
    public boolean warning;

    public DiagnosticItem() {
    }

    public DiagnosticItem(String title, String value, boolean warning) {
        this.title = title;
        this.value = value;
        this.warning = warning;
    }
}
