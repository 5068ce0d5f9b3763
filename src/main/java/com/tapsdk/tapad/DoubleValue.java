/*
 * Represents a Lua number as a Java double for LuaJ. Arithmetic and comparison use double
 * dispatch: a binary operation calls back into the right operand with this value, and the reversed
 * methods (subFrom, divInto, modFrom, powWith) compute left-op-right. Arithmetic results go
 * through of(), which turns integral values within int range back into LuaInteger.
 */
package com.tapsdk.tapad;

import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaNumber;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.MathLib;

public final class DoubleValue extends LuaNumber {

	public final double value;

	public DoubleValue(double value) {
		this.value = value;
	}

	public static final DoubleValue NAN = new DoubleValue(Double.NaN);
	public static final DoubleValue POSITIVE_INFINITY = new DoubleValue(Double.POSITIVE_INFINITY);
	public static final DoubleValue NEGATIVE_INFINITY = new DoubleValue(Double.NEGATIVE_INFINITY);

	/**
	 * Divides two doubles; division by zero yields positive infinity, NaN or negative infinity.
	 *
	 * @param v0 the dividend
	 * @param v1 the divisor
	 * @return the quotient value
	 */
	public static LuaNumber ofQuotient(double v0, double v1) {
		// Zero divisors return the shared constants: 5/0 gives POSITIVE_INFINITY, 0/0 gives NAN
		// and -5/0 gives NEGATIVE_INFINITY.
		if (v1 != 0) {
			return of(v0 / v1);
		} else if (v0 > 0) {
			return POSITIVE_INFINITY;
		} else if (v0 == 0) {
			return NAN;
		} else {
			return NEGATIVE_INFINITY;
		}
	}

	/**
	 * Creates a number value, using an integer value when the double is integral.
	 *
	 * @param v the value
	 * @return the number value
	 */
	public static LuaNumber of(double v) {
		// The cast truncates and clamps, so only values exactly equal to an int match: 2.0 becomes
		// LuaInteger 2, 2.5 and 3e9 stay DoubleValue, NaN stays DoubleValue because it equals
		// nothing, and -0.0 becomes integer 0.
		int iv = (int) v;
		if (v == iv) {
			return LuaInteger.valueOf(iv);
		}
		return new DoubleValue(v);
	}

	@Override
	public int strcmp(LuaString rightValue) {
		// error() throws a LuaError, so the return below is never reached.
		error("attempt to compare number with string");
		return 0;
	}

	@Override
	public LuaValue add(double rightValue) {
		return of(rightValue + this.value);
	}

	@Override
	public LuaValue divInto(double rightValue) {
		return ofQuotient(rightValue, this.value);
	}

	@Override
	public boolean gt_b(double rightValue) {
		return this.value > rightValue;
	}

	@Override
	public boolean gteq_b(double rightValue) {
		return this.value >= rightValue;
	}

	@Override
	public LuaValue add(LuaValue rightValue) {
		return rightValue.add(this.value);
	}

	@Override
	public boolean lteq_b(double rightValue) {
		return this.value <= rightValue;
	}

	@Override
	public boolean equals(Object rightValue) {
		// Equal only to another DoubleValue holding the same double; a LuaInteger with the same
		// value is not equal, and NaN is never equal, even to itself.
		return rightValue instanceof DoubleValue && ((DoubleValue) rightValue).value == this.value;
	}

	@Override
	public LuaValue modFrom(double rightValue) {
		if (this.value == 0) {
			return NAN;
		}
		double v = rightValue / this.value;
		// This is floored modulo, so the result takes the divisor's sign: -7 mod 3 is -7 -
		// floor(-2.33)*3 = -7 + 9 = 2.
		v = rightValue - (Math.floor(v) * this.value);
		return of(v);
	}

	@Override
	public LuaValue mul(double rightValue) {
		return of(rightValue * this.value);
	}

	@Override
	public LuaValue powWith(double rightValue) {
		return MathLib.dpow(rightValue, this.value);
	}

	@Override
	public int hashCode() {
		final long l = Double.doubleToLongBits(this.value + 1);
		return (int) (l >> 32) + (int) l;
	}

