/*
 * Defines, on the Jython runtime, a Python module whose Delay class subclasses JPWrapper and has
 * one input port A and one output port Y. The static block builds six PyCode objects, each tagged
 * with an index that call_function maps back to one Java method here, and getMain hands the module
 * code to the runtime. Running the module body imports its dependencies and builds Delay from the
 * class body, which binds four functions. An instance needs __init__ to run before evaluate,
 * because evaluate reads port_A, port_Y and t_delay set there. evaluate then schedules A's current
 * value onto Y's signal after t_delay.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFloat;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class Delay$py extends PyFunctionTable implements PyRunnable {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * passes it to every Py.newCode as the table to call back into.
     */
    static final Delay$py instance = new Delay$py();
    static final PyString PORT_Y_NAME = Py.newString("Y");
    static final PyString SYMBOL_RESOURCE_NAME =
        Py.newString("/hades/jpshell/module/objects/Delay.sym");
    static final PyString PORT_A_NAME = Py.newString("A");
    static final PyString FILE_NAME =
        Py.newString("/home/user/devel/hades/./jpshell/module/objects/Delay.py");
    /**
     * Shared default delay that __init__ stores on each instance as t_delay.
     */
    static final PyFloat T_DELAY = Py.newFloat(1.0E-5);
    static final PyCode moduleCode;
    static final PyCode classCode;
    static final PyCode initCode;
    static final PyCode elaborateCode;
    static final PyCode evaluateCode;
    static final PyCode symbolResourceNameCode;

    public Delay$py() {
    }

    public PyCode getMain() {
        return moduleCode;
    }

    // Dispatches a code object's function index to its Java body.
    public PyObject call_function(int id, PyFrame frame) {
        // Each case index matches the last argument given to Py.newCode in the static block, and
        // an index with no case yields null.
        switch (id) {
        case 0:
            return f$0(frame);
        case 1:
            return Delay$1(frame);
        case 2:
            return __init__$2(frame);
        case 3:
            return elaborate$3(frame);
        case 4:
            return evaluate$4(frame);
        case 5:
            return getSymbolResourceName$5(frame);
        default:
            return null;
        }
    }

    /**
     * Module body: sets __file__ first, then binds each imported name into the module namespace,
     * then creates the class.
     */
    public PyObject f$0(PyFrame frame) {
        frame.setglobal("__file__", FILE_NAME);
        frame.setline(1);
        frame.setlocal("string", imp.importOne("string", frame));
        frame.setline(2);
        frame.setlocal("jp_sim_control", imp.importOne("jp_sim_control", frame));
        frame.setline(3);
        String[] importNames = new String[] {"JPWrapper"};
        frame.setlocal("JPWrapper", imp.importFrom("hades.jpshell", importNames, frame)[0]);
        frame.setline(4);
        importNames = new String[] {"PortStdLogic1164", "StdLogic1164"};
        PyObject[] imported = imp.importFrom("hades.models", importNames, frame);
        frame.setlocal("PortStdLogic1164", imported[0]);
        frame.setlocal("StdLogic1164", imported[1]);
        frame.setline(5);
        importNames = new String[] {"Port"};
        frame.setlocal("Port", imp.importFrom("hades.simulator", importNames, frame)[0]);
        frame.setline(6);
        importNames = new String[] {"array"};
        frame.setlocal("array", imp.importFrom("jarray", importNames, frame)[0]);
        frame.setline(8);
        // JPWrapper is the only base; Py.makeClass runs classCode (index 1, Delay$1) to fill the
        // class namespace.
        frame.setlocal("Delay", Py.makeClass("Delay", new PyObject[] {frame.getname("JPWrapper")},
                classCode, null));
        return Py.None;
    }

    /**
     * Class body: each function shares the module globals and has no default arguments, and the
     * returned locals become the class attributes.
     */
    public PyObject Delay$1(PyFrame frame) {
        frame.setline(10);
        frame.setlocal("__init__",
                new PyFunction(frame.f_globals, Py.EmptyObjects, initCode, (PyObject) null));
        frame.setline(17);
        frame.setlocal("elaborate",
                new PyFunction(frame.f_globals, Py.EmptyObjects, elaborateCode, (PyObject) null));
        frame.setline(20);
        frame.setlocal("evaluate",
                new PyFunction(frame.f_globals, Py.EmptyObjects, evaluateCode, (PyObject) null));
        frame.setline(28);
        frame.setlocal("getSymbolResourceName",
                new PyFunction(frame.f_globals, Py.EmptyObjects, symbolResourceNameCode, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Local 0 is self; the base __init__ is called through the class before any port is created
     * with self as its owner.
     */
    public PyObject __init__$2(PyFrame frame) {
        frame.setline(11);
        frame.getglobal("JPWrapper").invoke("__init__", frame.getlocal(0));
        frame.setline(12);
        PyObject __tmp_a = frame
                .getglobal("PortStdLogic1164")
                .__call__(frame.getlocal(0), PORT_A_NAME,
                        frame.getglobal("Port").__getattr__("IN"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_A", __tmp_a);
        frame.setline(13);
        PyObject __tmp_y = frame
                .getglobal("PortStdLogic1164")
                .__call__(frame.getlocal(0), PORT_Y_NAME,
                        frame.getglobal("Port").__getattr__("OUT"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_Y", __tmp_y);
        frame.setline(14);
        // Builds a Port-typed array holding port A then port Y, in that order, from the attributes
        // just set.
        PyObject __tmp_ports = frame.getglobal("array").__call__(
                new PyList(new PyObject[] {frame.getlocal(0).__getattr__("port_A"),
                        frame.getlocal(0).__getattr__("port_Y")}), frame.getglobal("Port"));
        frame.getlocal(0).__setattr__("ports", __tmp_ports);
        frame.setline(15);
        frame.getlocal(0).__setattr__("t_delay", T_DELAY);
        return Py.None;
    }

    /**
     * The second argument, arg, is not read; the simulator reference is only stored on self.
     */
    public PyObject elaborate$3(PyFrame frame) {
        frame.setline(18);
        PyObject __tmp_simulator = frame.getglobal("jp_sim_control").invoke("getSimulator");
        frame.getlocal(0).__setattr__("simulator", __tmp_simulator);
        return Py.None;
    }

    /**
     * Locals 2 and 3 are the slots named signal_Y and value_A in evaluateCode.
     */
    public PyObject evaluate$4(PyFrame frame) {
        frame.setline(21);
        PyObject __tmp_signal_Y = frame.getlocal(0).__getattr__("port_Y").invoke("getSignal");
        frame.setlocal(2, __tmp_signal_Y);
        frame.setline(22);
        // When Y's signal is None, nothing is scheduled and the call returns early, so port A is
        // never read.
        if (frame.getlocal(2)._eq(frame.getglobal("None")).__nonzero__()) {
            frame.setline(23);
            return Py.None;
        }
        frame.setline(25);
        PyObject __tmp_value_A = frame.getlocal(0).__getattr__("port_A").invoke("getValueOrU");
        frame.setlocal(3, __tmp_value_A);
        frame.setline(26);
        // Unbound call through the class with self passed first, then Y's signal, the instance's
        // t_delay, A's value and port Y.
        frame.getglobal("JPWrapper").invoke("scheduleEventAfter", new PyObject[] {
                frame.getlocal(0), frame.getlocal(2), frame.getlocal(0).__getattr__("t_delay"),
                frame.getlocal(3), frame.getlocal(0).__getattr__("port_Y")});
        return Py.None;
    }

    public PyObject getSymbolResourceName$5(PyFrame frame) {
        frame.setline(29);
        return SYMBOL_RESOURCE_NAME;
    }

    static {
        // Each names array lists the code object's argument and local names in order, and the
        // first Py.newCode argument is the argument count.
        String[] __names__ = new String[] {"string", "jp_sim_control", "JPWrapper",
                "PortStdLogic1164", "StdLogic1164", "Port", "array", "Delay"};
        moduleCode = Py.newCode(0, __names__,
                "/home/user/devel/hades/./jpshell/module/objects/Delay.py", "?", 0,
                false, false, instance, 0);
        __names__ = new String[] {"__init__", "elaborate", "evaluate", "getSymbolResourceName"};
        classCode = Py.newCode(0, __names__,
                "/home/user/devel/hades/./jpshell/module/objects/Delay.py", "Delay", 8,
                false, false, instance, 1);
        __names__ = new String[] {"self"};
        initCode = Py.newCode(1, __names__,
                "/home/user/devel/hades/./jpshell/module/objects/Delay.py", "__init__", 10,
                false, false, instance, 2);
        // elaborate takes two arguments, self and arg; evaluate also takes two, and its two extra
        // names are locals.
        __names__ = new String[] {"self", "arg"};
        elaborateCode = Py.newCode(2, __names__,
                "/home/user/devel/hades/./jpshell/module/objects/Delay.py", "elaborate", 17,
                false, false, instance, 3);
        __names__ = new String[] {"self", "arg", "signal_Y", "value_A"};
        // Index 4 routes calls of this code object to evaluate$4 through call_function.
        evaluateCode = Py.newCode(2, __names__,
                "/home/user/devel/hades/./jpshell/module/objects/Delay.py", "evaluate", 20,
                false, false, instance, 4);
        __names__ = new String[] {"self"};
        symbolResourceNameCode = Py.newCode(1, __names__,
                "/home/user/devel/hades/./jpshell/module/objects/Delay.py", "getSymbolResourceName", 28,
                false, false, instance, 5);
    }
}
