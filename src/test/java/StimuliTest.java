/*
 * Checks that a Stimuli built from a pin, a value and a time returns each of them unchanged and
 * prints all three.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.python.core.PySystemState;
import org.python.util.PythonInterpreter;

public class StimuliTest {
    @Test
    public void stimuliKeepsAndPrintsPinValueAndTime() {
        PythonInterpreter python = new PythonInterpreter(null, new PySystemState());
        // A fresh interpreter is enough here, and no simulator or design is needed.
        python.exec("from Stimuli import Stimuli\ns = Stimuli(3, 1, 0.5)");
        assertEquals("Stimuli( pin=3, value=1, time=0.5)", python.eval("str(s)").toString());
        assertEquals("(3, 1, 0.5)", python.eval("str((s.getPin(), s.getValue(), s.getTime()))").toString());
    }
}
