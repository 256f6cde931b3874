# Stand-in for the host shell's module jp_design_os: the design the shell edits, with its parts,
# the pins of their symbols and the signals and wires between them. Written from what the
# modules call; not the host's own code.
import jp_sim_control
from java.io import BufferedReader, InputStreamReader
from java.lang import ClassLoader
from hades.models import StdLogic1164
from hades.simulator import Signal

_parts = []     # (component, position, {port name: pin position}), in the order placed
_wires = []     # one a signal, in the order made
_wireByName = {}

class _Wire:
    "A signal and the vertices of its wire."
    def __init__(self, signal, points):
        self.signal = signal
        self.points = points

    def getSignal(self):
        return self.signal

class _Editor:
    def initSignals(self, flag):
        "Elaborates every component, then puts 0 on every signal at the present time."
        simulator = jp_sim_control.getSimulator()
        for part in _parts:
            part[0].elaborate(None)
        for wire in _wires:
            simulator.schedule(simulator.getSimTime(), wire.signal, StdLogic1164(StdLogic1164._0), None)

_editor = _Editor()

def getEditor():
    return _editor

def _xy(point):
    return (point.x, point.y)

def _readSymbol(resource):
    "The pin offsets of a symbol file: one line a pin, 'port NAME X Y'."
    reader = BufferedReader(InputStreamReader(ClassLoader.getSystemResourceAsStream(resource[1:])))
    offsets = {}
    line = reader.readLine()
    while line is not None:
        words = line.split()
        if len(words) == 4 and words[0] == "port":
            offsets[words[1]] = (int(words[2]), int(words[3]))
        line = reader.readLine()
    reader.close()
    return offsets

def _parsePoints(text):
    "The points of a text such as 'Point(1200, 6000)', one or more."
    numbers = text.replace("Point", " ").replace("(", " ").replace(")", " ").replace(",", " ").split()
    points = []
    for i in range(0, len(numbers) - 1, 2):
        points.append((int(numbers[i]), int(numbers[i + 1])))
    return points

def _pin(c, port_name):
    for part in _parts:
        if part[0] == c:
            return part[2][port_name]

def _port(c, port_name):
    for port in c.ports:
        if port.getName() == port_name:
            return port

def addComponentWithSymbol(c, pos, c_name=None, mirror=None):
    if c_name is None:
        c_name = "i%d" % len(_parts)
    c.setName(c_name)
    c.simulator = jp_sim_control.getSimulator()
    x, y = _xy(pos)
    sign = 1
    if mirror is not None and "X" in mirror:
        sign = -1
    pins = {}
    offsets = _readSymbol(c.getSymbolResourceName())
    for name in offsets.keys():
        pins[name] = (x + sign * offsets[name][0], y + offsets[name][1])
    _parts.append((c, (x, y), pins))

def connectWithSignal(sender, sender_port, receiver, receiver_port, signalName=None, wire_points=None):
    if signalName is None:
        signalName = "n%d" % len(_wires)
    signal = Signal(signalName)
    signal.connect(_port(sender, sender_port))
    signal.connect(_port(receiver, receiver_port))
    points = [_pin(sender, sender_port)]
    if wire_points is not None:
        points = points + _parsePoints(wire_points)
    wire = _Wire(signal, points + [_pin(receiver, receiver_port)])
    _wires.append(wire)
    _wireByName[signalName] = wire

def connectWithSignalPos(sender_pos, sender_port, receiver_pos, receiver_port):
    connectWithSignal(findSimObject(sender_pos), sender_port, findSimObject(receiver_pos), receiver_port)

def connectToSignal(obj, obj_port, signal_name, point):
    "Connects the port to the named signal and extends its wire from point to the port's pin."
    wire = _wireByName[signal_name]
    wire.signal.connect(_port(obj, obj_port))
    wire.points = wire.points + [_xy(point), _pin(obj, obj_port)]

def findSimObject(point):
    "The component placed at point, else one with a pin there, else None."
    xy = _xy(point)
    for part in _parts:
        if part[1] == xy:
            return part[0]
    for part in _parts:
        if xy in part[2].values():
            return part[0]
    return None

def findSignal(point):
    "The wire with a vertex at point, else None."
    xy = _xy(point)
    for wire in _wires:
        if xy in wire.points:
            return wire
    return None
