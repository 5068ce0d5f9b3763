package com.tapsdk.tapad;

public final class DoubleValue extends NumberValue {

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
	public static NumberValue ofQuotient(double v0, double v1) {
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
	public static NumberValue of(double v) {
		int iv = (int) v;
		if (v == iv) {
			return IntValue.valueOf(iv);
		}
		return new DoubleValue(v);
	}

	@Override
	public int compareToString(StringValue rightValue) {
		error("attempt to compare number with string");
		return 0;
	}

	@Override
	public Value leftAdd(double rightValue) {
		return of(rightValue + this.value);
	}

	@Override
	public Value leftDivide(double rightValue) {
		return ofQuotient(rightValue, this.value);
	}

	@Override
	public boolean isGreater(double rightValue) {
		return this.value > rightValue;
	}

	@Override
	public boolean isGreaterOrEqual(double rightValue) {
		return this.value >= rightValue;
	}

	@Override
	public Value add(Value rightValue) {
		return rightValue.leftAdd(this.value);
	}

	@Override
	public boolean isLessOrEqual(double rightValue) {
		return this.value <= rightValue;
	}

	@Override
	public boolean equals(Object rightValue) {
		return rightValue instanceof DoubleValue && ((DoubleValue) rightValue).value == this.value;
	}

	@Override
	public Value leftMod(double rightValue) {
		if (this.value == 0) {
			return NAN;
		}
		double v = rightValue / this.value;
		v = rightValue - (Math.floor(v) * this.value);
		return of(v);
	}

	@Override
	public Value leftMultiply(double rightValue) {
		return of(rightValue * this.value);
	}

	@Override
	public Value leftPow(double rightValue) {
		return MathOps.pow(rightValue, this.value);
	}

	@Override
	public int hashCode() {
		final long l = Double.doubleToLongBits(this.value + 1);
		return (int) (l >> 32) + (int) l;
	}

	@Override
	public Value divide(Value rightValue) {
		return rightValue.leftDivide(this.value);
	}

	@Override
	public boolean isEqual(double rightValue) {
		return this.value == rightValue;
	}

	@Override
	public boolean isGreaterInt(int rightValue) {
		return this.value > rightValue;
	}

	@Override
	public boolean equalTo(Value rightValue) {
		return rightValue.isEqual(this.value);
	}

	@Override
	public Value negate() {
		return of(-this.value);
	}

	@Override
	public boolean isGreaterOrEqualInt(int rightValue) {
		return this.value >= rightValue;
	}

	@Override
	public Value leftSubtract(double rightValue) {
		return of(rightValue - this.value);
	}

	@Override
	public boolean isLessOrEqualInt(int rightValue) {
		return this.value <= rightValue;
	}

	@Override
	public boolean greaterOrEqual(Value rightValue) {
		return rightValue.isLessOrEqual(this.value);
	}

	@Override
	public Value leftMultiplyInt(int rightValue) {
		return of(rightValue * this.value);
	}

	@Override
	public boolean lessThan(Value rightValue) {
		return rightValue.isGreater(this.value);
	}

	@Override
	public int optInt(int defaultValue) {
		return (int) (long) this.value;
	}

	@Override
	public boolean lessOrEqual(Value rightValue) {
		return rightValue.isGreaterOrEqual(this.value);
	}

	@Override
	public Value leftPowInt(int rightValue) {
		return MathOps.pow(rightValue, this.value);
	}

	@Override
	public Value mod(Value rightValue) {
		return rightValue.leftMod(this.value);
	}

	@Override
	public double toDouble() {
		return this.value;
	}

	@Override
	public Value multiply(Value rightValue) {
		return rightValue.leftMultiply(this.value);
	}

	@Override
	public boolean isEqualInt(int rightValue) {
		return this.value == rightValue;
	}

	@Override
	public int toInt() {
		return (int) (long) this.value;
	}

	@Override
	public Value pow(Value rightValue) {
		return rightValue.leftPow(this.value);
	}

	@Override
	public String toPlainString() {
		return this.toJavaString();
	}

	@Override
	public boolean rawEquals(Value rightValue) {
		return rightValue.isEqual(this.value);
	}

	@Override
	public long toLong() {
		return (long) this.value;
	}

	@Override
	public  Value subtract(Value rightValue) {
		return rightValue.leftSubtract(this.value);
	}

	@Override
	public NumberValue asNumber() {
		return this;
	}

	@Override
	public StringValue checkStringValue() {
		return StringValue.valueOf(this.toJavaString());
	}

	@Override
	public String optString(String fmt) {
		return this.toJavaString();
	}

	@Override
	public boolean isNotNaN() {
		return !Double.isNaN(this.value);
	}

	@Override
	public StringValue asStringValue() {
		return StringValue.valueOf(this.toJavaString());
	}

	@Override
	public double asDouble() {
		return this.value;
	}

	@Override
	public int asInt() {
		return (int) (long) this.value;
	}

	@Override
	public long asLong() {
		return (long) this.value;
	}

	@Override
	public  Value toNumber() {
		return this;
	}

	@Override
	public Value toStringValue() {
		return StringValue.valueOf(this.toJavaString());
	}

	@Override
	public String toJavaString() {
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
