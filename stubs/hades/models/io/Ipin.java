/*
 * Stand-in for the host's input pin: drives the values a script assigns onto the signal on its
 * port Y. Written from what the modules and the README's example call; not the host's own code.
 */
package hades.models.io;

import hades.models.PortStdLogic1164;
import hades.models.StdLogic1164;
import hades.simulator.Port;
import hades.simulator.SimObject;

public class Ipin extends SimObject {
    private final Port port_Y = new PortStdLogic1164(this, "Y", Port.OUT, null);

    public Ipin() {
        ports = new Port[] {port_Y};
    }

    /** Puts value, one of "U", "X", "0", "1", ..., on the signal at the given time. */
    public void assign(String value, double time) {
        StdLogic1164 level = new StdLogic1164(StdLogic1164.NAMES.indexOf(value));
        simulator.schedule(time, port_Y.getSignal(), level, port_Y);
    }

    public String getSymbolResourceName() {
        return "/hades/models/io/Ipin.sym";
    }
}
