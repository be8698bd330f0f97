/*
 * Stand-in for the MKLab control tool's BaseContinuousExplicitDynamicSystem: a small working replacement
 * holding only what this project calls.
 */
package org.mklab.tool.control.system.continuous;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 状態方程式と出力方程式で表される連続時間の動的システムです．
 */
public abstract class BaseContinuousExplicitDynamicSystem extends SystemOperator {

  /**
   * {@link BaseContinuousExplicitDynamicSystem}を構築します．
   * 
   * @param inputSize 入力の数
   * @param outputSize 出力の数
   * @param stateSize 状態の数
   */
  public BaseContinuousExplicitDynamicSystem(int inputSize, int outputSize, int stateSize) {
    super(inputSize, outputSize, stateSize);
  }

  @Override
  public abstract Matrix stateEquation(double t, Matrix x, Matrix u);

  /**
   * 出力方程式です．
   * 
   * @param t 時刻
   * @param x 状態
   * @return 出力
   */
  public abstract Matrix outputEquation(double t, Matrix x);

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return outputEquation(t, x);
  }
}
