/*
 * Defines a plain Python class Stimuli, with no base class, that holds a pin, a value and a time
 * set by its constructor. The module body builds the class from its class body, which binds the
 * constructor, three getters and __str__. call_function runs each of these by the index set in the
 * static block. The getters return the stored attributes unchanged, and __str__ joins their str
 * forms into one line of text.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;

public class Stimuli$py extends PyFunctionTable implements PyRunnable {
    /**
     * Shared table that every code object built in the static block refers back to.
     */
    static final Stimuli$py INSTANCE = new Stimuli$py();
    static final PyString FILE_PATH = Py.newString("/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py");
    /**
     * Pieces of the __str__ text. They are joined in the order: open, pin, value separator, value,
     * time separator, time, close.
     */
    static final PyString STR_OPEN = Py.newString("Stimuli( pin=");
    static final PyString STR_TIME_SEP = Py.newString(", time=");
    static final PyString STR_CLOSE = Py.newString(")");
    static final PyString STR_VALUE_SEP = Py.newString(", value=");
    static final PyCode moduleBody;
    static final PyCode classBody;
    static final PyCode constructor;
    static final PyCode getPin$3;
    static final PyCode getValue$4;
    static final PyCode getTime$5;
    static final PyCode __str__$6;

    /**
     * Makes Stimuli with an empty base list and binds it as a module name.
     */
    public PyObject f$0(PyFrame frame) {
        frame.setglobal("__file__", FILE_PATH);
        frame.setline(1);
        PyObject stimuliClass = Py.makeClass("Stimuli", Py.EmptyObjects, classBody, null);
        frame.setlocal("Stimuli", stimuliClass);
        return Py.None;
    }

    /**
     * Wraps each code object in a PyFunction with no defaults; the locals it returns become the
     * class attributes.
     */
    public PyObject Stimuli$1(PyFrame frame) {
        frame.setline(2);
        PyObject function = new PyFunction(frame.f_globals, Py.EmptyObjects, constructor, (PyObject) null);
        frame.setlocal("__init__", function);
        frame.setline(7);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, getPin$3, (PyObject) null);
        frame.setlocal("getPin", function);
        frame.setline(10);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, getValue$4, (PyObject) null);
        frame.setlocal("getValue", function);
        frame.setline(13);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, getTime$5, (PyObject) null);
        frame.setlocal("getTime", function);
        frame.setline(16);
        function = new PyFunction(frame.f_globals, Py.EmptyObjects, __str__$6, (PyObject) null);
        frame.setlocal("__str__", function);
        return frame.getf_locals();
    }

    /**
     * Stores the three arguments as given, with no checks, so any object, None included, is
     * accepted.
     */
    public PyObject __init__$2(PyFrame frame) {
        frame.setline(3);
        frame.getlocal(0).__setattr__("pin", frame.getlocal(1));
        frame.setline(4);
        frame.getlocal(0).__setattr__("value", frame.getlocal(2));
        frame.setline(5);
        frame.getlocal(0).__setattr__("time", frame.getlocal(3));
        return Py.None;
    }

    /**
     * Each getter returns the attribute set in __init__, or whatever was assigned to it
     * afterwards.
     */
    public PyObject getPin$3(PyFrame frame) {
        frame.setline(8);
        return frame.getlocal(0).__getattr__("pin");
    }

    public PyObject getValue$4(PyFrame frame) {
        frame.setline(11);
        return frame.getlocal(0).__getattr__("value");
    }

    public PyObject getTime$5(PyFrame frame) {
        frame.setline(14);
        return frame.getlocal(0).__getattr__("time");
    }

    /**
     * Calls the global str on each attribute and concatenates the parts. Example: pin 'a', value 1
     * and time 5 give 'Stimuli( pin=a, value=1, time=5)'.
     */
    public PyObject __str__$6(PyFrame frame) {
        frame.setline(17);
        return STR_OPEN._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("pin")))._add(STR_VALUE_SEP)._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("value")))._add(STR_TIME_SEP)._add(frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("time")))._add(STR_CLOSE);
    }

    public PyCode getMain() {
        return moduleBody;
    }

    /**
     * Maps indices 0 to 6 to the methods; an unknown index yields null.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index) {
            case 0:
                return this.f$0(frame);
            case 1:
                return this.Stimuli$1(frame);
            case 2:
                return this.__init__$2(frame);
            case 3:
                return this.getPin$3(frame);
            case 4:
                return this.getValue$4(frame);
            case 5:
                return this.getTime$5(frame);
            case 6:
                return this.__str__$6(frame);
            default:
                return null;
        }
    }

    static {
        // Each code object gets its argument count, its frame slot names and its call_function
        // index. The constructor's count is 4 because self is included.
        String[] _names;
        _names = new String[]{"Stimuli"};
        moduleBody = Py.newCode(0, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "?", 0, false, false, INSTANCE, 0);
        _names = new String[]{"__init__", "getPin", "getValue", "getTime", "__str__"};
        classBody = Py.newCode(0, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "Stimuli", 1, false, false, INSTANCE, 1);
        _names = new String[]{"self", "pin", "value", "time"};
        constructor = Py.newCode(4, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "__init__", 2, false, false, INSTANCE, 2);
        _names =  new String[]{"self"};
        getPin$3 = Py.newCode(1, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "getPin", 7, false, false, INSTANCE, 3);
        _names= new String[]{"self"};
        getValue$4 = Py.newCode(1, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "getValue", 10, false, false, INSTANCE, 4);
        _names =new String[]{"self"};
        getTime$5 = Py.newCode(1, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "getTime", 13, false, false, INSTANCE, 5);
        _names = new String[]{"self"};
        __str__$6 = Py.newCode(1, _names, "/home/dev/devel/hades/./jpshell/module/objects/Stimuli.py", "__str__", 16, false, false, INSTANCE, 6);
    }
}
