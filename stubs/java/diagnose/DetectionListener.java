// Stands for LDNetDiagnoService's LDNetDiagnoListener (Lede-Inc/LDNetDiagnoService_Android, not
// served by any registry), under the name the app imports.
package diagnose;

/** Receives a diagnosis as it goes (onOutput, one piece at a time) and its whole log at the end. */
public interface DetectionListener {
    void onFinished(String log);

    void onOutput(String text);
}
