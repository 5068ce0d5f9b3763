package com.tapsdk.tapad;

/**
 * Adds acos, asin, atan, atan2, cosh, exp, log, pow, sinh and tanh to the base "math" table.
 */
public final class MathModule extends ScriptMathLibrary {
    @Override
    public final ScriptValue call(ScriptValue moduleName, ScriptValue env) {
        // Must run first, because it is expected to put the "math" table into env, and that table
        // is read next.
        super.call(moduleName, env);
        ScriptValue math = env.get(ScriptString.valueOf("math"));
        AcosFunction acosFunction = new AcosFunction();
        // Throws NullPointerException right away if env has no "math" table.
        math.getClass();
        // Setting an existing name replaces the base library's function with this one.
        math.set(ScriptString.valueOf("acos"), acosFunction);
        math.set(ScriptString.valueOf("asin"), new AsinFunction());
        math.set(ScriptString.valueOf("atan"), new AtanFunction());
        math.set(ScriptString.valueOf("atan2"), new Atan2Function());
        math.set(ScriptString.valueOf("cosh"), new CoshFunction());
        math.set(ScriptString.valueOf("exp"), new ExpFunction());
        math.set(ScriptString.valueOf("log"), new LogFunction());
        math.set(ScriptString.valueOf("pow"), new PowFunction());
        math.set(ScriptString.valueOf("sinh"), new SinhFunction());
        math.set(ScriptString.valueOf("tanh"), new TanhFunction());
        return math;
    }

    /**
     * Same rules as Math.pow: power(2, 10) is 1024.0 and power(-8, 1.0/3) is NaN.
     */
    @Override
    public final double power(double d, double d2) {
        return Math.pow(d, d2);
    }

    public static final class AcosFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            // Inputs outside [-1, 1] return NaN. Results are in radians.
            return Math.acos(d);
        }
    }

    public static final class AsinFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            return Math.asin(d);
        }
    }

    public static final class AtanFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            return Math.atan(d);
        }
    }

    public static final class Atan2Function extends ScriptMathLibrary.BinaryFunction {
        @Override
        public final double compute(double d, double d2) {
            // The first argument is y and the second is x: atan2(1, 0) is pi/2.
            return Math.atan2(d, d2);
        }
    }

    public static final class CoshFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            return Math.cosh(d);
        }
    }

    public static final class ExpFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            return Math.exp(d);
        }
    }

    public static final class LogFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            // Natural logarithm: log(0) is negative infinity and negative inputs give NaN.
            return Math.log(d);
        }
    }

    public static final class PowFunction extends ScriptMathLibrary.BinaryFunction {
        @Override
        public final double compute(double d, double d2) {
            return Math.pow(d, d2);
        }
    }

    public static final class SinhFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            return Math.sinh(d);
        }
    }

    public static final class TanhFunction extends ScriptMathLibrary.UnaryFunction {
        @Override
        public final double compute(double d) {
            return Math.tanh(d);
        }
    }
}
