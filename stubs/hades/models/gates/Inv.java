/*
 * Stand-in for the host's inverter: Y is not A after 5 ns; U and X stay unknown. Written from
 * what Micropipeline calls; not the host's own code.
 */
package hades.models.gates;

import hades.models.PortStdLogic1164;
import hades.models.StdLogic1164;
import hades.simulator.Port;
import hades.simulator.SimObject;

public class Inv extends SimObject {
    private final PortStdLogic1164 port_A = new PortStdLogic1164(this, "A", Port.IN, null);
    private final Port port_Y = new PortStdLogic1164(this, "Y", Port.OUT, null);

    public Inv() {
        ports = new Port[] {port_A, port_Y};
    }

    public void evaluate(Object arg) {
        if (port_Y.getSignal() == null) {
            return;
        }
        int a = port_A.getValueOrU().getValue();
        int y = a == StdLogic1164._U ? StdLogic1164._U
                : a == StdLogic1164._0 || a == StdLogic1164._L ? StdLogic1164._1
                : a == StdLogic1164._1 || a == StdLogic1164._H ? StdLogic1164._0
                : StdLogic1164._X;
        simulator.schedule(simulator.getSimTime() + 5e-9, port_Y.getSignal(), new StdLogic1164(y), port_Y);
    }

    public String getSymbolResourceName() {
        return "/hades/models/gates/Inv.sym";
    }
}
