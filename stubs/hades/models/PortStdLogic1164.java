/*
 * Stand-in for the host simulator: a port that carries std_logic values. Written from what the
 * modules call; not the host's own code.
 */
package hades.models;

import hades.simulator.Port;
import hades.simulator.SimObject;
import hades.simulator.Signal;

public class PortStdLogic1164 extends Port {
    public PortStdLogic1164(SimObject parent, String name, int type, Signal signal) {
        super(parent, name, type, signal);
    }

    /** The signal's value, or U when there is no signal or no value yet. */
    public StdLogic1164 getValueOrU() {
        Signal signal = getSignal();
        if (signal == null || signal.getValue() == null) {
            return new StdLogic1164(StdLogic1164._U);
        }
        return signal.getValue();
    }
}
