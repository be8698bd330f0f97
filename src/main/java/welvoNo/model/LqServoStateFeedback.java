/*
 * State feedback gain of an LQ servo for a fresh LinearWelvoNo, with error weight diag(1, 100,
 * 19600) and input weight 1. These equal the weights in LqServoIntegratorGain and in the design
 * program.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * {@link LinearWelvoNo}に関する線形2次形制御系の最適フィードバックゲインです。
 * 
 */
public class LqServoStateFeedback extends org.mklab.tool.control.system.controller.LqServoStateFeedback {

  /**
   * インスタンスを生成します。
   */
  public LqServoStateFeedback() {
    super(new LinearWelvoNo());

    // Design specification
    final DoubleMatrix Qe = new DoubleMatrix(new double[]{1, 100, 19600}).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[]{1});
    setWeightingMatrix(Qe, Re);
  }
}
