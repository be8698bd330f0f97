/*
 * LQR state feedback for a fresh LinearSolviNia. Q holds one diagonal weight for each of the six
 * states, with 100 and 50 on states two, three, five and six, and R weights the single input.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * {@link LinearSolviNia}に関する線形2次形制御系の最適フィードバックゲインです。
 * 
 */
public class LqrStateFeedback extends org.mklab.tool.control.system.controller.LqrStateFeedback {

  /**
   * インスタンスを生成します。
   */
  public  LqrStateFeedback() {
    super(new LinearSolviNia());

    // 重み行列
    final DoubleMatrix Q = new DoubleMatrix(new double[]{1,100,100,0.1,50,50}).vectorToDiagonal();
    final DoubleMatrix R = new DoubleMatrix(new double[]{1});

    setWeightingMatrices(Q, R);
  }

}
