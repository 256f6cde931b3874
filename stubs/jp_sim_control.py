# Stand-in for the host shell's module jp_sim_control: hands out the shell's one simulator.
# Written from what the modules call; not the host's own code.
from hades.simulator import Simulator

_simulator = Simulator()

def getSimulator():
    return _simulator
