/*
 * Linear continuous model built from an ObneVia pendulum's parameters. createLinearSystem reads
 * the masses, inertia, length, friction, gravity and gain from the pendulum and forms A, B, C and
 * D. The constructor also copies the input, output and state sizes from the result. setObneVia
 * swaps the pendulum and rebuilds the matrices through updateParameters.
 */
package obneVia.model;

import java.util.Objects;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.LinearSystemFactory;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * {@link ObneVia}を線形化した{@link LinearDynamicSystem}を表すクラスです．
 * 
 */
public class LinearObneVia extends ContinuousLinearDynamicSystem {

  /** 線形化前の{@link ObneVia} */
  private ObneVia pendulum;

  /**
   * {@link LinearObneVia}を構築します．
   * 
   * @param pendulum 倒立振り子
   */
  public LinearObneVia(ObneVia pendulum) {
    // The pendulum must be stored before createLinearSystem, which reads all of its fields.
    this.pendulum = pendulum;
    LinearSystem system = createLinearSystem();
    setLinearSystem(system);
    // The sizes are taken from the built system rather than fixed. For these matrices they are 1
    // input, 2 outputs and 4 states.
    setInputSize(system.getInputSize());
    setOutputSize(system.getOutputSize());
    setStateSize(system.getStateSize());
  }

  /**
   * {@link LinearObneVia}を構築します．
   */
  public LinearObneVia() {
    this(new ObneVia());
  }

  /**
   * {@link ObneVia}を設定します．
   * 
   * <p>
   * 線形系の<code>A</code> <code>B</code> <code>C</code> <code>D</code>行列を更新します．
   * </p>
   * 
   * @param pendulum {@link ObneVia}
   */
  public void setObneVia(ObneVia pendulum) {
    this.pendulum = pendulum;

    // Only the matrices are rebuilt here. The sizes keep their values from construction.
    updateParameters();
  }

  void updateParameters() {
    setLinearSystem(createLinearSystem());
  }

  private LinearSystem createLinearSystem() {
    double m1 = this.pendulum.m1;
    double m2 = this.pendulum.m2;
    double len = this.pendulum.len;

    double jj = this.pendulum.jj;

    double cr = this.pendulum.cr;
    double g = this.pendulum.g;
    double fr = this.pendulum.fr;

    double a0 = this.pendulum.a0;


    // alpha0 = (m1+m2)*jj + m1*m2*len^2 is the common denominator of every A and B entry below.
    // For example, with m1 = m2 = len = 1 and jj = 0, alpha0 is 1.
    double alpha0 = (m1 + m2) * jj + m1 * m2 * len * len;
    double a32 = -(m2 * len) * (m2 * len) * g;
    double a33 = -fr * (jj + m2 * len * len);
    double a34 = m2 * len * cr;
    double a35 = (jj + m2 * len * len) * m2 * len;
    double a42 = (m1 + m2) * m2 * len * g;
    double a43 = m2 * len * fr;
    double a44 = -(m1 + m2) * cr;
    double a45 = -(m2 * len) * (m2 * len);
    double b3 = (jj + m2 * len * len) * a0;
    double b4 = -m2 * len * a0;

    // Every numerator is scaled by the same alpha0, so an alpha0 of zero would make them infinite
    // or NaN.
    a32 = a32 / alpha0;
    a33 = a33 / alpha0;
    a34 = a34 / alpha0;
    a35 = a35 / alpha0;
    a42 = a42 / alpha0;
    a43 = a43 / alpha0;
    a44 = a44 / alpha0;
    a45 = a45 / alpha0;
    b3 = b3 / alpha0;
    b4 = b4 / alpha0;

    // Rows 1 and 2 make states 3 and 4 the rates of states 1 and 2. Rows 3 and 4 hold the scaled
    // coefficients of state 2 and of the two rates.
    Matrix a = new DoubleMatrix(new double[][]{{0, 0, 1, 0}, {0, 0, 0, 1}, {0, a32, a33, a34}, {0, a42, a43, a44}});
    Matrix b = new DoubleMatrix(new double[] {0, 0, b3, b4}).transpose();
    // C measures the first two states scaled by cc1 and cc2. D is a 2x1 zero matrix, so the input
    // has no direct feedthrough.
    Matrix c = new DoubleMatrix(new double[][]{{this.pendulum.cc1, 0, 0, 0}, {0, this.pendulum.cc2, 0, 0}});
    Matrix d = new DoubleMatrix(2, 1);

    return LinearSystemFactory.createLinearSystem(a, b, c, d);
  }
}
