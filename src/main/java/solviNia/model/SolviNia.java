/*
 * Holds the physical constants of the arm and declares one input, three outputs and six states to
 * the simulation base class. LinearSolviNia reads these constants directly to build its matrices.
 */
package solviNia.model;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.BaseContinuousExplicitDynamicSystem;

/**
 * 倒立アーム
 * 
 */
public class SolviNia extends BaseContinuousExplicitDynamicSystem {
  protected double m0 = 0.080; // 第0リンクの質量[kg]（原点〜第1リンク基点=原点〜第2リンク基点）
  protected double m1 = 0.196; // 第1リンクの質量[kg]
  protected double m2 = 0.098; // 第2リンクの質量[kg]
  protected double l01 = 0.300; // 原点から第1リンク軸までの距離[m]
  protected double l02 = 0.300; // 原点から第2リンク軸までの距離[m]
  protected double r0 = 0; // 第0モータ軸から第0リンク重心点までの距離[m]
  protected double r1 = 0.148; // 第1モータ軸から第1リンク重心点までの距離[m]
  protected double r2 = 0.074; // 第2モータ軸から第2リンク重心点までの距離[m]
  protected double J0b = 0.0292; // 第0リンクの慣性モーメント（重心に関して）[kgm^2]
  protected double J1b = 0.000472; // 第1リンクの慣性モーメント（重心に関して）[kgm^2]
  protected double J2b = 0.000118; // 第2リンクの慣性モーメント（重心に関して）[kgm^2]

  /**
   * Field initializers run in declaration order, so these lines must stay below the parameters, or
   * they would be computed from zeros. For example, J1 = 0.000472 + 0.196*0.148^2 ≈ 0.004765 and
   * J0 = 0.0292 + 0.196*0.09 + 0.098*0.09 = 0.05566.
   */
  protected final double J0 = J0b + m0 * r0 * r0 + m1 * l01 * l01 + m2 * l02 * l02;
  protected final double J1 = J1b + m1 * r1 * r1;
  protected final double J2 = J2b + m2 * r2 * r2;

  protected final double g = 9.8; // 重力加速度

  /**
   * インスタンスを生成します。
   */
  public  SolviNia() {
    // One input, three outputs and six states, matching the matrices built in
    // LinearSolviNia.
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
