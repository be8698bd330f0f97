package welvoNo.model;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.BaseContinuousExplicitDynamicSystem;

/**
 * 振り子アーム
 * 
 */
public class WelvoNo extends BaseContinuousExplicitDynamicSystem {
  /**
   * LinearWelvoNo reads these fields when it is built; later changes do not affect a model
   * already built.
   */
  protected double m1 = 0.103; // 振子1の質量[kg]
  protected double m2 = 0.070; // 振子2の質量[kg]
  protected double l1 = 0.225; // 支点0から各振子の重心までの距離[m]（対称とする）
  protected double l2 = 0.177; // 振子1と振子2の接合点から振子2の重心までの距離[m]
  protected double J1 = 0.002386; // 振子1の支点回りの極慣性モーメント[kgm2]
  protected double J2 = 0.001527; // 振子2の振子1,2の接合点回りの極慣性モーメント[kgm2]
  protected double c1 = 0.00192; // param=3～6振子に与えるダンパ等価角速度[kgm2/s]
  protected double c2 = 0.000893; // param=3～6　param=3-5の場合は振子2と振子1の接合点周りの値．param=6の場合は振子2の支点O周りの値
  protected double M = 0.574; // アームの支点の質量[kg]
  protected double F = 2.81; // curt=0アームの角速度に比例して発生する摩擦力[kgm2/s]
  protected double L = 0.379; // 支点Oから振子1と振子2の接合点までの距離　param=0～2=l1
  protected double a = 46.7; // 入力トルクのx方向成分の係数
  /**
   * With alpha = 0, sin(alpha) = 0, so the disturbance vector w of the linear model is all zero.
   */
  protected double alpha = 0; // アームが進行方向正方向に対して平行ならば0
  /**
   * r0, theta0 and e0 serve as scale factors in LinearWelvoNo (1/r0, 1/theta0, ×e0), so r0
   * and theta0 must be nonzero.
   */
  protected double r0 = 0.5; // 外乱生成用正弦波振幅[m]
  protected double theta0 = (Math.PI / 3); // 外乱生成用正弦波振幅[rad]
  protected double e0 = 0.3; // モータ制御電圧-制御理論入力変換[V]
  protected double g = 9.8; // 重力加速度[m/s^2]

  /**
   * インスタンスを生成します。
   */
  public WelvoNo() {
    // One input, three outputs and six states, as in LinearWelvoNo.
    super(1, 3, 6);

    setHasDirectFeedthrough(false);
  }

  @Override
  public Matrix stateEquation(double t, Matrix x, Matrix u) {
    return null;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x) {
    return null;
  }
}
