/*
 * Integral gain of an LQ servo for a fresh LinearSolviNia, with error weight diag(1e4, 1, 1) and
 * input weight 1. These weights equal those in LqServoStateFeedback and must change together with
 * them.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * {@link LinearSolviNia}に関する線形2次形制御系のインテグラルゲインです。
 * 
 */
public class LqServoIntegratorGain extends org.mklab.tool.control.system.controller.LqServoIntegratorGain {

  /**
   * インスタンスを生成します。
   */
  public  LqServoIntegratorGain() {
    super(new LinearSolviNia());

    // Design specification
    final DoubleMatrix Qe = new DoubleMatrix(new double[]{1.0e+4, 1, 1}).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[]{1});
    setWeightingMatrices(Qe, Re);
  }
}
