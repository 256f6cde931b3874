/*
 * Builds a Python module that defines a Micropipeline class, which places Muller elements,
 * inverters and I/O pins on a schematic and wires them together. The class is a PyFunctionTable:
 * each code object made in the static block routes back through call_function to one body method.
 * Running the module code from getMain imports the helpers and builds the class.
 * Micropipeline(length, x, y) lays out one step, adds an input and an output pin, appends further
 * steps 10800 units apart, closes the chain with a final Muller/inverter pair and pins, then
 * initialises the editor's signals. Later connections find earlier wires and components by the
 * exact coordinates at which they were placed, so offsets shared across the methods must stay
 * consistent.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class Micropipeline$py extends PyFunctionTable implements PyRunnable {
    /**
     * Single table passed to every Py.newCode call, so each code object calls back into
     * call_function on this object.
     */
    static final Micropipeline$py instance = new Micropipeline$py();
    /**
     * Layout offsets in schematic units; the names do not match their use, e.g. DY_A (1200) is
     * added to x as often as to y.
     */
    static final PyInteger DX_A = Py.newInteger(600);
    /**
     * Horizontal pitch between consecutive steps built by __init__.
     */
    static final PyInteger SHIFT_INIT = Py.newInteger(10800);
    static final PyString SIGNAL_Y = Py.newString("Y");
    static final PyInteger DY_A = Py.newInteger(1200);
    static final PyInteger DX_C = Py.newInteger(1800);
    static final PyString FILE_PATH = Py.newString("/home/devuser/devel/hades/./jpshell/module/objects/Micropipeline.py");
    static final PyString SIGNAL_B = Py.newString("B");
    static final PyString SIGNAL_A = Py.newString("A");
    /**
     * Vertical offset of a step's second Muller/inverter pair.
     */
    static final PyInteger STEP_Y = Py.newInteger(4800);
    static final PyString NORTH = Py.newString("NORTH");
    /**
     * Horizontal distance from a Muller to its inverter, and from a step's first pair to its
     * second.
     */
    static final PyInteger STEP_X = Py.newInteger(5400);
    static final PyString SEPARATOR = Py.newString(", ");
    static final PyString CLOSE_PAREN = Py.newString(")");
    static final PyInteger DY_B = Py.newInteger(6000);
    static final PyString SOUTH = Py.newString("SOUTH");
    static final PyInteger DX_B = Py.newInteger(6600);
    /**
     * Passed as the mirror keyword to addComponentWithSymbol.
     */
    static final PyString ORIENT_X = Py.newString("@X");
    static final PyString POINT_PREFIX = Py.newString("Point(");
    static final PyInteger ONE = Py.newInteger(1);
    static final PyInteger ZERO = Py.newInteger(0);
    static final PyCode moduleCode;
    static final PyCode classCode;
    static final PyCode initCode;
    static final PyCode createOneStepCode;
    static final PyCode createMullerInvPairCode;

    static {
        String[] moduleNames = new String[5];
        moduleNames[0] = "Point";
        moduleNames[1] = "Ipin";
        moduleNames[2] = "Opin";
        moduleNames[3] = "Inv";
        moduleNames[4] = "Micropipeline";
        // Index 0 makes call_function run f$0 as the module body.
        moduleCode = Py.newCode(0, moduleNames, "/home/devuser/devel/hades/./jpshell/module/objects/Micropipeline.py", "?", 0, false, false, instance, 0);
        String[] classNames = new String[3];
        classNames[0] = "__init__";
        classNames[1] = "_createOneStep";
        classNames[2] = "_createMullerInvPair";
        // Index 1 routes to Micropipeline$1, the class body.
        classCode = Py.newCode(0, classNames, "/home/devuser/devel/hades/./jpshell/module/objects/Micropipeline.py", "Micropipeline", 13, false, false, instance, 1);

        // The first argcount names are parameters, and each name's array position is the local
        // slot used by getlocal/setlocal, so slot 2 is x, 4 is s, 5 is r_shift and 8 is x_end.
        String[] initNames = new String[10];
        initNames[0] = "self";
        initNames[1] = "length";
        initNames[2] = "x";
        initNames[3] = "y";
        initNames[4] = "s";
        initNames[5] = "r_shift";
        initNames[6] = "i";
        initNames[7] = "obj";
        initNames[8] = "x_end";
        initNames[9] = "editor";
        // Argument count 4 covers self, length, x and y; index 2 routes to __init__$2.
        initCode = Py.newCode(4, initNames, "/home/devuser/devel/hades/./jpshell/module/objects/Micropipeline.py", "__init__", 15, false, false, instance, 2);

        String[] stepNames = new String[5];
        stepNames[0] = "self";
        stepNames[1] = "x";
        stepNames[2] = "y";
        stepNames[3] = "y_offset";
        stepNames[4] = "r_shift";
        // Only self, x and y are parameters; y_offset and r_shift are locals set inside the body.
        createOneStepCode = Py.newCode(3, stepNames, "/home/devuser/devel/hades/./jpshell/module/objects/Micropipeline.py", "_createOneStep", 69, false, false, instance, 3);

        String[] pairNames = new String[7];
        pairNames[0] = "self";
        pairNames[1] = "x";
        pairNames[2] = "y";
        pairNames[3] = "type";
        pairNames[4] = "r_shift";
        pairNames[5] = "c";
        pairNames[6] = "inv";
        // The fourth parameter, type, is the symbol orientation string given to the Muller
        // element.
        createMullerInvPairCode = Py.newCode(4, pairNames, "/home/devuser/devel/hades/./jpshell/module/objects/Micropipeline.py", "_createMullerInvPair", 81, false, false, instance, 4);

    }

    public PyCode getMain() {
        return moduleCode;
    }

    /**
     * Maps the index each code object received in the static block to its body; an index outside 0
     * to 4 yields null.
     */
    public PyObject call_function(int i, PyFrame frame) {
        switch (i) {
            case 0:
                return f$0(frame);
            case 1:
                return Micropipeline$1(frame);
            case 2:
                return __init__$2(frame);
            case 3:
                return _createOneStep$3(frame);
            case 4:
                return _createMullerInvPair$4(frame);
        }
        return null;
    }

    public PyObject f$0(PyFrame frame) {
        frame.setglobal("__file__", FILE_PATH);

        // handling of globals, Java imports
        frame.setline(7);
        // At module level setlocal binds a module global, which the method bodies later read with
        // getglobal.
        frame.setlocal("Point", imp.importFrom("java.awt", new String[]{"Point"}, frame)[0]);
        frame.setline(8);
        // Helpers such as addComponentWithSymbol, findSimObject, findSignal, connectWithSignal,
        // connectToSignal, connectWithSignalPos and getEditor are looked up as globals when a
        // method runs, so they must then be present in module globals or builtins.
        imp.importAll("jp_design_os", frame);
        frame.setline(9);
        imp.importAll("Muller", frame);
        frame.setline(10);
        PyObject[] imported = imp.importFrom("hades.models.io", new String[]{"Ipin", "Opin"}, frame);
        frame.setlocal("Ipin", imported[0]);
        frame.setlocal("Opin", imported[1]);
        frame.setline(11);
        frame.setlocal("Inv", imp.importFrom("hades.models.gates", new String[]{"Inv"}, frame)[0]);

        frame.setline(13);
        // Creates the class with no bases; its namespace is the locals dictionary that
        // Micropipeline$1 returns.
        frame.setlocal("Micropipeline", Py.makeClass("Micropipeline", Py.EmptyObjects, classCode, null));

        return Py.None;
    }

    public PyObject Micropipeline$1(PyFrame frame) {
        frame.setline(15);
        // The two defaults fill the last two parameters, x and y, so Micropipeline(length) starts
        // at (0, 0).
        PyObject[] defaults = new PyObject[2];
        defaults[0] = ZERO;
        defaults[1] = ZERO;
        frame.setlocal("__init__", new PyFunction(frame.f_globals, defaults, initCode, (PyObject) null));

        frame.setline(69);
        frame.setlocal("_createOneStep", new PyFunction(frame.f_globals, Py.EmptyObjects, createOneStepCode, (PyObject) null));

        frame.setline(81);
        frame.setlocal("_createMullerInvPair", new PyFunction(frame.f_globals, Py.EmptyObjects, createMullerInvPairCode, (PyObject) null));

        return frame.getf_locals();
    }

    public PyObject __init__$2(PyFrame frame) {
        frame.setline(19);
        // The first step is built before any pin, because the next lines find its Muller by
        // position at (x, y).
        frame.getlocal(0).invoke("_createOneStep", frame.getlocal(2), frame.getlocal(3));

        // connect provide signal
        frame.setline(21);
        // The input pin sits at (x-600, y+1200); its output Y is then wired to input A of the
        // Muller at (x, y).
        frame.getglobal("addComponentWithSymbol").__call__(frame.getglobal("Ipin").__call__(), frame.getglobal("Point").__call__(frame.getlocal(2)._sub(DX_A), frame.getlocal(3)._add(DY_A)));
        frame.setline(22);
        frame.getglobal("connectWithSignal").__call__(frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._sub(DX_A), frame.getlocal(3)._add(DY_A))), SIGNAL_Y, frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(2), frame.getlocal(3))), SIGNAL_A);

        // connect destination chain
        frame.setline(24);
        // (x+1200, y+6000) is the wire point _createOneStep gave the step's Muller-to-Muller wire,
        // so s is that wire; with x=y=0 the point is (1200, 6000).
        frame.setlocal(4, frame.getglobal("findSignal").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._add(DY_A), frame.getlocal(3)._add(DY_B))));
        frame.setline(25);
        // Mirrored output pin left of the step, at (x-600, y+6000).
        frame.getglobal("addComponentWithSymbol").__call__(new PyObject[] {frame.getglobal("Opin").__call__(), frame.getglobal("Point").__call__(frame.getlocal(2)._sub(DX_A), frame.getlocal(3)._add(DY_B)), ORIENT_X}, new String[] {"mirror"});
        frame.setline(26);
        // Joins the pin's input A to the wire found above, routing through that wire's own point.
        frame.getglobal("connectToSignal").__call__(frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._sub(DX_A), frame.getlocal(3)._add(DY_B))), SIGNAL_A, frame.getlocal(4).invoke("getSignal").invoke("getName"), frame.getglobal("Point").__call__(frame.getlocal(2)._add(DY_A), frame.getlocal(3)._add(DY_B)));

        // each loop pass adds one more step

        frame.setline(30);
        // x is advanced by r_shift on each pass, so after the loop x holds the origin of the last
        // step and all later coordinates are relative to it.
        frame.setlocal(5, SHIFT_INIT);
        frame.setline(31);
        // Gives length-1 extra steps; for length 1 or less the range is empty and the loop is
        // skipped. With x0=0 and length 3 there are two passes, at x=10800 and x=21600.
        PyObject indices = frame.getglobal("range").__call__(frame.getlocal(1)._sub(ONE));
        int i = 0;
        while (true) {
            frame.setline(31);
            // Iterates by index, since __finditem__ returns null past the end instead of raising.
            PyObject obj = indices.__finditem__(i);
            if (obj == null) {
                break;
            }
            frame.setlocal(6, obj);
            frame.setline(32);

            // add one step
            frame.setlocal(2, frame.getlocal(2)._add(frame.getlocal(5)));
            frame.setline(33);
            frame.getlocal(0).invoke("_createOneStep", frame.getlocal(2), frame.getlocal(3));
            frame.setline(35);
            // find the previous signal (B) of FF A
            frame.setlocal(4, frame.getglobal("findSignal").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._sub(frame.getlocal(5))._add(DX_B), frame.getlocal(3)._add(DY_A))));
            frame.setline(36);
            frame.setlocal(7, frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(2), frame.getlocal(3))));
            frame.setline(37);
            frame.getglobal("connectToSignal").__call__(frame.getlocal(7), SIGNAL_A, frame.getlocal(4).invoke("getSignal").invoke("getName"), frame.getglobal("Point").__call__(frame.getlocal(2)._sub(frame.getlocal(5))._add(DX_B), frame.getlocal(3)._add(DY_A)));

            // connect chain A
            frame.setline(40);
            // Same lookup as before the loop, now for the new step at (x+1200, y+6000); the object
            // at (x, y+6000) is joined to it on input A.
            frame.setlocal(4, frame.getglobal("findSignal").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._add(DY_A), frame.getlocal(3)._add(DY_B))));
            frame.setline(41);
            frame.setlocal(7, frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(2), frame.getlocal(3)._add(DY_B))));
            frame.setline(42);
            frame.getglobal("connectToSignal").__call__(frame.getlocal(7), SIGNAL_A, frame.getlocal(4).invoke("getSignal").invoke("getName"), frame.getglobal("Point").__call__(frame.getlocal(2)._add(DY_A), frame.getlocal(3)._add(DY_B)));

            i++;
        }

        //
        // add final step
        //

        // add step
        frame.setline(47);
        // x_end is the last step's origin plus 10800 plus 600; with length 1 and x0=0 it is 11400.
        frame.setlocal(8, frame.getlocal(2)._add(frame.getlocal(5))._add(DX_A));
        // Final pair faces SOUTH at (x_end, y), so its inverter lands at (x_end+5400, y).
        frame.setline(48);
        (frame.getlocal(0)).invoke("_createMullerInvPair", new PyObject[] {frame.getlocal(8), frame.getlocal(3), SOUTH});

        // wire A end
        frame.setline(49);
        // Mirrored input pin at (x_end+6000, y+1200); its Y then drives input A of the final
        // pair's inverter at (x_end+5400, y).
        frame.getglobal("addComponentWithSymbol").__call__(new PyObject[] {frame.getglobal("Ipin").__call__(), frame.getglobal("Point").__call__((frame.getlocal(8)._add(STEP_X))._add(DX_A), frame.getlocal(3)._add(DY_A)), ORIENT_X}, new String[] {"mirror"});
        frame.setline(51);
        frame.getglobal("connectWithSignal").__call__(frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__((frame.getlocal(8)._add(STEP_X))._add(DX_A), frame.getlocal(3)._add(DY_A))), SIGNAL_Y, frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(8)._add(STEP_X), frame.getlocal(3))), SIGNAL_A);

        // wire B to A
        frame.setline(53);
        // (x+6600, y+1200) is the last step's second wire point; the object at (x_end, y+1200) is
        // joined to it on input A.
        frame.setlocal(4, frame.getglobal("findSignal").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._add(DX_B), frame.getlocal(3)._add(DY_A))));
        frame.setline(54);
        frame.getglobal("connectToSignal").__call__(frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(8), frame.getlocal(3)._add(DY_A))), SIGNAL_A, frame.getlocal(4).invoke("getSignal").invoke("getName"), frame.getglobal("Point").__call__(frame.getlocal(2)._add(DX_B), frame.getlocal(3)._add(DY_A)));

        // Unmirrored output pin at (x_end+6000, y+6000), whose input A is then wired to input A of
        // the object at (x+10800, y+6000).
        frame.setline(56);
        // source Opin:
        frame.getglobal("addComponentWithSymbol").__call__(frame.getglobal("Opin").__call__(), frame.getglobal("Point").__call__((frame.getlocal(8)._add(STEP_X))._add(DX_A), frame.getlocal(3)._add(DY_B)));
        frame.setline(57);
        frame.getglobal("connectWithSignal").__call__(frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__((frame.getlocal(8)._add(STEP_X))._add(DX_A), frame.getlocal(3)._add(DY_B))), SIGNAL_A, frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._add(frame.getlocal(5)), frame.getlocal(3)._add(DY_B))), SIGNAL_A);

        // wire B to C inv input
        frame.setline(60);
        frame.setlocal(4, frame.getglobal("findSignal").__call__(frame.getglobal("Point").__call__(frame.getlocal(2), frame.getlocal(3)._add(DY_B))));

        // wire B to C-mullerpair + nextBlock inverters
        frame.setline(61);
        // Finds the signal at (x+10800, y+6000) and feeds it from output Y of the object at
        // (x_end, y+1200), routed through (x+12600, y+6000).
        frame.setlocal(4, frame.getglobal("findSignal").__call__(frame.getglobal("Point").__call__(frame.getlocal(2)._add(frame.getlocal(5)), frame.getlocal(3)._add(DY_B))));
        frame.setline(62);
        frame.getglobal("connectToSignal").__call__(frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(8), frame.getlocal(3)._add(DY_A))), SIGNAL_Y, frame.getlocal(4).invoke("getSignal").invoke("getName"), frame.getglobal("Point").__call__((frame.getlocal(2)._add(frame.getlocal(5)))._add(DX_C), frame.getlocal(3)._add(DY_B)));

        frame.setline(65);
        // Runs only after every component and wire is placed, setting the editor's signals with
        // initSignals(0).
        frame.setlocal(9, frame.getglobal("getEditor").__call__());
        frame.setline(66);
        frame.getlocal(9).invoke("initSignals", ZERO);

        return Py.None;
    }


    public PyObject _createOneStep$3(PyFrame frame) {
        frame.setline(70);
        // With y_offset 4800 and r_shift 5400 the second pair sits diagonally from the first: (x,
        // y) and (x+5400, y+4800).
        frame.setlocal(3, STEP_Y);
        frame.setline(71);
        frame.setlocal(4, STEP_X);

        // C source
        frame.setline(73);
        // Both pairs must exist before the wiring below, because findSimObject locates them by
        // position.
        frame.getlocal(0).invoke("_createMullerInvPair", new PyObject[] {frame.getlocal(1), frame.getlocal(2), SOUTH});
        // C dest
        frame.setline(74);
        frame.getlocal(0).invoke("_createMullerInvPair", new PyObject[] {(frame.getlocal(1))._add(frame.getlocal(4)), (frame.getlocal(2))._add(frame.getlocal(3)), NORTH});

        // Wires the first Muller's output Y to the second Muller's input A. The wire_points text
        // is built with str; with x=y=0 it reads "Point(1200, 6000)", the point __init__ later
        // passes to findSignal.
        frame.setline(76);
        // add wire A = B
        frame.getglobal("connectWithSignal").__call__(new PyObject[] {
            frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(1), frame.getlocal(2))),
            SIGNAL_Y,
            frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(1)._add(frame.getlocal(4)), frame.getlocal(2)._add(frame.getlocal(3)))),
            SIGNAL_A,
            ((POINT_PREFIX._add(frame.getglobal("str").__call__(frame.getlocal(1)._add(DY_A))))._add(SEPARATOR))._add(frame.getglobal("str").__call__((frame.getlocal(2)._add(frame.getlocal(3)))._add(DY_A)))._add(CLOSE_PAREN)
            }, new String[] {
                "wire_points"
            }
        );

        // Wires the second Muller's output Y to input A of the object at (x+5400, y), the first
        // pair's inverter. With x=y=0 the wire point is "Point(6600, 1200)", which the next step
        // looks up.
        frame.setline(78);
        // add wire B = A
        frame.getglobal("connectWithSignal").__call__(new PyObject[] {
            frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(1)._add(frame.getlocal(4)), frame.getlocal(2)._add(frame.getlocal(3)))),
            SIGNAL_Y,
            frame.getglobal("findSimObject").__call__(frame.getglobal("Point").__call__(frame.getlocal(1)._add(frame.getlocal(4)), frame.getlocal(2))),
            SIGNAL_A,
            ((POINT_PREFIX._add(frame.getglobal("str").__call__((frame.getlocal(1)._add(frame.getlocal(4)))._add(DY_A)))._add(SEPARATOR)))._add(frame.getglobal("str").__call__(frame.getlocal(2)._add(DY_A)))._add(CLOSE_PAREN)}, new String[] {"wire_points"}
            );


        return Py.None;
    }

    public PyObject _createMullerInvPair$4(PyFrame frame) {
        frame.setline(82);
        // Horizontal gap between the Muller and its inverter.
        frame.setlocal(4, STEP_X);
        frame.setline(84);
        frame.setlocal(5, frame.getglobal("Muller").__call__());

        // symbol type of the Muller element, e.g. SOUTH or NORTH
        frame.setline(85);
        frame.getlocal(5).invoke("setSymbolType", frame.getlocal(3));
        frame.setline(86);
        frame.setlocal(6, frame.getglobal("Inv").__call__());
        frame.setline(87);
        // Both parts are added before connecting, because connectWithSignalPos names them by
        // position: the Muller at (x, y), the mirrored inverter at (x+5400, y).
        frame.getglobal("addComponentWithSymbol").__call__(frame.getlocal(5), frame.getglobal("Point").__call__(frame.getlocal(1), frame.getlocal(2)));
        frame.setline(88);
        frame.getglobal("addComponentWithSymbol").__call__(new PyObject[] {frame.getlocal(6), frame.getglobal("Point").__call__(frame.getlocal(1)._add(frame.getlocal(4)), frame.getlocal(2)), ORIENT_X}, new String[] {"mirror"});

        frame.setline(90);
        // Joins the inverter's output Y to the Muller's input B, so every pair feeds its own
        // inverted signal back into the Muller.
        frame.getglobal("connectWithSignalPos").__call__(frame.getglobal("Point").__call__((frame.getlocal(1)._add(frame.getlocal(4))), frame.getlocal(2)), SIGNAL_Y, frame.getglobal("Point").__call__(frame.getlocal(1), frame.getlocal(2)), SIGNAL_B);

        return Py.None;
    }

}
