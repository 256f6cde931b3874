/*
 * Stand-in for the host's event-driven simulator: a time-ordered queue of values due on
 * signals. Written from what the modules and the stand-in design call; not the host's own code.
 */
package hades.simulator;

import hades.models.StdLogic1164;
import java.util.Comparator;
import java.util.PriorityQueue;

public class Simulator {
    private final PriorityQueue<SimEvent> queue = new PriorityQueue<>(
            Comparator.comparingDouble((SimEvent event) -> event.time).thenComparingLong(event -> event.order));
    private double time;
    private long scheduled;

    public double getSimTime() {
        return time;
    }

    /** Queues value on signal at the given time; events due at one time keep their order. */
    public void schedule(double at, Signal signal, StdLogic1164 value, Port source) {
        queue.add(new SimEvent(at, scheduled++, signal, value, source));
    }

    /**
     * Delivers every event due up to the present time plus seconds, and leaves the time there.
     * When a value changes its signal, each input port on that signal has its part evaluate.
     */
    public void runFor(double seconds) {
        double end = time + seconds;
        while (!queue.isEmpty() && queue.peek().time <= end) {
            SimEvent event = queue.poll();
            time = event.time;
            if (event.signal.setValue(event.value)) {
                for (Port port : event.signal.getPorts()) {
                    if (port.getType() == Port.IN) {
                        port.getParent().evaluate(new SimEvent(time, event.order, event.signal, event.value, port));
                    }
                }
            }
        }
        time = end;
    }
}
