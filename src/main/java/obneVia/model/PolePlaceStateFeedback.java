/*
 * Pole placement state feedback for the default linearized model. The closed-loop poles are preset
 * to double real poles at -20 and -2, one for each of the four states.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;

/**
 * <code>ObneVia</code>のための行列です．
 * 
 */
public class PolePlaceStateFeedback extends org.mklab.tool.control.system.controller.PolePlaceStateFeedback {

  /**
   * {@link PolePlaceStateFeedback}を構築します．
   */
  public PolePlaceStateFeedback() {
    super(new LinearObneVia());
    setClosedLoopPoles(new DoubleComplexMatrix(new double[] {-20, -20, -2, -2}, new double[] {0, 0, 0, 0}).transpose());
  }
}
