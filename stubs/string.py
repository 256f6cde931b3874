# Stand-in for the one function of Python's string module that the modules call; the Jython
# jar on Maven Central comes without its standard library.

def upper(s):
    return s.upper()
