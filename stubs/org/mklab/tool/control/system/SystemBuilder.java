/*
 * Stand-in for the MKLab control tool's SystemBuilder: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.math.ConstantSystem;

/**
 * ブロック線図の要素を結合するクラスです．
 */
public class SystemBuilder {

  private final SystemOperator system;

  /**
   * {@link SystemBuilder}を構築します．
   * 
   * @param system 要素
   */
  public SystemBuilder(SystemOperator system) {
    this.system = system;
  }

  /**
   * 直列に結合します．<code>inner</code>の出力がこの要素の入力になります．
   * 
   * @param inner 前段の要素
   * @return 結合した要素
   */
  public SystemBuilder multiply(SystemBuilder inner) {
    final SystemOperator first = inner.system;
    final SystemOperator second = this.system;
    return new SystemBuilder(new CompositeSystem(first.getInputSize(), second.getOutputSize(), first.hasDirectFeedthrough() && second.hasDirectFeedthrough(),
        (t, x, u, sampling) -> {
          final Matrix y = first.outputEquation(t, x[0], u, sampling);
          return new Matrix[] {u, y, second.outputEquation(t, x[1], y, sampling)};
        }, first, second));
  }

  /**
   * 出力を参照入力から引く単位フィードバック系を構成します．
   * 
   * @return フィードバック系
   */
  public SystemBuilder unityFeedback() {
    return positiveFeedback(new SystemBuilder(new ConstantSystem(DoubleMatrix.unit(this.system.getOutputSize()).unaryMinus())));
  }

  /**
   * 出力を<code>element</code>に通し，その出力を参照入力に加えて入力とするフィードバック系を構成します．
   * 
   * @param element フィードバック要素
   * @return フィードバック系
   */
  public SystemBuilder positiveFeedback(SystemBuilder element) {
    final SystemOperator forward = this.system;
    final SystemOperator feedback = element.system;
    return new SystemBuilder(new CompositeSystem(forward.getInputSize(), forward.getOutputSize(), forward.hasDirectFeedthrough(), (t, x, r, sampling) -> {
      // The loop is closed by passing the reference alone through it first; this is exact when the
      // loop as a whole has no direct feedthrough.
      Matrix y = forward.outputEquation(t, x[0], r, sampling);
      final Matrix u = ((DoubleMatrix) r).add((DoubleMatrix) feedback.outputEquation(t, x[1], y, sampling));
      if (forward.hasDirectFeedthrough()) {
        y = forward.outputEquation(t, x[0], u, sampling);
      }
      return new Matrix[] {u, y, y};
    }, forward, feedback));
  }

  /**
   * 同じ入力を受ける2つの要素の出力を縦に並べます．
   * 
   * @param lower 下に出力を並べる要素
   * @return 結合した要素
   */
  public SystemBuilder appendDown(SystemBuilder lower) {
    final SystemOperator first = this.system;
    final SystemOperator second = lower.system;
    return new SystemBuilder(new CompositeSystem(first.getInputSize(), first.getOutputSize() + second.getOutputSize(),
        first.hasDirectFeedthrough() || second.hasDirectFeedthrough(),
        (t, x, u, sampling) -> new Matrix[] {u, u, ((DoubleMatrix) first.outputEquation(t, x[0], u, sampling)).appendDown(second.outputEquation(t, x[1], u, sampling))},
        first, second));
  }

  /**
   * 結合した要素を返します．
   * 
   * @return 結合した要素
   */
  public SystemOperator getSystemOperator() {
    return this.system;
  }
}
