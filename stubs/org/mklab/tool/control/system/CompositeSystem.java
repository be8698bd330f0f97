/*
 * Part of the stand-in for the MKLab control tool's block-diagram systems: the element that SystemBuilder
 * makes of joined elements. Not a class of that library's surface.
 */
package org.mklab.tool.control.system;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;

/**
 * 要素を結合したシステムです．状態は各要素の状態を順に縦に並べたものです．
 */
class CompositeSystem extends SystemOperator {

  /**
   * 各要素の入力と全体の出力を求める結合の規則です．
   */
  interface Connection {

    /**
     * @param t 時刻
     * @param states 各要素の状態
     * @param u 全体の入力
     * @param sampling 離散時間の要素がサンプル点にあるならばtrue
     * @return 各要素の入力，最後に全体の出力
     */
    Matrix[] signals(double t, Matrix[] states, Matrix u, boolean sampling);
  }

  /**
   * 要素ごとの計算です．
   */
  private interface Step {

    Matrix of(SystemOperator element, Matrix x, Matrix u);
  }

  private final Connection connection;
  private final SystemOperator[] elements;

  /**
   * {@link CompositeSystem}を構築します．
   * 
   * @param inputSize 入力の数
   * @param outputSize 出力の数
   * @param hasDirectFeedthrough 入力が出力に直接影響するならばtrue
   * @param connection 結合の規則
   * @param elements 要素
   */
  CompositeSystem(int inputSize, int outputSize, boolean hasDirectFeedthrough, Connection connection, SystemOperator... elements) {
    super(inputSize, outputSize, 0);
    this.connection = connection;
    this.elements = elements;
    for (final SystemOperator element : elements) {
      setStateSize(getStateSize() + element.getStateSize());
    }
    setHasDirectFeedthrough(hasDirectFeedthrough);
  }

  private Matrix[] split(Matrix x) {
    final Matrix[] states = new Matrix[this.elements.length];
    int first = 1;
    for (int i = 0; i < states.length; i++) {
      states[i] = ((DoubleMatrix) x).getRowVectors(first, first + this.elements[i].getStateSize() - 1);
      first += this.elements[i].getStateSize();
    }
    return states;
  }

  private Matrix join(double t, Matrix x, Matrix u, boolean sampling, Step step) {
    final Matrix[] states = split(x);
    final Matrix[] inputs = this.connection.signals(t, states, u, sampling);
    DoubleMatrix joined = new DoubleMatrix(0, 1);
    for (int i = 0; i < this.elements.length; i++) {
      joined = joined.appendDown(step.of(this.elements[i], states[i], inputs[i]));
    }
    return joined;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return this.connection.signals(t, split(x), u, sampling)[this.elements.length];
  }

  @Override
  public Matrix stateEquation(double t, Matrix x, Matrix u) {
    return join(t, x, u, false, (element, xi, ui) -> element.stateEquation(t, xi, ui));
  }

  @Override
  public Matrix update(double t, Matrix x, Matrix u) {
    return join(t, x, u, true, (element, xi, ui) -> element.update(t, xi, ui));
  }

  @Override
  public boolean isRestricted(double t, Matrix x, Matrix u) {
    final Matrix[] states = split(x);
    final Matrix[] inputs = this.connection.signals(t, states, u, false);
    for (int i = 0; i < this.elements.length; i++) {
      if (this.elements[i].isRestricted(t, states[i], inputs[i])) {
        return true;
      }
    }
    return false;
  }

  @Override
  public double getSamplingInterval() {
    // One sampling rate: the shortest interval of the discrete-time elements.
    double interval = 0;
    for (final SystemOperator element : this.elements) {
      final double elementInterval = element.getSamplingInterval();
      if (elementInterval > 0 && (interval == 0 || elementInterval < interval)) {
        interval = elementInterval;
      }
    }
    return interval;
  }

  @Override
  public Matrix getInitialState() {
    DoubleMatrix initialState = new DoubleMatrix(0, 1);
    for (final SystemOperator element : this.elements) {
      initialState = initialState.appendDown(element.getInitialState());
    }
    return initialState;
  }
}
