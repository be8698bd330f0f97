/*
 * Linearizes SolviNia into a model with six states, one input and three outputs. The constructor
 * copies the physical constants from a SolviNia instance, builds A, B, C and D once, and registers
 * that system and its sizes with the base class. Changing the SolviNia instance later does not
 * alter a model that is already built.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.LinearSystemFactory;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * {@link SolviNia}のモデルを線形化したクラスです。
 * 
 */
public class LinearSolviNia extends ContinuousLinearDynamicSystem {

  private SolviNia pendulum;

  /**
   * インスタンスを生成します。
   * 
   * @param pendulum {@link SolviNia}
   */
  public LinearSolviNia(SolviNia pendulum) {
    this.pendulum = pendulum;
    
    // createLinearSystem reads pendulum, so the field has to be assigned before this call.
    LinearSystem system = createLinearSystem();
    setLinearSystem(system);
    setInputSize(system.getInputSize());
    setOutputSize(system.getOutputSize());
    setStateSize(system.getStateSize());
  }

  /**
   * インスタンスを生成します。
   */
  public LinearSolviNia() {
    this(new SolviNia());
  }

  private LinearSystem createLinearSystem() {
    final double m1 = pendulum.m1;
    final double m2 = pendulum.m2;
    final double l01 = pendulum.l01;
    final double l02 = pendulum.l02;
    final double r1 = pendulum.r1;
    final double r2 = pendulum.r2;
    final double J0 = pendulum.J0;
    final double J1 = pendulum.J1;
    final double J2 = pendulum.J2;
    final double g = pendulum.g;

    // 状態方程式を設定
    DoubleMatrix Ml = new DoubleMatrix(new double[][]{ { J0, -m1 * l01 * r1, -m2 * l02 * r2 }, { -m1 * l01 * r1, J1, 0 }, { -m2 * l02 * r2, 0, J2 }})
        ;
    DoubleMatrix Gl = new DoubleMatrix(new double[][]{{0, 0, 0},{0, -m1 * g * r1, 0}, {0, 0, -m2 * g * r2}});
    // A is [0 I; -Ml^-1 Gl 0]: the upper rows make the derivatives of the first three states equal
    // to the last three, and the lower rows drive the last three by -Ml^-1 Gl times the first
    // three.
    DoubleMatrix A = new DoubleMatrix(3, 3).appendRight(DoubleMatrix.unit(3)).appendDown(((Ml.leftDivide(Gl)).unaryMinus()).appendRight(new DoubleMatrix(3, 3)));
    // B is zero on top and Ml^-1 times [1; 0; 0] below, so the single input enters only through
    // the first row of the inertia matrix.
    DoubleMatrix B = (new DoubleMatrix(3, 1)).appendDown(Ml.leftDivide(DoubleMatrix.unit(1).appendDown(new DoubleMatrix(2, 1))));

    // 出力方程式
    DoubleMatrix C = DoubleMatrix.unit(3).appendRight(new DoubleMatrix(3, 3));
    // Zero D agrees with setHasDirectFeedthrough(false) in SolviNia.
    DoubleMatrix D1 = new DoubleMatrix(3, 1);

    return LinearSystemFactory.createLinearSystem(A, B, C, D1);
  }
}
