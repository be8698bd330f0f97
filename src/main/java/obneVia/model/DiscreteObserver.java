/*
 * Discrete observer bound to the default linearized model. It is preset with a double real
 * continuous pole at -20 and a sampling interval of 0.005 s.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;

/**
 * <code>ObneVia</code>な系のための離散オブザーバです．
 * 
 */
public class DiscreteObserver extends org.mklab.tool.control.system.controller.DiscreteObserver {

  /**
   * {@link DiscreteObserver}を構築します．
   */
  public DiscreteObserver() {
    super(new LinearObneVia());
    setContinuousObserverPoles(new DoubleComplexMatrix(new double[] {-20, -20}, new double[] {0, 0}).transpose());
    setSamplingInterval(0.005);
  }
}
