/*
 * LQ state feedback for the default linearized model. Q weights the first two states at 100000 and
 * their rates at 1, and R = 1.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;

/**
 * <code>ObneVia</code>のための行列です．
 * 
 */
public class LqrStateFeedback extends org.mklab.tool.control.system.controller.LqrStateFeedback {

  /**
   * {@link LqrStateFeedback}を構築します．
   */
  public LqrStateFeedback() {
    super(new LinearObneVia());

    DoubleMatrix Q = DiagonalMatrix.create(new double[] {100000.0, 100000.0, 1.0, 1.0});
    DoubleMatrix R = new DoubleMatrix(new double[] {1.0});
    setWeightingMatrices(Q, R);
  }
}
