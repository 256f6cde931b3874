/*
 * Builds small designs in a Jython interpreter and checks how Delay, Register and Muller parts
 * respond. Each test runs DESIGN plus one import and a call to place, which wires an input pin to
 * every named input port and an output pin to every named output port. put then drives one input
 * and advances the simulator, and get reads the outputs back as one string of std_logic letters.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.python.core.PySystemState;
import org.python.util.PythonInterpreter;

/** Each component placed in a design, driven by input pins and read through output pins. */
public class ComponentsTest {
    /**
     * This Python runs before each placement. place sets up the signals at zero and runs 1 ms, and
     * put schedules a value at the present time and runs a further 1 ms, so the design settles
     * before get reads it. get joins the values in the order of the space-separated names, so 'dC
     * dP Y' gives three letters.
     */
    private static final String DESIGN = String.join("\n",
            "from java.awt import Point",
            "from jp_design_os import *",
            "from hades.models.io import Ipin, Opin",
            "import jp_sim_control",
            "sim = jp_sim_control.getSimulator()",
            "drive = {}",
            "show = {}",
            "def place(c, inputs, outputs):",
            "    addComponentWithSymbol(c, Point(0, 0))",
            "    for i in range(len(inputs)):",
            "        drive[inputs[i]] = Ipin()",
            "        addComponentWithSymbol(drive[inputs[i]], Point(-4800, 2400 * i))",
            "        connectWithSignal(drive[inputs[i]], 'Y', c, inputs[i])",
            "    for i in range(len(outputs)):",
            "        show[outputs[i]] = Opin()",
            "        addComponentWithSymbol(show[outputs[i]], Point(7200, 2400 * i))",
            "        connectWithSignal(c, outputs[i], show[outputs[i]], 'A')",
            "    getEditor().initSignals(0)",
            "    sim.runFor(1e-3)",
            "def put(name, value):",
            "    drive[name].assign(value, sim.getSimTime())",
            "    sim.runFor(1e-3)",
            "def get(names):",
            "    return ''.join([str(show[name].getValue()) for name in names.split()])",
            "");

    /**
     * JUnit makes a new instance for each test, and the fresh PySystemState keeps each test's
     * Python globals apart.
     */
    private final PythonInterpreter python = new PythonInterpreter(null, new PySystemState());

    /**
     * The names go inside a single-quoted Python literal, so they must contain no quote.
     */
    private String run(String script, String names) {
        python.exec(script);
        return python.eval("get('" + names + "')").toString();
    }

    @Test
    public void delayOutputFollowsInputTenMicrosecondsLater() {
        python.exec(DESIGN + "from Delay import Delay\nplace(Delay(), ['A'], ['Y'])");
        // Assigns without running, so both reads below count from the same moment: Y is still 0 at
        // 9.9 µs and is 1 by 10.1 µs.
        python.exec("drive['A'].assign('1', sim.getSimTime())");
        assertEquals("0", run("sim.runFor(9.9e-6)", "Y"));
        assertEquals("1", run("sim.runFor(0.2e-6)", "Y"));
    }

    @Test
    public void registerLoadsOnCAndDrivesOnP() {
        python.exec(DESIGN + "from Register import Register\nplace(Register(), ['C', 'P', 'A'], ['dC', 'dP', 'Y'])");
        // Reads dC, dP and Y in that order, and A alone changes none of them.
        assertEquals("000", run("put('A', '1')", "dC dP Y"));
        assertEquals("100", run("put('C', '1')", "dC dP Y"));
        assertEquals("111", run("put('P', '1')", "dC dP Y"));
        // Dropping C, P and A clears dC and dP while Y keeps its 1, and raising P again shows dP
        // with Y still 1 though A is 0.
        assertEquals("001", run("put('C', '0'); put('P', '0'); put('A', '0')", "dC dP Y"));
        assertEquals("011", run("put('P', '1')", "dC dP Y"));
    }

    @Test
    public void mullerFollowsAgreeingInputsAndHoldsOtherwise() {
        python.exec(DESIGN + "from Muller import Muller\nm = Muller()\nplace(m, ['A', 'B'], ['Y'])");
        assertEquals("0", run("put('A', '1')", "Y"));
        assertEquals("1", run("put('B', '1')", "Y"));
        assertEquals("1", run("put('A', '0')", "Y"));
        assertEquals("0", run("put('B', '0')", "Y"));
        // Without debug the string is short. After setDebug(1) it lists each port with its signal,
        // then two more values.
        assertEquals("Muller: i0", python.eval("str(m)").toString());
        python.exec("m.setDebug(1)");
        assertEquals("Muller: \nY on n2,\nA on n0,\nB on n1,\n0,\n5.0E-9", python.eval("str(m)").toString());
    }

    @Test
    public void mullerSymbolFollowsTypeInEitherCase() {
        // No design is placed here, and only the symbol name is read. The type picks the file
        // suffix whether it is given as 'south' or 'NORTH', and pyWriteArgs keeps the argument as
        // it was written.
        python.exec("from Muller import Muller\nm = Muller()");
        assertEquals("/hades/jpshell/module/objects/MullerC_H.sym", python.eval("m.getSymbolResourceName()").toString());
        python.exec("m.setSymbolType('south')");
        assertEquals("/hades/jpshell/module/objects/MullerC_V_S.sym", python.eval("m.getSymbolResourceName()").toString());
        python.exec("m.setArgs('NORTH')");
        assertEquals("/hades/jpshell/module/objects/MullerC_V_N.sym", python.eval("m.getSymbolResourceName()").toString());
        assertEquals("NORTH", python.eval("m.pyWriteArgs").toString());
    }
}
