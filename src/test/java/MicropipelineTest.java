/*
 * Builds a micropipeline of a given length in Jython, finds its four end pins by their drawn
 * positions, and checks ack-out and req-out while a request and an acknowledge are driven.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.python.core.PySystemState;
import org.python.util.PythonInterpreter;

/** A request and its acknowledge passed through a built micropipeline, read as ack-out and req-out. */
public class MicropipelineTest {
    /**
     * Expects length to be defined first. The right-hand pins sit at x = 10800 * length + 6600,
     * which is 28200 for length 2. The req pins are at y 1200 and the ack pins at y 6000. Each put
     * runs 1 µs, and the last line lets the built design settle.
     */
    private static final String BUILD = String.join("\n",
            "from java.awt import Point",
            "from jp_design_os import findSimObject",
            "from Micropipeline import Micropipeline",
            "import jp_sim_control",
            "sim = jp_sim_control.getSimulator()",
            "Micropipeline(length)",
            "end = 10800 * length + 6600",
            "req_in, ack_out = findSimObject(Point(-600, 1200)), findSimObject(Point(-600, 6000))",
            "ack_in, req_out = findSimObject(Point(end, 1200)), findSimObject(Point(end, 6000))",
            "def put(pin, value):",
            "    pin.assign(value, sim.getSimTime())",
            "    sim.runFor(1e-6)",
            "def state():",
            "    return str(ack_out.getValue()) + str(req_out.getValue())",
            "sim.runFor(1e-6)",
            "");

    private PythonInterpreter build(int length) {
        PythonInterpreter python = new PythonInterpreter(null, new PySystemState());
        python.exec("length = " + length + "\n" + BUILD);
        return python;
    }

    private String after(PythonInterpreter python, String script) {
        python.exec(script);
        return python.eval("state()").toString();
    }

    @Test
    public void requestPassesAndWaitsForAcknowledge() {
        PythonInterpreter python = build(2);
        // An empty script reads the settled state. state gives ack-out then req-out, so '01' means
        // req-out stays high until ack-in is driven.
        assertEquals("00", after(python, ""));
        assertEquals("11", after(python, "put(req_in, '1')"));
        assertEquals("01", after(python, "put(req_in, '0')"));
        assertEquals("00", after(python, "put(ack_in, '1')"));
    }

    @Test
    public void oneStagePipelinePassesARequest() {
        assertEquals("11", after(build(1), "put(req_in, '1')"));
    }
}
