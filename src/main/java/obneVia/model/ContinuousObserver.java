/*
 * Continuous observer bound to the default linearized model, with its observer poles preset to a
 * double real pole at -20.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;

/**
 * <code>ObneVia</code>な系のためのオブザーバです．
 * 
 */
public class ContinuousObserver extends org.mklab.tool.control.system.controller.ContinuousObserver {

  /**
   * {@link ContinuousObserver}を構築します．
   */
  public ContinuousObserver() {
    super(new LinearObneVia());
    setObserverPoles(new DoubleComplexMatrix(new double[] {-20, -20}, new double[] {0, 0}).transpose());
  }
}
