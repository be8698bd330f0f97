/*
 * Models a cart carrying a pendulum as a continuous-time system with one input, four states (cart
 * position, angle, cart velocity, angular velocity) and two outputs. stateEquation builds an
 * angle-dependent 2x2 mass matrix and a force vector from the angle, rates and input, solves them
 * for the two accelerations, and stacks these under the velocities. outputEquation scales position
 * and angle by the sensor coefficients cc1 and cc2. Both equations read the annotated parameter
 * fields, while g stays fixed.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.BaseContinuousExplicitDynamicSystem;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.QuantityType;
import org.mklab.tool.control.system.parameter.SIunit;

/**
 * 1 inputs, 2 outputs, 4 states
 * 
 */
public class ObneVia extends BaseContinuousExplicitDynamicSystem {

	/** 台車の質量 */
	@Parameter(name = "M", unit = SIunit.kg, description = "台車の質量")
	protected double m1 = 0.16; // [kg]

	/** 振子の質量 */
	@Parameter(name = "m", unit = SIunit.kg, description = "振子の質量")
	protected double m2 = 0.039;// [kg]

	/** 振子の慣性モーメント */
	@Parameter(name = "J", quantity = QuantityType.MOMENT_OF_INERTIA, description = "振子の慣性モーメント")
	protected double jj = 0.0004485;// [kgm2]

	/** 振子の長さ */
	@Parameter(name = "l", unit = SIunit.m, description = "振子の長さ")
	protected double len = 0.121;// [m]

	/** 台車の摩擦係数 */
	@Parameter(name = "Fr", unit = {SIunit.N, SIunit.m_1, SIunit.s}, description = "台車の摩擦係数")
	protected double fr = 2.6; // [N m^-1 s]

	/** 振子の回転摩擦係数 */
	@Parameter(name = "Cr", unit = {SIunit.N, SIunit.m, SIunit.rad_1, SIunit.s}, description = "振子の回転摩擦係数")
	protected double cr = 0.000421; // [N m rad^-1 s]

	/** 電圧トルク変換係数 */
	@Parameter(name = "a", unit = {SIunit.m, SIunit.N, SIunit.V_1}, description = "電圧トルク変換係数")
	protected double a0 = 0.1; // [a=0.1*(シュミレーションのときは0.1)]

	/** 台車の位置センサーの変換係数 */
	@Parameter(name = "cc1", unit = {SIunit.m, SIunit.V_1}, description = "台車の位置センサーの変換係数")
	protected double cc1 = 1.0;// [m/V]

	/** 振子の角度センサーの変換係数 */
	@Parameter(name = "cc2", unit = {SIunit.rad, SIunit.V_1}, description = "振子の角度センサーの変換係数")
	protected double cc2 = 1.0;// [rad/V]

	/** 重力加速度 */
	protected final double g = 9.8; // [m s^-2]

	/**
	 * インスタンスを生成する。
	 */
	public ObneVia() {
		// Input, output and state counts, in that order; they must match the 1-element u, the
		// 2-element y and the 4-element dx used below.
		super(1, 2, 4);
		// outputEquation reads only the state and never u, so the output has no direct path from
		// the input.
		setHasDirectFeedthrough(false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Matrix stateEquation(double t, Matrix x, Matrix u) {
		// x(1) : r
		// x(2) : theta
		// x(3) : dr
		// x(4) : dtheta
		// u(1) : v

		// r = x(1) : 右向き正
		// th = x(2) : 時計回り正
		final double th = ((DoubleMatrix) x).getDoubleElement(2);
		// Cart position x(1) is never read here because no term of the dynamics depends on it;
		// element indices are 1-based.
		final double dr = ((DoubleMatrix) x).getDoubleElement(3);
		final double dth = ((DoubleMatrix) x).getDoubleElement(4);
		final double u1 = ((DoubleMatrix) u).getDoubleElement(1);
		final double cos = Math.cos(th);
		final double sin = Math.sin(th);

		// 加速度を求めるための係数のみをまとめた行列をつくる。
		final Matrix massMatrix = new DoubleMatrix(new double[][] {
				{m1 + this.m2, this.m2 * len * cos},
				{this.m2 * len * cos, this.jj + this.m2 * len * len}});

		// 加速度以外の項をまとめた力のベクトル
		final Matrix forceVector = new DoubleMatrix(new double[][] {
				{-fr * dr + this.m2 * len * sin * dth * dth + a0 * u1},
				{this.m2 * this.g * len * sin - cr * dth}});

		// Solves massMatrix * ddrth = forceVector for the column [ddr; ddth]. The determinant
		// (m1+m2)(J+m2 l^2) - (m2 l cos th)^2 is smallest at th = 0, where the defaults give about
		// 0.000203 - 0.000022 = 0.000181, so the solve stays well defined.
		final Matrix ddrth = massMatrix.leftDivide(forceVector);

		final DoubleMatrix dx = new DoubleMatrix(4, 1);

		dx.setElement(1, dr);
		dx.setElement(2, dth);
		dx.setElement(3, ((DoubleMatrix) ddrth).getDoubleElement(1, 1));
		dx.setElement(4, ((DoubleMatrix) ddrth).getDoubleElement(2, 1));

		return dx;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Matrix outputEquation(double t, Matrix x) {
		final double r = ((DoubleMatrix) x).getDoubleElement(1);
		final double th = ((DoubleMatrix) x).getDoubleElement(2);

		final DoubleMatrix y = new DoubleMatrix(2, 1);

		// With the default coefficients of 1.0 the outputs equal r and th, so r = 0.05 gives 0.05.
		y.setElement(1, this.cc1 * r);
		y.setElement(2, this.cc2 * th);

		return y;
	}
}
