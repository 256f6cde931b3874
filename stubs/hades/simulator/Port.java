/*
 * Stand-in for the host simulator: a named input or output of a part, connected to at most one
 * signal. Written from what the modules and the stand-in design call; not the host's own code.
 */
package hades.simulator;

public class Port {
    public static final int IN = 1;
    public static final int OUT = 2;

    private final SimObject parent;
    private final String name;
    private final int type;
    private Signal signal;

    public Port(SimObject parent, String name, int type, Signal signal) {
        this.parent = parent;
        this.name = name;
        this.type = type;
        this.signal = signal;
    }

    public Signal getSignal() {
        return signal;
    }

    void setSignal(Signal signal) {
        this.signal = signal;
    }

    public String getName() {
        return name;
    }

    public SimObject getParent() {
        return parent;
    }

    public int getType() {
        return type;
    }

    public String toString() {
        return name + (signal == null ? "" : " on " + signal.getName());
    }
}
