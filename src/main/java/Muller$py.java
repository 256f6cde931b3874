/*
 * Defines a Jython class Muller, a subclass of JPWrapper, that models a Muller C-gate with inputs
 * A and B and output Y. Running moduleCode enters f$0, which imports the names the class needs and
 * builds the class from classBodyCode. The class body binds eight methods, each a PyFunction whose
 * code object carries an index that call_function uses to reach the matching Java method. Each
 * instance keeps its state as Python attributes: three ports, the pending output next_Y, the held
 * old_value, a delay, a symbol type and a debug flag. elaborate stores the simulator, and evaluate
 * reads A and B, picks the new output and schedules it on Y after t_delay.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFloat;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

/**
 * Compiled form of the Jython module defining the Muller-C-Gate.
 */
public class Muller$py extends PyFunctionTable implements PyRunnable {

    /**
     * Shared function table passed to every Py.newCode call in the static block; it is declared
     * above that block so it is already set when the block runs, since static initializers run in
     * textual order.
     */
    static final Muller$py instance = new Muller$py();

    static final PyString DEBUG_STR_PREFIX = Py.newString("Muller: \n");
    static final PyString VALUE_NAMES = Py.newString("value_A, value_B");
    static final PyString NAME_Y = Py.newString("Y");
    static final PyString ELABORATE_PREFIX = Py.newString("Muller.elaborate(");
    /**
     * Symbol resource names returned by getSymbolResourceName, chosen by the upper-cased
     * symbol_type.
     */
    static final PyString SOUTH_RESOURCE = Py.newString("/hades/jpshell/module/objects/MullerC_V_S.sym");
    static final PyString EVALUATE_PREFIX = Py.newString("Muller.evaluate(");
    static final PyString NORTH_RESOURCE = Py.newString("/hades/jpshell/module/objects/MullerC_V_N.sym");
    /**
     * Class docstring given to Py.makeClass; its table states the gate rule that evaluate
     * implements: equal inputs drive Y, unequal inputs hold it.
     */
    static final PyString CLASS_DOC = Py.newString("\n    Muller-C-Gate\n    AB|Y\n    00|0\n    10|old value\n    01|old value\n    11|1 \n    ");
    static final PyString NAME_B = Py.newString("B");
    static final PyString NAME_A = Py.newString("A");
    static final PyString NORTH = Py.newString("NORTH");
    static final PyString STR_PREFIX = Py.newString("Muller: ");
    static final PyString SOURCE_FILE = Py.newString("/home/user/devel/hades/./jpshell/module/objects/Muller.py");
    static final PyString CLOSE_PAREN = Py.newString(")");
    static final PyString SOUTH = Py.newString("SOUTH");
    static final PyString NEXT_OLD_NAMES = Py.newString("self.next_Y, self.old_value");
    static final PyString SEPARATOR = Py.newString(",\n");
    static final PyString HORIZONTAL = Py.newString("horizontal");
    static final PyString HORIZONTAL_RESOURCE = Py.newString("/hades/jpshell/module/objects/MullerC_H.sym");
    /**
     * Delay stored as t_delay on each instance and passed to scheduleEventAfter for every output
     * event.
     */
    static final PyFloat T_DELAY = Py.newFloat(5e-09);
    /**
     * Initial value of the debug flag; while it is falsy, the debug prints in __init__, elaborate
     * and evaluate are skipped.
     */
    static final PyInteger ZERO = Py.newInteger(0);

    /**
     * Module body: imports the needed names and defines the class Muller.
     */
    public PyObject f$0(PyFrame frame) {
        // Sets __file__ before any import so module code sees it from the start.
        frame.setglobal("__file__", SOURCE_FILE);
        frame.setline(1);
        frame.setlocal("string", imp.importOne("string", frame));
        frame.setline(4);
        frame.setlocal("jp_sim_control", imp.importOne("jp_sim_control", frame));
        frame.setline(6);
        frame.setlocal("JPWrapper", imp.importFrom("hades.jpshell", new String[] {"JPWrapper"}, frame)[0]);
        frame.setline(7);
        // One importFrom call returns both names in the order they are requested, so index 0 is
        // the port class and index 1 is the logic-value class.
        PyObject[] imported = imp.importFrom("hades.models", new String[] {"PortStdLogic1164", "StdLogic1164"}, frame);
        frame.setlocal("PortStdLogic1164", imported[0]);
        frame.setlocal("StdLogic1164", imported[1]);
        frame.setline(8);
        frame.setlocal("Port", imp.importFrom("hades.simulator", new String[] {"Port"}, frame)[0]);
        frame.setline(9);
        frame.setlocal("array", imp.importFrom("jarray", new String[] {"array"}, frame)[0]);
        frame.setline(11);
        // Must run after the imports, because getname reads JPWrapper from this frame's locals to
        // use as the single base class.
        frame.setlocal("Muller", Py.makeClass("Muller", new PyObject[] {frame.getname("JPWrapper")}, classBodyCode, CLASS_DOC));
        return Py.None;
    }

