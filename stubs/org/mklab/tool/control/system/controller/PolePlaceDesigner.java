/*
 * Stand-in for the MKLab control tool's PolePlaceDesigner: a small working replacement holding only what
 * this project calls.
 */
package org.mklab.tool.control.system.controller;

import org.hipparchus.linear.MatrixUtils;
import org.hipparchus.linear.RealMatrix;
import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.Ctrm;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 1入力の系の閉ループ系の極 eig(A - BF) を指定した位置に配置するゲインを設計するクラスです (アッカーマンの方法)．
 */
public class PolePlaceDesigner {

  private final ContinuousLinearDynamicSystem system;
  private Matrix closedLoopPoles;

  /**
   * {@link PolePlaceDesigner}を構築します．
   * 
   * @param system 制御対象
   */
  public PolePlaceDesigner(ContinuousLinearDynamicSystem system) {
    this.system = system;
  }

  /**
   * 閉ループ系の極を設定します．複素数の極は共役なものを続けて並べます．
   * 
   * @param closedLoopPoles 極 (列ベクトル)
   */
  public void setClosedLoopPoles(Matrix closedLoopPoles) {
    this.closedLoopPoles = closedLoopPoles;
  }

  /**
   * 状態フィードバックゲインを返します．
   * 
   * @return ゲインF
   */
  public DoubleMatrix getStateFeedback() {
    final LinearSystem plant = this.system.getLinearSystem();
    final RealMatrix a = plant.getA().toRealMatrix();
    final RealMatrix unit = MatrixUtils.createRealIdentityMatrix(a.getRowDimension());
    final DoubleMatrix real = (DoubleMatrix) this.closedLoopPoles.getRealPart();
    final DoubleMatrix imaginary = ((DoubleComplexMatrix) this.closedLoopPoles).getImaginaryPart();
    // phi(A), phi being the characteristic polynomial with the given roots
    RealMatrix phi = unit;
    for (int i = 1; i <= real.getRowSize(); i++) {
      final double re = real.getDoubleElement(i);
      final double im = imaginary.getDoubleElement(i);
      if (im == 0) {
        phi = phi.multiply(a.subtract(unit.scalarMultiply(re)));
      } else {
        // A conjugate pair gives the real factor A^2 - 2 re A + |p|^2 I.
        phi = phi.multiply(a.multiply(a).subtract(a.scalarMultiply(2 * re)).add(unit.scalarMultiply(re * re + im * im)));
        i++;
      }
    }
    final RealMatrix controllabilityInverse = MatrixUtils.inverse(Ctrm.ctrm(plant.getA(), plant.getB()).toRealMatrix());
    final int n = a.getRowDimension();
    return new DoubleMatrix(controllabilityInverse.getRowMatrix(n - 1).multiply(phi));
  }
}