	@Override
	public LuaValue div(LuaValue rightValue) {
		// a.div(b) calls b.divInto(a.value), which computes a / b through ofQuotient.
		return rightValue.divInto(this.value);
	}

	@Override
	public boolean raweq(double rightValue) {
		return this.value == rightValue;
	}

	@Override
	public boolean gt_b(int rightValue) {
		return this.value > rightValue;
	}

	@Override
	public boolean eq_b(LuaValue rightValue) {
		return rightValue.raweq(this.value);
	}

	@Override
	public LuaValue neg() {
		return of(-this.value);
	}

	@Override
	public boolean gteq_b(int rightValue) {
		return this.value >= rightValue;
	}

	@Override
	public LuaValue subFrom(double rightValue) {
		return of(rightValue - this.value);
	}

	@Override
	public boolean lteq_b(int rightValue) {
		return this.value <= rightValue;
	}

	@Override
	public boolean gteq_b(LuaValue rightValue) {
		return rightValue.lteq_b(this.value);
	}

	@Override
	public LuaValue mul(int rightValue) {
		return of(rightValue * this.value);
	}

	@Override
	public boolean lt_b(LuaValue rightValue) {
		// a < b is evaluated as b > a on the right operand; every comparison with NaN is false.
		return rightValue.gt_b(this.value);
	}

	@Override
	public int optint(int defaultValue) {
		// Truncates toward zero through long and ignores the default: 2.9 gives 2, -2.9 gives -2,
		// and 3e9 wraps to -1294967296 when narrowed from long.
		return (int) (long) this.value;
	}

	@Override
	public boolean lteq_b(LuaValue rightValue) {
		return rightValue.gteq_b(this.value);
	}

	@Override
	public LuaValue powWith(int rightValue) {
		return MathLib.dpow(rightValue, this.value);
	}

	@Override
	public LuaValue mod(LuaValue rightValue) {
		return rightValue.modFrom(this.value);
	}

	@Override
	public double todouble() {
		return this.value;
	}

	@Override
	public LuaValue mul(LuaValue rightValue) {
		return rightValue.mul(this.value);
	}

	@Override
	public boolean raweq(int rightValue) {
		return this.value == rightValue;
	}

	@Override
	public int toint() {
		return (int) (long) this.value;
	}

	@Override
	public LuaValue pow(LuaValue rightValue) {
		return rightValue.powWith(this.value);
	}

	@Override
	public String checkjstring() {
		return this.tojstring();
	}

	@Override
	public boolean raweq(LuaValue rightValue) {
		return rightValue.raweq(this.value);
	}

	@Override
	public long tolong() {
		return (long) this.value;
	}

	@Override
	public  LuaValue sub(LuaValue rightValue) {
		return rightValue.subFrom(this.value);
	}

	@Override
	public LuaNumber checknumber() {
		return this;
	}

	@Override
	public LuaString checkstring() {
		return LuaString.valueOf(this.tojstring());
	}

	@Override
	public String optjstring(String fmt) {
		return this.tojstring();
	}

	@Override
	public boolean isvalidkey() {
		// NaN is refused as a table key; infinities are accepted.
		return !Double.isNaN(this.value);
	}

	@Override
	public LuaString strvalue() {
		return LuaString.valueOf(this.tojstring());
	}

	@Override
	public double checkdouble() {
		return this.value;
	}

	@Override
	public int checkint() {
		return (int) (long) this.value;
	}

	@Override
	public long checklong() {
		return (long) this.value;
	}

	@Override
	public  LuaValue tonumber() {
		return this;
	}

	@Override
	public LuaValue tostring() {
		return LuaString.valueOf(this.tojstring());
	}

	@Override
	public String tojstring() {
		// Integral values print without a decimal point, so 1e10 prints as 10000000000. NaN and
		// infinities fail the long comparison and print as nan, inf or -inf. Anything else is
		// printed as a float, so digits beyond float precision are lost.
		final long l = (long) this.value;
		if (l == this.value) {
			return Long.toString(l);
		} else if (Double.isNaN(this.value)) {
			return "nan";
		} else if (Double.isInfinite(this.value)) {
			return this.value < 0 ? "-inf" : "inf";
		} else {
			return Float.toString((float) this.value);
		}
	}

}