    /**
     * Class body: binds the methods of Muller.
     */
    public PyObject Muller$1(PyFrame frame) {
        frame.setline(12);
        frame.setline(20);
        // Each method is built with the module frame's globals and no default arguments, so the
        // globals the methods use resolve to the names imported in f$0.
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, initCode, (PyObject) null));
        frame.setline(38);
        frame.setlocal("elaborate", new PyFunction(frame.f_globals, Py.EmptyObjects, elaborateCode, (PyObject) null));
        frame.setline(45);
        frame.setlocal("evaluate", new PyFunction(frame.f_globals, Py.EmptyObjects, evaluateCode, (PyObject) null));
        frame.setline(70);
        frame.setlocal("getSymbolResourceName", new PyFunction(frame.f_globals, Py.EmptyObjects, getSymbolResourceNameCode, (PyObject) null));
        frame.setline(79);
        frame.setlocal("setSymbolType", new PyFunction(frame.f_globals, Py.EmptyObjects, setSymbolTypeCode, (PyObject) null));
        frame.setline(83);
        frame.setlocal("setArgs", new PyFunction(frame.f_globals, Py.EmptyObjects, setArgsCode, (PyObject) null));
        frame.setline(88);
        frame.setlocal("setDebug", new PyFunction(frame.f_globals, Py.EmptyObjects, setDebugCode, (PyObject) null));
        frame.setline(91);
        frame.setlocal("__str__", new PyFunction(frame.f_globals, Py.EmptyObjects, strCode, (PyObject) null));
        // The returned locals mapping becomes the class namespace, so the eight names set above
        // become the class methods.
        return frame.getf_locals();
    }

    /**
     * Constructor: runs the base constructor first, then creates the ports and the initial output
     * state on self, which is local 0.
     */
    public PyObject __init__$2(PyFrame frame) {
        frame.setline(21);
        // Calls the base initializer explicitly, passing self as its argument.
        frame.getglobal("JPWrapper").invoke("__init__", frame.getlocal(0));

        frame.setline(22);
        frame.getlocal(0).__setattr__("debug", ZERO);

        frame.setline(24);
        // Each port gets self as owner, a name, a direction and None as the last argument; Y is
        // the only output.
        PyObject portY = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), NAME_Y, frame.getglobal("Port").__getattr__("OUT"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_Y", portY);

        frame.setline(25);
        PyObject portA = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), NAME_A, frame.getglobal("Port").__getattr__("IN"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_A", portA);

        frame.setline(26);
        PyObject portB = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), NAME_B, frame.getglobal("Port").__getattr__("IN"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_B", portB);

        frame.setline(27);
        // Wraps the three ports in a Java array typed by Port, in the order A, B, Y.
        PyObject ports = frame.getglobal("array").__call__(new PyList(new PyObject[] {frame.getlocal(0).__getattr__("port_A"), frame.getlocal(0).__getattr__("port_B"), frame.getlocal(0).__getattr__("port_Y")}), frame.getglobal("Port"));
        frame.getlocal(0).__setattr__("ports", ports);

        frame.setline(29);
        // next_Y and old_value start as two separate StdLogic1164 objects built from _U.
        PyObject nextY = frame.getglobal("StdLogic1164").__call__(frame.getglobal("StdLogic1164").__getattr__("_U"));
        frame.getlocal(0).__setattr__("next_Y", nextY);

        frame.setline(30);
        PyObject oldValue = frame.getglobal("StdLogic1164").__call__(frame.getglobal("StdLogic1164").__getattr__("_U"));
        frame.getlocal(0).__setattr__("old_value", oldValue);

        frame.setline(31);
        frame.getlocal(0).__setattr__("t_delay", T_DELAY);

        frame.setline(32);
        // The default symbol type is horizontal, which selects the horizontal resource in
        // getSymbolResourceName.
        frame.getlocal(0).__setattr__("symbol_type", HORIZONTAL);

        frame.setline(33);
        PyObject pyWriteArgs = frame.getlocal(0).__getattr__("symbol_type");
        // pyWriteArgs mirrors symbol_type; setSymbolType and setArgs keep the two attributes
        // equal.
        frame.getlocal(0).__setattr__("pyWriteArgs", pyWriteArgs);

        frame.setline(35);
        if (frame.getlocal(0).__getattr__("debug").__nonzero__()) {
            frame.setline(36);
            Py.println(frame.getlocal(0));
        }
        return Py.None;
    }

    /**
     * Fetches the simulator from the simulation control.
     */
    public PyObject elaborate$3(PyFrame frame) {
        // The argument, local 1, is only used in this debug print.
        frame.setline(39);
        if (frame.getlocal(0).__getattr__("debug").__nonzero__()) {
            frame.setline(40);
            Py.println(ELABORATE_PREFIX._add(frame.getglobal("str").__call__(frame.getlocal(1)))._add(CLOSE_PAREN));
        }

        frame.setline(42);
        // Stores the simulator on self during elaboration.
        PyObject simulator = frame.getglobal("jp_sim_control").invoke("getSimulator");
        frame.getlocal(0).__setattr__("simulator", simulator);
        return Py.None;
    }

    /**
     * Computes the next output: follows the inputs when they agree,
     * otherwise keeps the old value, then schedules the output event.
     */
    public PyObject evaluate$4(PyFrame frame) {
        frame.setline(46);
        if (frame.getlocal(0).__getattr__("debug").__nonzero__()) {
            frame.setline(47);
            Py.println(EVALUATE_PREFIX._add(frame.getglobal("str").__call__(frame.getlocal(1)))._add(CLOSE_PAREN));
        }

        frame.setline(49);
        // Local 2 holds the signal connected to Y; it is needed both for the None check and as the
        // target of the scheduled event.
        frame.setlocal(2, frame.getlocal(0).__getattr__("port_Y").invoke("getSignal"));

        frame.setline(51);
        // If Y has no signal, the method returns before reading the inputs or scheduling anything,
        // so next_Y and old_value stay unchanged.
        if (frame.getlocal(2)._eq(frame.getglobal("None")).__nonzero__()) {
            frame.setline(52);
            return Py.None;
        }

        frame.setline(54);
        // Local 3 and local 4 receive the input values through getValueOrU.
        frame.setlocal(3, frame.getlocal(0).__getattr__("port_A").invoke("getValueOrU"));

        frame.setline(55);
        frame.setlocal(4, frame.getlocal(0).__getattr__("port_B").invoke("getValueOrU"));

        frame.setline(56);
        if (frame.getlocal(0).__getattr__("debug").__nonzero__()) {
            frame.setline(57);
            Py.printComma(VALUE_NAMES);
            Py.printComma(frame.getlocal(3));
            Py.println(frame.getlocal(4));
        }

        frame.setline(59);
        // When A equals B, for example both high, the output follows them; when they differ, for
        // example A high and B low, the previous value is held, as in the class docstring table.
        if (frame.getlocal(3)._eq(frame.getlocal(4)).__nonzero__()) {
            frame.setline(60);
            // setToAnd on two equal values sets next_Y in place from them.
            frame.getlocal(0).__getattr__("next_Y").invoke("setToAnd", frame.getlocal(3), frame.getlocal(4));

            frame.setline(61);
            PyObject nextY = frame.getlocal(0).__getattr__("next_Y");
            // Records the new output as the held value, so a later unequal input pair repeats it;
            // both attributes then name the same object.
            frame.getlocal(0).__setattr__("old_value", nextY);
        } else {
            frame.setline(63);
            PyObject oldValue = frame.getlocal(0).__getattr__("old_value");
            // Unequal inputs rebind next_Y to the held value object, so the event below carries
            // the last value set while the inputs were equal, or the initial _U value if they
            // never were.
            frame.getlocal(0).__setattr__("next_Y", oldValue);
        }

        frame.setline(64);
        if (frame.getlocal(0).__getattr__("debug").__nonzero__()) {
            frame.setline(65);
            Py.printComma(NEXT_OLD_NAMES);
            Py.printComma(frame.getlocal(0).__getattr__("next_Y"));
            Py.println(frame.getlocal(0).__getattr__("old_value"));
        }

        frame.setline(67);
        // Calls the base method explicitly with self first, scheduling next_Y on Y's signal
        // t_delay after the current time, for output port Y.
        frame.getglobal("JPWrapper").invoke("scheduleEventAfter", new PyObject[] {frame.getlocal(0), frame.getlocal(2), frame.getlocal(0).__getattr__("t_delay"), frame.getlocal(0).__getattr__("next_Y"), frame.getlocal(0).__getattr__("port_Y")});
        return Py.None;
    }

    /**
     * Returns the name of the symbol resource.
     */
    public PyObject getSymbolResourceName$5(PyFrame frame) {
        frame.setline(71);
        // string.upper makes the match case-insensitive, so for example south or South both select
        // the SOUTH resource.
        if (frame.getglobal("string").invoke("upper", frame.getlocal(0).__getattr__("symbol_type"))._eq(SOUTH).__nonzero__()) {
            frame.setline(72);
            return SOUTH_RESOURCE;
        } else {
            frame.setline(73);
            if (frame.getglobal("string").invoke("upper", frame.getlocal(0).__getattr__("symbol_type"))._eq(NORTH).__nonzero__()) {
                frame.setline(74);
                return NORTH_RESOURCE;
            } else {
                frame.setline(76);
                // Any other symbol type, including the default horizontal, falls back to the
                // horizontal resource.
                return HORIZONTAL_RESOURCE;
            }
        }
    }

    /**
     * Sets the symbol type.
     */
    public PyObject setSymbolType$6(PyFrame frame) {
        frame.setline(80);
        // Stores the type, then copies it into pyWriteArgs so the two stay equal.
        frame.getlocal(0).__setattr__("symbol_type", frame.getlocal(1));

        frame.setline(81);
        PyObject pyWriteArgs = frame.getlocal(0).__getattr__("symbol_type");
        frame.getlocal(0).__setattr__("pyWriteArgs", pyWriteArgs);
        return Py.None;
    }

    /**
     * Set the <code>args</code> part of the symbol.
     */
    public PyObject setArgs$7(PyFrame frame) {
        frame.setline(85);
        // Sets both symbol_type and pyWriteArgs to the same argument, so the args string also
        // changes which symbol resource is returned.
        frame.getlocal(0).__setattr__("symbol_type", frame.getlocal(1));

        frame.setline(86);
        frame.getlocal(0).__setattr__("pyWriteArgs", frame.getlocal(1));
        return Py.None;
    }

    /**
     * Stores the given flag as-is; any truthy value turns on the debug prints and the long __str__
     * form.
     */
    public PyObject setDebug$8(PyFrame frame) {
        frame.setline(89);
        frame.getlocal(0).__setattr__("debug", frame.getlocal(1));
        return Py.None;
    }

    public PyObject __str__$9(PyFrame frame) {
        frame.setline(92);
        if (frame.getlocal(0).__getattr__("debug").__nonzero__()) {
            frame.setline(93);
            // In debug mode, lists Y, A, B, next_Y and t_delay, each converted with str and
            // separated by a comma and a newline.
            return DEBUG_STR_PREFIX._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("port_Y")))._add(SEPARATOR)._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("port_A")))._add(SEPARATOR)._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("port_B")))._add(SEPARATOR)._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("next_Y")))._add(SEPARATOR)._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("t_delay")));
        } else {
            frame.setline(99);
            // Otherwise returns the prefix followed by the result of getFullName.
            return STR_PREFIX._add(frame.getlocal(0).invoke("getFullName"));
        }
    }

    /**
     * Returns the module's code object, whose index 0 makes call_function run f$0.
     */
    public PyCode getMain() {
        return moduleCode;
    }

    /**
     * Maps the index stored in each code object to its Java method; the indices 0 to 9 match the
     * last argument of the Py.newCode calls in the static block.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index) {
            case 0:
                return f$0(frame);
            case 1:
                return Muller$1(frame);
            case 2:
                return __init__$2(frame);
            case 3:
                return elaborate$3(frame);
            case 4:
                return evaluate$4(frame);
            case 5:
                return getSymbolResourceName$5(frame);
            case 6:
                return setSymbolType$6(frame);
            case 7:
                return setArgs$7(frame);
            case 8:
                return setDebug$8(frame);
            case 9:
                return __str__$9(frame);
            default:
                // Any index outside 0 to 9 returns null.
                return null;
        }
    }
    /**
     * Code objects for the module, the class body and the eight methods, all created in the static
     * block below.
     */
    static final PyCode moduleCode;
    static final PyCode classBodyCode;
    static final PyCode initCode;
    static final PyCode elaborateCode;
    static final PyCode evaluateCode;
    static final PyCode getSymbolResourceNameCode;
    static final PyCode setSymbolTypeCode;
    static final PyCode setArgsCode;
    static final PyCode setDebugCode;
    static final PyCode strCode;
    static {
        // Variable names for the module body, matching the names f$0 sets with setlocal.
        String[] moduleVarNames = new String[8];
        moduleVarNames[0] = "string";
        moduleVarNames[1] = "jp_sim_control";
        moduleVarNames[2] = "JPWrapper";
        moduleVarNames[3] = "PortStdLogic1164";
        moduleVarNames[4] = "StdLogic1164";
        moduleVarNames[5] = "Port";
        moduleVarNames[6] = "array";
        moduleVarNames[7] = "Muller";
        moduleCode = Py.newCode(0, moduleVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "?", 0, false, false, instance, 0);

        String[] classVarNames = new String[8];
        classVarNames[0] = "__init__";
        classVarNames[1] = "elaborate";
        classVarNames[2] = "evaluate";
        classVarNames[3] = "getSymbolResourceName";
        classVarNames[4] = "setSymbolType";
        classVarNames[5] = "setArgs";
        classVarNames[6] = "setDebug";
        classVarNames[7] = "__str__";
        // The class-body code gets index 1, so Py.makeClass in f$0 runs Muller$1 to fill the class
        // namespace.
        classBodyCode = Py.newCode(0, classVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "Muller", 11, false, false, instance, 1);

        String[] initVarNames = new String[1];
        initVarNames[0] = "self";
        // The first argument of Py.newCode is the parameter count: 1 for self alone, 2 for methods
        // that also take one argument.
        initCode = Py.newCode(1, initVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "__init__", 20, false, false, instance, 2);

        String[] elaborateVarNames = new String[2];
        elaborateVarNames[0] = "self";
        elaborateVarNames[1] = "arg";
        elaborateCode = Py.newCode(2, elaborateVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "elaborate", 38, false, false, instance, 3);

        String[] evaluateVarNames = new String[5];
        evaluateVarNames[0] = "self";
        evaluateVarNames[1] = "arg";
        evaluateVarNames[2] = "signal_Y";
        evaluateVarNames[3] = "value_A";
        evaluateVarNames[4] = "value_B";
        // evaluate takes two parameters, but its name array also holds three locals, signal_Y,
        // value_A and value_B, which are slots 2 to 4 in evaluate$4.
        evaluateCode = Py.newCode(2, evaluateVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "evaluate", 45, false, false, instance, 4);

        String[] getSymbolResourceNameVarNames = new String[1];
        getSymbolResourceNameVarNames[0] = "self";
        getSymbolResourceNameCode = Py.newCode(1, getSymbolResourceNameVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "getSymbolResourceName", 70, false, false, instance, 5);

        String[] setSymbolTypeVarNames = new String[2];
        setSymbolTypeVarNames[0] = "self";
        setSymbolTypeVarNames[1] = "type";
        setSymbolTypeCode = Py.newCode(2, setSymbolTypeVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "setSymbolType", 79, false, false, instance, 6);

        String[] setArgsVarNames = new String[2];
        setArgsVarNames[0] = "self";
        setArgsVarNames[1] = "s";
        setArgsCode = Py.newCode(2, setArgsVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "setArgs", 83, false, false, instance, 7);

        String[] setDebugVarNames = new String[2];
        setDebugVarNames[0] = "self";
        setDebugVarNames[1] = "debug";
        setDebugCode = Py.newCode(2, setDebugVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "setDebug", 88, false, false, instance, 8);

        String[] strVarNames = new String[1];
        strVarNames[0] = "self";
        strCode = Py.newCode(1, strVarNames, "/home/user/devel/hades/./jpshell/module/objects/Muller.py", "__str__", 91, false, false, instance, 9);
    }

}
