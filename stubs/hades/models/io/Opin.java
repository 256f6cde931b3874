/*
 * Stand-in for the host's output pin: shows the value of the signal on its port A. Written from
 * what the modules and the README's example call; not the host's own code.
 */
package hades.models.io;

import hades.models.PortStdLogic1164;
import hades.models.StdLogic1164;
import hades.simulator.Port;
import hades.simulator.SimObject;

public class Opin extends SimObject {
    private final Port port_A = new PortStdLogic1164(this, "A", Port.IN, null);

    public Opin() {
        ports = new Port[] {port_A};
    }

    public StdLogic1164 getValue() {
        return port_A.getSignal() == null ? null : port_A.getSignal().getValue();
    }

    public String getSymbolResourceName() {
        return "/hades/models/io/Opin.sym";
    }
}
