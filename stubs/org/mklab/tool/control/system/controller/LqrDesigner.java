/*
 * Stand-in for the MKLab control tool's LqrDesigner: a small working replacement holding only what this
 * project calls. The Riccati equation is solved by Hipparchus.
 */
package org.mklab.tool.control.system.controller;

import org.hipparchus.exception.MathRuntimeException;
import org.hipparchus.linear.RealMatrix;
import org.hipparchus.linear.RiccatiEquationSolverImpl;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 最適レギュレータ (u = -F x, F = R<sup>-1</sup>B<sup>T</sup>P) を設計するクラスです．
 */
public class LqrDesigner {

  private final ContinuousLinearDynamicSystem system;
  private DoubleMatrix stateFeedback;

  /**
   * {@link LqrDesigner}を構築します．
   * 
   * @param system 制御対象
   */
  public LqrDesigner(ContinuousLinearDynamicSystem system) {
    this.system = system;
  }

  /**
   * 評価関数の重み行列を設定し，ゲインを求めます．
   * 
   * @param q 状態の重み
   * @param r 入力の重み
   */
  public void setWeightingMatrices(Matrix q, Matrix r) {
    final LinearSystem plant = this.system.getLinearSystem();
    this.stateFeedback = new DoubleMatrix(gain(plant.getA().toRealMatrix(), plant.getB().toRealMatrix(), ((DoubleMatrix) q).toRealMatrix(), ((DoubleMatrix) r).toRealMatrix()));
  }

  /**
   * リカッチ方程式 A<sup>T</sup>P + PA - PBR<sup>-1</sup>B<sup>T</sup>P + Q = 0 の解Pから最適ゲイン R<sup>-1</sup>B<sup>T</sup>P を求めます．
   */
  static RealMatrix gain(RealMatrix a, RealMatrix b, RealMatrix q, RealMatrix r) {
    try {
      return new RiccatiEquationSolverImpl(a, b, q, r).getK();
    } catch (MathRuntimeException e) {
      // Hipparchus ends its Newton iteration on an absolute change of P below 1e-8, which a large P
      // may never reach. Scaling Q and R together scales P alike and leaves the gain as it is.
      final double scale = Math.max(q.getNorm1(), r.getNorm1());
      return new RiccatiEquationSolverImpl(a, b, q.scalarMultiply(1 / scale), r.scalarMultiply(1 / scale)).getK();
    }
  }

  /**
   * 状態フィードバックゲインを返します．
   * 
   * @return ゲインF
   */
  public DoubleMatrix getStateFeedback() {
    return this.stateFeedback;
  }

  /**
   * 閉ループ系の極 eig(A - BF) を表示します．
   */
  public void showClosedLoopPoles() {
    final LinearSystem plant = this.system.getLinearSystem();
    plant.getA().add(plant.getB().multiply(this.stateFeedback).unaryMinus()).eigenValue().print("Closed-loop poles"); //$NON-NLS-1$
  }
}
