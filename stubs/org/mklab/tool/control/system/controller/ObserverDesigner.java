/*
 * Stand-in for the MKLab control tool's ObserverDesigner: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.controller;

import org.hipparchus.linear.MatrixUtils;
import org.hipparchus.linear.RealMatrix;
import org.hipparchus.linear.SingularValueDecomposition;
import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.LinearSystemFactory;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 最小次元オブザーバ (ゴピナスの方法) を設計するクラスです．オブザーバは入力 [u; y] から状態の推定値を出力し，次数は状態の数から出力の数を引いたものです．
 */
public class ObserverDesigner {

  private final ContinuousLinearDynamicSystem system;
  private Matrix observerPoles;

  /**
   * {@link ObserverDesigner}を構築します．
   * 
   * @param system 観測する系
   */
  public ObserverDesigner(ContinuousLinearDynamicSystem system) {
    this.system = system;
  }

  /**
   * オブザーバの極を設定します．複素数の極は共役なものを続けて並べます．
   * 
   * @param observerPoles 極 (列ベクトル)
   */
  public void setObserverPoles(Matrix observerPoles) {
    this.observerPoles = observerPoles;
  }

  /**
   * オブザーバを返します．
   * 
   * @return 状態 z，入力 [u; y]，出力 状態の推定値 の線形システム
   */
  public LinearSystem getObserver() {
    final LinearSystem plant = this.system.getLinearSystem();
    final int n = plant.getStateSize();
    final int m = plant.getInputSize();
    final int p = plant.getOutputSize();
    // V = [C; W], W being rows of the unit matrix that make V regular; V x = [y; v]
    DoubleMatrix v = plant.getC();
    for (int i = 1; v.getRowSize() < n; i++) {
      final DoubleMatrix candidate = v.appendDown(DoubleMatrix.unit(n).getRowVector(i));
      if (candidate.rank() == candidate.getRowSize()) {
        v = candidate;
      }
    }
    final RealMatrix vInverse = MatrixUtils.inverse(v.toRealMatrix());
    final RealMatrix a = v.toRealMatrix().multiply(plant.getA().toRealMatrix()).multiply(vInverse);
    final RealMatrix b = v.toRealMatrix().multiply(plant.getB().toRealMatrix());
    final RealMatrix a11 = a.getSubMatrix(0, p - 1, 0, p - 1);
    final RealMatrix a12 = a.getSubMatrix(0, p - 1, p, n - 1);
    final RealMatrix a21 = a.getSubMatrix(p, n - 1, 0, p - 1);
    final RealMatrix a22 = a.getSubMatrix(p, n - 1, p, n - 1);
    // L is chosen so that A22 - L A12 equals a real matrix with the given eigenvalues.
    final RealMatrix l = a22.subtract(realForm(this.observerPoles)).multiply(new SingularValueDecomposition(a12).getSolver().getInverse());
    final RealMatrix observerA = a22.subtract(l.multiply(a12));
    final RealMatrix observerB = MatrixUtils.createRealMatrix(n - p, m + p);
    observerB.setSubMatrix(b.getSubMatrix(p, n - 1, 0, m - 1).subtract(l.multiply(b.getSubMatrix(0, p - 1, 0, m - 1))).getData(), 0, 0);
    observerB.setSubMatrix(observerA.multiply(l).add(a21).subtract(l.multiply(a11)).getData(), 0, m);
    // x = V^-1 [y; z + L y]
    final RealMatrix observerC = vInverse.getSubMatrix(0, n - 1, p, n - 1);
    final RealMatrix observerD = MatrixUtils.createRealMatrix(n, m + p);
    observerD.setSubMatrix(vInverse.getSubMatrix(0, n - 1, 0, p - 1).add(observerC.multiply(l)).getData(), 0, m);
    return LinearSystemFactory.createLinearSystem(new DoubleMatrix(observerA), new DoubleMatrix(observerB), new DoubleMatrix(observerC), new DoubleMatrix(observerD));
  }

  /**
   * 実数の極を対角に，共役な複素数の極 a±bj を2×2のブロック [a b; -b a] に並べた行列を返します．
   */
  private static RealMatrix realForm(Matrix poles) {
    final DoubleMatrix real = (DoubleMatrix) poles.getRealPart();
    final DoubleMatrix imaginary = ((DoubleComplexMatrix) poles).getImaginaryPart();
    final RealMatrix form = MatrixUtils.createRealMatrix(real.getRowSize(), real.getRowSize());
    for (int i = 0; i < real.getRowSize(); i++) {
      form.setEntry(i, i, real.getDoubleElement(i + 1));
      final double im = imaginary.getDoubleElement(i + 1);
      if (im != 0) {
        form.setEntry(i, i + 1, im);
        form.setEntry(i + 1, i, -im);
        form.setEntry(i + 1, i + 1, real.getDoubleElement(i + 1));
        i++;
      }
    }
    return form;
  }

  /**
   * オブザーバの行列と極を表示します．
   */
  public void showObserver() {
    show(getObserver());
  }

  static void show(LinearSystem observer) {
    observer.getA().print("Ah"); //$NON-NLS-1$
    observer.getB().print("Bh"); //$NON-NLS-1$
    observer.getC().print("Ch"); //$NON-NLS-1$
    observer.getD().print("Dh"); //$NON-NLS-1$
    observer.getA().eigenValue().print("Observer poles"); //$NON-NLS-1$
  }
}
