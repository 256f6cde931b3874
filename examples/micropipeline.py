# Builds a three-stage micropipeline, then sends one request through it and acknowledges it.
from java.awt import Point
from jp_design_os import findSimObject
from Micropipeline import Micropipeline
import jp_sim_control

simulator = jp_sim_control.getSimulator()
Micropipeline(3)
req_in = findSimObject(Point(-600, 1200))
ack_out = findSimObject(Point(-600, 6000))
ack_in = findSimObject(Point(39000, 1200))
req_out = findSimObject(Point(39000, 6000))

def settle(what):
    simulator.runFor(1e-6)
    print what, "ack-out", ack_out.getValue(), "req-out", req_out.getValue()

settle("settled:    ")
req_in.assign("1", simulator.getSimTime())
settle("request:    ")
ack_in.assign("1", simulator.getSimTime())
req_in.assign("0", simulator.getSimTime())
settle("acknowledge:")
