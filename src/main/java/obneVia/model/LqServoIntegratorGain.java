/*
 * LQ servo integrator gain for the default linearized model, with Qe = diag(10000, 1) and Re = 1
 * set at construction.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;

/**
 * <code>ObneVia</code>のための行列です．
 * 
 */
public class LqServoIntegratorGain extends org.mklab.tool.control.system.controller.LqServoIntegratorGain {

  /**
   * {@link LqServoIntegratorGain}を構築します．
   */
  public LqServoIntegratorGain() {
    super(new LinearObneVia());

    DoubleMatrix Qe = DiagonalMatrix.create(new double[] {10000, 1.0});
    DoubleMatrix Re = new DoubleMatrix(new double[] {1.0});
    setWeightingMatrices(Qe, Re);
  }
}
