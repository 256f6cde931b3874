/*
 * Stand-in for the host simulator: the base of every part placed in a design, with its name,
 * its ports and the simulator it runs in. Written from what the modules and the stand-in design
 * call; not the host's own code.
 */
package hades.simulator;

public class SimObject {
    public Simulator simulator;
    public Port[] ports;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return name;
    }

    public void elaborate(Object arg) {
    }

    public void evaluate(Object arg) {
    }
}
