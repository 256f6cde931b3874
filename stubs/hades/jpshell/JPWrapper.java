/*
 * Stand-in for the host's shell: the Java base that parts written in Jython subclass. Written
 * from what the modules call; not the host's own code.
 */
package hades.jpshell;

import hades.models.StdLogic1164;
import hades.simulator.Port;
import hades.simulator.SimObject;
import hades.simulator.Signal;

public class JPWrapper extends SimObject {
    public JPWrapper() {
    }

    /** Queues a copy of value on signal at the simulator's present time plus delay. */
    public void scheduleEventAfter(Signal signal, double delay, StdLogic1164 value, Port port) {
        simulator.schedule(simulator.getSimTime() + delay, signal, value.copy(), port);
    }
}
