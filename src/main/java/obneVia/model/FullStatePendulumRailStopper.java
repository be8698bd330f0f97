/*
 * Limits the first signal to a range centred on zero, from -railLength/2 to railLength/2.
 * updateWith rebuilds the range when railLength changes and returns false for any other parameter
 * name. Both constructors call it, so a range exists from construction onward.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.SIunit;
import org.mklab.tool.control.system.sink.Restrictor;

/**
 * 振り子のスライド幅による制限を表すクラスです．
 * 
 */
public class FullStatePendulumRailStopper extends Restrictor {

  @Parameter(name = "railLength", unit = SIunit.m, description = "レールの長さ")
  private double railLength = 0.32;

  /**
   * {@link FullStatePendulumRailStopper}を構築します．
   */
  public FullStatePendulumRailStopper() {
    updateWith("railLength");
  }

  /**
   * {@link FullStatePendulumRailStopper}を構築します．
   * 
   * @param railLength レールの長さ
   */
  public FullStatePendulumRailStopper(double railLength) {
    this.railLength = railLength;
    updateWith("railLength");
  }

  @Override
  public boolean updateWith(String parameter) {
    if (parameter.equals("railLength")) {
      DoubleMatrix range = new DoubleMatrix(1, 2);
      // With the default length of 0.32, the range is -0.16 to 0.16.
      range.setElement(1, 1, -this.railLength / 2);
      range.setElement(1, 2, this.railLength / 2);
      // Only signal 1 is restricted.
      int[] restrictedSignal = {1};
      setRange(range, restrictedSignal);
      return true;
    }

    // Returning false tells the caller that the name did not affect the range.
    return false;
  }
}
