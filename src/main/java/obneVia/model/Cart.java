/*
 * Continuous model of a cart driven by an input voltage. The state is [position, velocity], and
 * the output is the position scaled by cc1. stateEquation integrates velocity into position and
 * applies a friction force and an input force divided by the cart mass. The annotated fields can
 * be adjusted as parameters.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.BaseContinuousExplicitDynamicSystem;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.SIunit;

/**
 * 台車を表すクラスです．
 * 
 */
@SuppressWarnings("serial")
public class Cart extends BaseContinuousExplicitDynamicSystem {

  /**
   * This mass is the divisor in stateEquation, so it must be nonzero.
   */
  @Parameter(name = "M", unit = SIunit.kg, description = "台車の質量")
  protected double m1 = 0.16; // kg
  @Parameter(name = "Fr", unit = {SIunit.N, SIunit.s, SIunit.m_1}, description = "台車の摩擦係数")
  protected double fr = 2.6;
  @Parameter(name = "a", unit = {SIunit.N, SIunit.V_1}, description = "電圧・力変換係数")
  protected double a0 = 0.1; // N/V
  @Parameter(name = "cc1", unit = {SIunit.m, SIunit.V_1}, description = "台車の位置センサーの変換係数")
  protected double cc1 = 1.0; // V/m
  
  protected final double g = 9.8; // m/s^2

  /**
   * {@link Cart}を構築します．
   */
  public Cart() {
    // The sizes match the one input, one output and two states that the equations below use.
    super(1, 1, 2);
    // outputEquation uses only the state, so u never reaches y directly.
    setHasDirectFeedthrough(false);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Matrix stateEquation(double t, Matrix x, Matrix u) {
    // Matrix elements are 1-based: element 1 is the position and element 2 is the velocity.
    double dr_cart = ((DoubleMatrix) x).getDoubleElement(2);
    double u1 = ((DoubleMatrix) u).getDoubleElement(1);
    DoubleMatrix dx = new DoubleMatrix(2, 1);
    dx.setElement(1, dr_cart);
    // The force divided by the cart mass. For example, with velocity 0.5 and input 1:
    // (-2.6*0.5 + 0.1*1) / 0.16 = -7.5.
    dx.setElement(2, (-fr * dr_cart + a0 * u1) / m1);
    return dx;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Matrix outputEquation(double t, Matrix x) {
    double r_cart = ((DoubleMatrix) x).getDoubleElement(1);
    DoubleMatrix y = new DoubleMatrix(1, 1);
    // With cc1 = 1.0 and a position of 0.2, the output is 0.2.
    y.setElement(1, cc1 * r_cart);
    return y;
  }
}
