/*
 * Stand-in for the host simulator: a value due on a signal at a time, and the port it comes
 * from or is delivered to. Written from what the modules call; not the host's own code.
 */
package hades.simulator;

import hades.models.StdLogic1164;

public class SimEvent {
    final double time;
    final long order;
    final Signal signal;
    final StdLogic1164 value;
    private final Port source;

    SimEvent(double time, long order, Signal signal, StdLogic1164 value, Port source) {
        this.time = time;
        this.order = order;
        this.signal = signal;
        this.value = value;
        this.source = source;
    }

    public Port getSource() {
        return source;
    }

    public String toString() {
        return "SimEvent(" + time + ", " + signal.getName() + ", " + value + ")";
    }
}
