/*
 * Stand-in for the MKLab control tool's LqServoDesigner: a small working replacement holding only what this
 * project calls. The Riccati equation is solved by
 * Hipparchus.
 */
package org.mklab.tool.control.system.controller;

import org.hipparchus.linear.MatrixUtils;
import org.hipparchus.linear.RealMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 1型の最適サーボ系を設計するクラスです．第1出力y1を参照入力rに追従させる積分器 w' = r - y1 で拡大した系に最適レギュレータを適用し，u = -F1 x - F2 w
 * とします．
 */
public class LqServoDesigner {

  private final ContinuousLinearDynamicSystem system;
  private RealMatrix augmentedA;
  private RealMatrix augmentedB;
  private RealMatrix gain;

  /**
   * {@link LqServoDesigner}を構築します．
   * 
   * @param system 制御対象
   */
  public LqServoDesigner(ContinuousLinearDynamicSystem system) {
    this.system = system;
  }

  /**
   * 評価関数の重み行列を設定し，ゲインを求めます．
   * 
   * @param qe 信号 [w; y2; ...; yp] の重み
   * @param re 入力の重み
   */
  public void setWeightingMatrices(Matrix qe, Matrix re) {
    final LinearSystem plant = this.system.getLinearSystem();
    final RealMatrix c = plant.getC().toRealMatrix();
    final int n = plant.getStateSize();
    final int p = plant.getOutputSize();
    this.augmentedA = MatrixUtils.createRealMatrix(n + 1, n + 1);
    this.augmentedA.setSubMatrix(plant.getA().toRealMatrix().getData(), 0, 0);
    this.augmentedA.setSubMatrix(c.getRowMatrix(0).scalarMultiply(-1).getData(), n, 0);
    this.augmentedB = MatrixUtils.createRealMatrix(n + 1, plant.getInputSize());
    this.augmentedB.setSubMatrix(plant.getB().toRealMatrix().getData(), 0, 0);
    // The weighted signals [w; y2; ...; yp] as a function of the augmented state [x; w]
    final RealMatrix signals = MatrixUtils.createRealMatrix(p, n + 1);
    signals.setEntry(0, n, 1);
    if (p > 1) {
      signals.setSubMatrix(c.getSubMatrix(1, p - 1, 0, n - 1).getData(), 1, 0);
    }
    final RealMatrix q = signals.transpose().multiply(((DoubleMatrix) qe).toRealMatrix()).multiply(signals);
    this.gain = LqrDesigner.gain(this.augmentedA, this.augmentedB, q, ((DoubleMatrix) re).toRealMatrix());
  }

  /**
   * 状態フィードバックゲインを返します．
   * 
   * @return ゲインF1
   */
  public DoubleMatrix getStateFeedback() {
    return new DoubleMatrix(this.gain.getSubMatrix(0, this.gain.getRowDimension() - 1, 0, this.gain.getColumnDimension() - 2));
  }

  /**
   * 積分器のゲインを返します．
   * 
   * @return ゲインF2
   */
  public DoubleMatrix getIntegratorGain() {
    final int last = this.gain.getColumnDimension() - 1;
    return new DoubleMatrix(this.gain.getSubMatrix(0, this.gain.getRowDimension() - 1, last, last));
  }

  /**
   * 拡大系の閉ループ系の極を表示します．
   */
  public void showClosedLoopPoles() {
    new DoubleMatrix(this.augmentedA.subtract(this.augmentedB.multiply(this.gain))).eigenValue().print("Closed-loop poles"); //$NON-NLS-1$
  }
}
