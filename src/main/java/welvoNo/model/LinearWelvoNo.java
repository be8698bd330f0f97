/*
 * Linearizes WelvoNo into a model with six states, one input and three outputs, plus a constant
 * disturbance vector. The constructor copies the constants and builds the mass matrix L1 together
 * with the gravity, damping, input and disturbance terms. It then rescales them with N and the
 * voltage factor e0, and stores the system and its sizes. getW returns the disturbance vector
 * computed in the same pass.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.LinearSystemFactory;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * {@link WelvoNo}のモデルを線形化したクラスです。
 * 
 */
public class LinearWelvoNo extends ContinuousLinearDynamicSystem {

  private WelvoNo pendulum;
  private DoubleMatrix w;

  /**
   * インスタンスを生成します。
   * 
   * @param pendulum {@link WelvoNo}
   */
  public LinearWelvoNo(WelvoNo pendulum) {
    this.pendulum = pendulum;

    // createLinearSystem also assigns w, so getW has a value once the constructor returns.
    final LinearSystem system = createLinearSystem();
    setLinearSystem(system);
    setInputSize(system.getInputSize());
    setOutputSize(system.getOutputSize());
    setStateSize(system.getStateSize());
  }

  /**
   * インスタンスを生成します。
   */
  public LinearWelvoNo() {
    this(new WelvoNo());
  }

  private LinearSystem createLinearSystem() {
    final double m1 = pendulum.m1;
    final double m2 = pendulum.m2;
    final double l1 = pendulum.l1;
    final double l2 = pendulum.l2;
    final double J1 = pendulum.J1;
    final double J2 = pendulum.J2;
    final double c1 = pendulum.c1;
    final double c2 = pendulum.c2;
    final double M = pendulum.M;
    final double F = pendulum.F;
    final double L = pendulum.L;
    final double a = pendulum.a;
    final double alpha = pendulum.alpha;
    final double r0 = pendulum.r0;
    final double theta0 = pendulum.theta0;
    final double e0 = pendulum.e0;
    final double g = pendulum.g;

    final double ca = Math.cos(alpha);
    final double sa = Math.sin(alpha);

    // 状態空間の設計
    /* 物体系に対する運動方程式 */
    final DoubleMatrix L1 = new DoubleMatrix(new double[][]{{m1 + m2 + M, (m1 * l1 + m2 * L) * ca, m2 * l2 * ca}, {(m1 * l1 + m2 * L) * ca, J1 + m1 * l1 * l1 + m2 * L * L, m2 * l2 * L}, {m2 * l2 * ca, m2 * l2 * L, J2 + m2 * l2 * l2}});
    final DoubleMatrix K3 = new DoubleMatrix(new double[][]{{a}, {0}, {0}});
    // K4 is the gravity component along a tilted arm. With the default alpha = 0, sin alpha is 0,
    // so K4 and therefore w are all zeros.
    final DoubleMatrix K4 = new DoubleMatrix(new double[][]{{-(m1 + m2 + M) * g * sa}, {0}, {0}});

    /* 物体系を状態空間法で表現 */
    final DoubleMatrix As21 = L1.leftDivide(new DoubleMatrix(new double[][]{{0, 0, 0}, {0, (m1 * l1 + m2 * L) * g, 0}, {0, 0, m2 * l2 * g}}));
    final DoubleMatrix As22 = L1.leftDivide(new DoubleMatrix(new double[][]{{-F, 0, 0}, {0, -c1 - c2, c2}, {0, c2, -c2}}));
    final DoubleMatrix Bs2 = L1.leftDivide(K3);
    final DoubleMatrix ws2 = L1.leftDivide(K4);

    /* グループ抜けに対する修正項を求める */
    final DoubleMatrix N = new DoubleMatrix(new double[][]{{1 / r0, 0, 0}, {0, 1 / theta0, 0}, {0, -1 / theta0, 1 / theta0}});
    // Both the position block and the velocity block get the same similarity N X N^-1. For
    // example, r0 = 0.5 gives 1/r0 = 2 and theta0 = pi/3 gives about 0.955. The third row makes
    // the third scaled coordinate the difference of the last two physical ones divided by theta0.
    final DoubleMatrix A21 = N.multiply(As21).multiply(N.inverse());
    final DoubleMatrix A22 = N.multiply(As22).multiply(N.inverse());
    // The input column is only multiplied by N and e0 = 0.3, with no N^-1, because the input is
    // not part of the state.
    final DoubleMatrix B2 = N.multiply(Bs2).multiply(e0);// 入力を電圧とするための修正項
    final DoubleMatrix w2 = N.multiply(ws2);

    // 状態方程式を設定
    final DoubleMatrix A = new DoubleMatrix(3, 3).appendRight(DoubleMatrix.unit(3)).appendDown(A21.appendRight(A22));
    final DoubleMatrix B = new DoubleMatrix(3, 1).appendDown(B2);

    // 出力方程式
    final DoubleMatrix C = DoubleMatrix.unit(3).appendRight(new DoubleMatrix(3, 3));
    final DoubleMatrix D1 = new DoubleMatrix(3, 1);

    // Like B, w has zeros on top, so the disturbance only affects the derivatives of the last
    // three states.
    this.w = new DoubleMatrix(3, 1).appendDown(w2);

    return LinearSystemFactory.createLinearSystem(A, B, C, D1);
  }

  /**
   * 外乱伝達系を返します。
   * 
   * @return 外乱伝達系
   */
  public DoubleMatrix getW() {
    return this.w;
  }
}
