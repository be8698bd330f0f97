/*
 * Stand-in for the MKLab control tool's SystemOperator: a small working replacement holding only what this
 * project calls, plus the equations that SystemBuilder and SystemSolver join and solve.
 */
package org.mklab.tool.control.system;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;

/**
 * ブロック線図の要素です．入力，出力，状態と状態の初期値を持ちます．
 */
public abstract class SystemOperator {

  private int inputSize;
  private int outputSize;
  private int stateSize;
  private boolean hasDirectFeedthrough = true;
  private Matrix initialState;

  /**
   * {@link SystemOperator}を構築します．
   * 
   * @param inputSize 入力の数
   * @param outputSize 出力の数
   * @param stateSize 状態の数
   */
  public SystemOperator(int inputSize, int outputSize, int stateSize) {
    this.inputSize = inputSize;
    this.outputSize = outputSize;
    this.stateSize = stateSize;
  }

  /**
   * 大きさが後で決まる{@link SystemOperator}を構築します．
   */
  public SystemOperator() {
    this(0, 0, 0);
  }

  /**
   * 状態の微分を返します．状態を持たない要素，離散時間の要素では零です．
   * 
   * @param t 時刻
   * @param x 状態
   * @param u 入力
   * @return 状態の微分
   */
  public Matrix stateEquation(double t, Matrix x, Matrix u) {
    return new DoubleMatrix(this.stateSize, 1);
  }

  /**
   * 出力を返します．
   * 
   * @param t 時刻
   * @param x 状態
   * @param u 入力
   * @param sampling 離散時間の要素がサンプル点にあるならばtrue
   * @return 出力
   */
  public abstract Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling);

  /**
   * サンプル点で離散時間の状態を更新します．連続時間の要素は状態を変えません．
   * 
   * @param t 時刻
   * @param x 状態
   * @param u 入力
   * @return 更新した状態
   */
  public Matrix update(double t, Matrix x, Matrix u) {
    return x;
  }

  /**
   * サンプリング周期を返します．連続時間の要素では0です．
   * 
   * @return サンプリング周期
   */
  public double getSamplingInterval() {
    return 0;
  }

  /**
   * 信号が制限された範囲を外れたか判定します．
   * 
   * @param t 時刻
   * @param x 状態
   * @param u 入力
   * @return 範囲を外れたならばtrue
   */
  public boolean isRestricted(double t, Matrix x, Matrix u) {
    return false;
  }

  /**
   * 入力の数を返します．
   * 
   * @return 入力の数
   */
  public int getInputSize() {
    return this.inputSize;
  }

  /**
   * 入力の数を設定します．
   * 
   * @param inputSize 入力の数
   */
  public void setInputSize(int inputSize) {
    this.inputSize = inputSize;
  }

  /**
   * 出力の数を返します．
   * 
   * @return 出力の数
   */
  public int getOutputSize() {
    return this.outputSize;
  }

  /**
   * 出力の数を設定します．
   * 
   * @param outputSize 出力の数
   */
  public void setOutputSize(int outputSize) {
    this.outputSize = outputSize;
  }

  /**
   * 状態の数を返します．
   * 
   * @return 状態の数
   */
  public int getStateSize() {
    return this.stateSize;
  }

  /**
   * 状態の数を設定します．
   * 
   * @param stateSize 状態の数
   */
  public void setStateSize(int stateSize) {
    this.stateSize = stateSize;
  }

  /**
   * 入力が出力に直接影響するか返します．
   * 
   * @return 直接影響するならばtrue
   */
  public boolean hasDirectFeedthrough() {
    return this.hasDirectFeedthrough;
  }

  /**
   * 入力が出力に直接影響するか設定します．
   * 
   * @param hasDirectFeedthrough 直接影響するならばtrue
   */
  public void setHasDirectFeedthrough(boolean hasDirectFeedthrough) {
    this.hasDirectFeedthrough = hasDirectFeedthrough;
  }

  /**
   * 状態の初期値を返します．設定されていなければ零です．
   * 
   * @return 状態の初期値
   */
  public Matrix getInitialState() {
    return this.initialState == null ? new DoubleMatrix(this.stateSize, 1) : this.initialState;
  }

  /**
   * 状態の初期値を設定します．
   * 
   * @param initialState 状態の初期値
   */
  public void setInitialState(Matrix initialState) {
    this.initialState = initialState;
  }
}
