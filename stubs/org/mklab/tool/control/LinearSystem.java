/*
 * Stand-in for the MKLab control tool's LinearSystem: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * 状態空間表現 (A, B, C, D) の線形システムです．
 */
public class LinearSystem {

  private final DoubleMatrix a;
  private final DoubleMatrix b;
  private final DoubleMatrix c;
  private final DoubleMatrix d;

  LinearSystem(DoubleMatrix a, DoubleMatrix b, DoubleMatrix c, DoubleMatrix d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  /**
   * A行列を返します．
   * 
   * @return A行列
   */
  public DoubleMatrix getA() {
    return this.a;
  }

  /**
   * B行列を返します．
   * 
   * @return B行列
   */
  public DoubleMatrix getB() {
    return this.b;
  }

  /**
   * C行列を返します．
   * 
   * @return C行列
   */
  public DoubleMatrix getC() {
    return this.c;
  }

  /**
   * D行列を返します．
   * 
   * @return D行列
   */
  public DoubleMatrix getD() {
    return this.d;
  }

  /**
   * 入力の数を返します．
   * 
   * @return 入力の数
   */
  public int getInputSize() {
    return this.b.getColumnSize();
  }

  /**
   * 出力の数を返します．
   * 
   * @return 出力の数
   */
  public int getOutputSize() {
    return this.c.getRowSize();
  }

  /**
   * 状態の数を返します．
   * 
   * @return 状態の数
   */
  public int getStateSize() {
    return this.a.getRowSize();
  }
}
