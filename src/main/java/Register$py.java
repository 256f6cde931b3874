/*
 * Defines a Python class Register, derived from JPWrapper, as a storage element with three inputs
 * (C, P, A) and three outputs (dC, dP, Y), run through the Jython runtime. Running the module body
 * imports its helpers and then builds the class from the class body, which binds four methods.
 * call_function routes each code object to its Java method by the index given in the static block.
 * An instance is set up by __init__, gets its simulator in elaborate, and then has evaluate called
 * for each event. An event from C loads A into register_value when C reads 1, and an event from P
 * drives Y with the stored value when P reads 1. Each of these events also passes its input on to
 * dC or dP after t_delay.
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

public class Register$py extends PyFunctionTable implements PyRunnable {
    /**
     * Single shared table; each PyCode built in the static block points back to it so that
     * call_function can run the matching method.
     */
    static final Register$py INSTANCE = new Register$py();
    static final PyString STR_Y = Py.newString("Y");
    static final PyString STR_P = Py.newString("P");
    static final PyString STR_C = Py.newString("C");
    static final PyString STR_A = Py.newString("A");
    static final PyString FILE_PATH = Py.newString("/home/dev/devel/hades/./jpshell/module/objects/Register.py");
    static final PyString STR_DP = Py.newString("dP");
    static final PyString STR_DC = Py.newString("dC");
    static final PyString SYMBOL_RESOURCE_NAME = Py.newString("/hades/jpshell/module/objects/Register.sym");
    /**
     * Delay given to every event this class schedules; __init__ stores it on each instance as
     * t_delay.
     */
    static final PyFloat DELAY = Py.newFloat(1.0E-5);
    /**
     * Filled in by the static block; each code object holds an index that call_function maps back
     * to one of the methods below.
     */
    static final PyCode moduleBody;
    static final PyCode classBody;
    static final PyCode constructor;
    static final PyCode elaborate$3;
    static final PyCode evaluate$4;
    static final PyCode getSymbolResourceName$5;

    /**
     * Binds the imports as module names, then makes Register with JPWrapper as its only base, so
     * the JPWrapper import must succeed first.
     */
    public PyObject f$0(PyFrame frame) {
        frame.setglobal("__file__", FILE_PATH);
        frame.setline(1);
        frame.setlocal("string", imp.importOne("string", frame));
        frame.setline(2);
        frame.setlocal("jp_sim_control", imp.importOne("jp_sim_control", frame));
        frame.setline(3);
        String[] importNames = new String[]{"JPWrapper"};
        frame.setlocal("JPWrapper", imp.importFrom("hades.jpshell", importNames, frame)[0]);
        frame.setline(4);
        importNames = new String[]{"PortStdLogic1164", "StdLogic1164"};
        PyObject[] imported = imp.importFrom("hades.models", importNames, frame);
        frame.setlocal("PortStdLogic1164", imported[0]);
        frame.setlocal("StdLogic1164", imported[1]);
        frame.setline(5);
        importNames = new String[]{"Port"};
        frame.setlocal("Port", imp.importFrom("hades.simulator", importNames, frame)[0]);
        frame.setline(6);
        importNames = new String[]{"array"};
        frame.setlocal("array", imp.importFrom("jarray", importNames, frame)[0]);
        frame.setline(8);
        // classBody runs Register$1, and the locals it returns become the class attributes.
        PyObject registerClass = Py.makeClass("Register", new PyObject[]{frame.getname("JPWrapper")}, classBody, null);
        frame.setlocal("Register", registerClass);
        return Py.None;
    }

    /**
     * Wraps each method code object in a PyFunction with no defaults, then returns the namespace
     * that makeClass turns into the class.
     */
    public PyObject Register$1(PyFrame frame) {
        frame.setline(10);
        PyObject function = new PyFunction(frame.f_globals, Py.EmptyObjects, constructor, (PyObject) null);
        frame.setlocal("__init__", function);
        frame.setline(25);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, elaborate$3, (PyObject) null);
        frame.setlocal("elaborate", function);
        frame.setline(29);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, evaluate$4, (PyObject) null);
        frame.setlocal("evaluate", function);
        frame.setline(63);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, getSymbolResourceName$5, (PyObject) null);
        frame.setlocal("getSymbolResourceName", function);
        return frame.getf_locals();
    }

    /**
     * Runs the JPWrapper constructor on self first, then creates six ports owned by self, three IN
     * and three OUT, each built with None as its last argument.
     */
    public PyObject __init__$2(PyFrame frame) {
        frame.setline(11);
        frame.getglobal("JPWrapper").invoke("__init__", frame.getlocal(0));

        PyObject value;
        frame.setline(12);
        value = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), STR_C, frame.getglobal("Port").__getattr__("IN"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_C", value);

        frame.setline(13);
        value = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), STR_P, frame.getglobal("Port").__getattr__("IN"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_P", value);

        frame.setline(14);
        value = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), STR_A, frame.getglobal("Port").__getattr__("IN"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_A", value);

        frame.setline(15);
        value = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), STR_DC, frame.getglobal("Port").__getattr__("OUT"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_dC", value);

        frame.setline(16);
        value = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), STR_DP, frame.getglobal("Port").__getattr__("OUT"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_dP", value);

        frame.setline(17);
        value = frame.getglobal("PortStdLogic1164").__call__(frame.getlocal(0), STR_Y, frame.getglobal("Port").__getattr__("OUT"), frame.getglobal("None"));
        frame.getlocal(0).__setattr__("port_Y", value);

        frame.setline(19);
        // Collects the ports into a Java array typed Port, in the order C, P, A, dC, dP, Y.
        value = frame.getglobal("array").__call__(new PyList(new PyObject[]{frame.getlocal(0).__getattr__("port_C"), frame.getlocal(0).__getattr__("port_P"), frame.getlocal(0).__getattr__("port_A"), frame.getlocal(0).__getattr__("port_dC"), frame.getlocal(0).__getattr__("port_dP"), frame.getlocal(0).__getattr__("port_Y")}), frame.getglobal("Port"));
        frame.getlocal(0).__setattr__("ports", value);

        frame.setline(20);
        frame.getlocal(0).__setattr__("t_delay", DELAY);

        frame.setline(21);
        // The stored value starts at the _U level of StdLogic1164, so if P fires before any load
        // on C, Y is driven with that starting value.
        value = frame.getglobal("StdLogic1164").__call__(frame.getglobal("StdLogic1164").__getattr__("_U"));
        frame.getlocal(0).__setattr__("register_value", value);
        return Py.None;
    }

    /**
     * Fetches the simulator from jp_sim_control and keeps it on self; the arg parameter is not
     * used.
     */
    public PyObject elaborate$3(PyFrame frame) {
        frame.setline(26);
        PyObject simulator = frame.getglobal("jp_sim_control").invoke("getSimulator");
        frame.getlocal(0).__setattr__("simulator", simulator);
        return Py.None;
    }

    /**
     * Handles one event, held in local 1. The source signal of that event is compared with each
     * input port's signal to tell which input changed. Locals 2 to 7 follow the names array for
     * evaluate in the static block, so reordering that array breaks these getlocal indices.
     */
    public PyObject evaluate$4(PyFrame frame) {
        frame.setline(30);
        // changes on the data input alone do nothing; A is only sampled on C
        if (frame.getlocal(1).invoke("getSource").invoke("getSignal")._eq(frame.getlocal(0).__getattr__("port_A").invoke("getSignal")).__nonzero__()) {
            frame.setline(31);
            return Py.None;
        } else {
            frame.setline(35);
            PyObject value = frame.getlocal(0).__getattr__("port_Y").invoke("getSignal");
            frame.setlocal(2, value);
            frame.setline(36);
            value = frame.getlocal(0).__getattr__("port_dC").invoke("getSignal");
            frame.setlocal(3, value);
            frame.setline(37);
            value = frame.getlocal(0).__getattr__("port_dP").invoke("getSignal");
            frame.setlocal(4, value);
            frame.setline(39);
            // Only Y is checked here. With no signal on Y, the whole event is dropped, even one
            // from C or P, so dC and dP are not updated either.
            if (frame.getlocal(2)._eq(frame.getglobal("None")).__nonzero__()) {
                frame.setline(40);
                return Py.None;
            } else {
                frame.setline(42);
                // C branch: value_C is read through getValueOrU. When is_1 holds, A is read and a
                // copy of it replaces register_value.
                if (frame.getlocal(1).invoke("getSource").invoke("getSignal")._eq(frame.getlocal(0).__getattr__("port_C").invoke("getSignal")).__nonzero__()) {
                    frame.setline(43);
                    value = frame.getlocal(0).__getattr__("port_C").invoke("getValueOrU");
                    frame.setlocal(5, value);
                    frame.setline(45);
                    if (frame.getlocal(5).invoke("is_1").__nonzero__()) {
                        frame.setline(46);
                        value = frame.getlocal(0).__getattr__("port_A").invoke("getValueOrU");
                        frame.setlocal(6, value);
                        frame.setline(48);
                        value = frame.getlocal(6).invoke("copy");
                        frame.getlocal(0).__setattr__("register_value", value);
                    }

                    frame.setline(50);
                    // Runs for every C event whatever its level, so dC follows C after t_delay.
                    // The unbound JPWrapper call passes self explicitly. Example: C goes to 1
                    // while A holds 0, so register_value becomes 0 and dC is scheduled to 1.
                    frame.getglobal("JPWrapper").invoke("scheduleEventAfter", new PyObject[]{frame.getlocal(0), frame.getlocal(3), frame.getlocal(0).__getattr__("t_delay"), frame.getlocal(5), frame.getlocal(0).__getattr__("port_dC")});
                }

                frame.setline(54);
                // The P branch is not an else of the C branch. An event whose source signal
                // matched both C and P would take both paths, C first and then P.
                if (frame.getlocal(1).invoke("getSource").invoke("getSignal")._eq(frame.getlocal(0).__getattr__("port_P").invoke("getSignal")).__nonzero__()) {
                    frame.setline(55);
                    value = frame.getlocal(0).__getattr__("port_P").invoke("getValueOrU");
                    frame.setlocal(7, value);
                    frame.setline(57);
                    if (frame.getlocal(7).invoke("is_1").__nonzero__()) {
                        frame.setline(59);
                        // Drives Y with the value stored at the last load on C, not with A's
                        // current value. Example: 0 is loaded on C, then A changes to 1; P at 1
                        // still puts 0 on Y.
                        frame.getglobal("JPWrapper").invoke("scheduleEventAfter", new PyObject[]{frame.getlocal(0), frame.getlocal(2), frame.getlocal(0).__getattr__("t_delay"), frame.getlocal(0).__getattr__("register_value"), frame.getlocal(0).__getattr__("port_Y")});
                    }

                    frame.setline(60);
                    // Passes the P level on to dP after t_delay for every P event, whether or not
                    // Y was driven.
                    frame.getglobal("JPWrapper").invoke("scheduleEventAfter", new PyObject[]{frame.getlocal(0), frame.getlocal(4), frame.getlocal(0).__getattr__("t_delay"), frame.getlocal(7), frame.getlocal(0).__getattr__("port_dP")});
                }

                return Py.None;
            }
        }
    }

    /**
     * Returns the fixed symbol resource name held in SYMBOL_RESOURCE_NAME.
     */
    public PyObject getSymbolResourceName$5(PyFrame frame) {
        frame.setline(64);
        return SYMBOL_RESOURCE_NAME;
    }

    /**
     * Entry point used when the module runs: the code object for f$0.
     */
    public PyCode getMain() {
        return moduleBody;
    }

    /**
     * Dispatches by the index fixed in each Py.newCode call, 0 to 5; any other index returns null.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index) {
            case 0:
                return this.f$0(frame);
            case 1:
                return this.Register$1(frame);
            case 2:
                return this.__init__$2(frame);
            case 3:
                return this.elaborate$3(frame);
            case 4:
                return this.evaluate$4(frame);
            case 5:
                return this.getSymbolResourceName$5(frame);
            default:
                return null;
        }
    }

    static {
        // For each code object, the first argument is the argument count, the names array lists
        // the arguments and then the locals in frame slot order, and the last argument is the
        // call_function index.
        String[] _names;
        _names = new String[]{"string", "jp_sim_control", "JPWrapper", "PortStdLogic1164", "StdLogic1164", "Port", "array", "Register"};
        moduleBody = Py.newCode(0, _names, "/home/dev/devel/hades/./jpshell/module/objects/Register.py", "?", 0, false, false, INSTANCE, 0);
        _names = new String[]{"__init__", "elaborate", "evaluate", "getSymbolResourceName"};
        classBody = Py.newCode(0, _names, "/home/dev/devel/hades/./jpshell/module/objects/Register.py", "Register", 8, false, false, INSTANCE, 1);
        _names =new String[]{"self"};
        constructor = Py.newCode(1, _names, "/home/dev/devel/hades/./jpshell/module/objects/Register.py", "__init__", 10, false, false, INSTANCE, 2);
        _names = new String[]{"self", "arg"};
        elaborate$3 = Py.newCode(2, _names, "/home/dev/devel/hades/./jpshell/module/objects/Register.py", "elaborate", 25, false, false, INSTANCE, 3);
        // evaluate takes self and arg; the six names after them become slots 2 to 7, which
        // evaluate$4 reads with getlocal.
        _names = new String[]{"self", "arg", "signal_Y", "signal_dC", "signal_dP", "value_C", "value_A", "value_P"};
        evaluate$4 = Py.newCode(2, _names, "/home/dev/devel/hades/./jpshell/module/objects/Register.py", "evaluate", 29, false, false, INSTANCE, 4);
        _names = new String[]{"self"};
        getSymbolResourceName$5 = Py.newCode(1, _names, "/home/dev/devel/hades/./jpshell/module/objects/Register.py", "getSymbolResourceName", 63, false, false, INSTANCE, 5);
    }
}
