/*
 * Stand-in for the host simulator: a named net holding its present value and the ports on it.
 * Written from what the modules and the stand-in design call; not the host's own code.
 */
package hades.simulator;

import hades.models.StdLogic1164;
import java.util.ArrayList;
import java.util.List;

public class Signal {
    private final String name;
    private final List<Port> ports = new ArrayList<>();
    private StdLogic1164 value;

    public Signal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public StdLogic1164 getValue() {
        return value;
    }

    public void connect(Port port) {
        ports.add(port);
        port.setSignal(this);
    }

    List<Port> getPorts() {
        return ports;
    }

    /** Takes a copy of the value; tells whether the present value changed. */
    boolean setValue(StdLogic1164 newValue) {
        boolean changed = value == null || !value.equals(newValue);
        value = newValue.copy();
        return changed;
    }
}
