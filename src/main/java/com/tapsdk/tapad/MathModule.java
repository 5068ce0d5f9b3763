/*
 * Installs Lua's standard math library, then replaces or adds ten functions in the math table with
 * versions computed by java.lang.Math. call must run the parent first, because the parent sets up
 * the math table that is then read from env and changed. Each added function is a small class
 * whose call takes doubles and returns Math's result unchanged, NaN and infinities included.
 */
package com.tapsdk.tapad;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.MathLib;

public final class MathModule extends MathLib {
    @Override
    public final LuaValue call(LuaValue moduleName, LuaValue env) {
        super.call(moduleName, env);
        LuaValue math = env.get(LuaString.valueOf("math"));
        AcosFunction acosFunction = new AcosFunction();
        math.getClass();
        math.set(LuaString.valueOf("acos"), acosFunction);
        math.set(LuaString.valueOf("asin"), new AsinFunction());
        math.set(LuaString.valueOf("atan"), new AtanFunction());
        math.set(LuaString.valueOf("atan2"), new Atan2Function());
        math.set(LuaString.valueOf("cosh"), new CoshFunction());
        math.set(LuaString.valueOf("exp"), new ExpFunction());
        math.set(LuaString.valueOf("log"), new LogFunction());
        math.set(LuaString.valueOf("pow"), new PowFunction());
        math.set(LuaString.valueOf("sinh"), new SinhFunction());
        math.set(LuaString.valueOf("tanh"), new TanhFunction());
        return math;
    }

    /**
     * Same rules as Math.pow: dpow_lib(2, 10) is 1024.0 and dpow_lib(-8, 1.0/3) is NaN.
     */
    @Override
    public final double dpow_lib(double d, double d2) {
        return Math.pow(d, d2);
    }

    public static final class AcosFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            // Arguments outside -1..1 give NaN; acos(1) is 0.0.
            return Math.acos(d);
        }
    }

    public static final class AsinFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            return Math.asin(d);
        }
    }

    public static final class AtanFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            return Math.atan(d);
        }
    }

    public static final class Atan2Function extends MathLib.BinaryOp {
        @Override
        public final double call(double d, double d2) {
            // The first argument is y and the second is x: atan2(1, 0) is pi/2, about 1.5708.
            return Math.atan2(d, d2);
        }
    }

    public static final class CoshFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            return Math.cosh(d);
        }
    }

    public static final class ExpFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            return Math.exp(d);
        }
    }

    public static final class LogFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            // Natural logarithm: log(1) is 0.0, log(0) is -Infinity and a negative argument gives
            // NaN.
            return Math.log(d);
        }
    }

    public static final class PowFunction extends MathLib.BinaryOp {
        @Override
        public final double call(double d, double d2) {
            // Follows Math.pow, so pow(0, 0) is 1.0 and pow(2, -1) is 0.5.
            return Math.pow(d, d2);
        }
    }

    public static final class SinhFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            return Math.sinh(d);
        }
    }

    public static final class TanhFunction extends MathLib.UnaryOp {
        @Override
        public final double call(double d) {
            // Results stay within -1..1 and reach 1.0 for large arguments: tanh(20) is 1.0 in
            // double precision.
            return Math.tanh(d);
        }
    }
}
