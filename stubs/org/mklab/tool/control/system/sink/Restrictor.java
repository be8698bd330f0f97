/*
 * Stand-in for the MKLab control tool's Restrictor: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.sink;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 入力をそのまま出力し，制限された信号が範囲を外れるとシミュレーションを終える要素です．
 */
public class Restrictor extends SystemOperator {

  private DoubleMatrix range = new DoubleMatrix(0, 2);
  private int[] restrictedSignals = {};

  /**
   * 制限する信号と範囲を設定します．
   * 
   * @param range 各行が1つの信号の下限と上限
   * @param restrictedSignals 制限する信号の番号
   */
  public void setRange(DoubleMatrix range, int[] restrictedSignals) {
    this.range = range;
    this.restrictedSignals = restrictedSignals;
  }

  /**
   * 名前のパラメータの変更を反映します．
   * 
   * @param parameter パラメータの名前
   * @return 反映したならばtrue
   */
  public boolean updateWith(String parameter) {
    return false;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return u;
  }

  @Override
  public boolean isRestricted(double t, Matrix x, Matrix u) {
    for (int i = 0; i < this.restrictedSignals.length; i++) {
      final double value = ((DoubleMatrix) u).getDoubleElement(this.restrictedSignals[i]);
      if (value < this.range.getDoubleElement(i + 1, 1) || this.range.getDoubleElement(i + 1, 2) < value) {
        return true;
      }
    }
    return false;
  }
}
