/*
 * Stand-in for the host simulator: one of the nine std_logic values. Written from what the
 * modules and the stand-in parts call; not the host's own code.
 */
package hades.models;

public class StdLogic1164 {
    public static final int _U = 0;
    public static final int _X = 1;
    public static final int _0 = 2;
    public static final int _1 = 3;
    public static final int _Z = 4;
    public static final int _W = 5;
    public static final int _L = 6;
    public static final int _H = 7;
    public static final int _D = 8;

    /** The one-letter names, in the order of the constants. */
    public static final String NAMES = "UX01ZWLHD";

    private int value;

    public StdLogic1164(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean is_1() {
        return value == _1;
    }

    public StdLogic1164 copy() {
        return new StdLogic1164(value);
    }

    /** A 0 on either side gives 0, two 1s give 1, else U where either is U, else X. */
    public void setToAnd(StdLogic1164 a, StdLogic1164 b) {
        if (a.value == _0 || b.value == _0) {
            value = _0;
        } else if (a.value == _1 && b.value == _1) {
            value = _1;
        } else if (a.value == _U || b.value == _U) {
            value = _U;
        } else {
            value = _X;
        }
    }

    public boolean equals(Object other) {
        return other instanceof StdLogic1164 && ((StdLogic1164) other).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return NAMES.substring(value, value + 1);
    }
}
