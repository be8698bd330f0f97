/*
 * Limits the first signal passing through it to the range 0 to railLength. updateWith rebuilds the
 * range whenever railLength changes, and both constructors call it so the range exists from
 * construction. updateWith returns true for railLength and active, and false for any other
 * parameter name.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.SIunit;
import org.mklab.tool.control.system.sink.Restrictor;

/**
 * 台車のスライド幅による制限を表すクラスです．
 * 
 */
public class CartRailStopper extends Restrictor {

  @Parameter(name = "railLength", unit = SIunit.m, description = "レールの長さ")
  private double railLength = 0.32;

  @Parameter(name = "active", description = "ストッパーを使用")
  private boolean active = true;

  /**
   * {@link CartRailStopper}を構築します．
   */
  public CartRailStopper() {
    // Without this call no range would be set until a parameter update arrived.
    updateWith("railLength");
  }

  /**
   * {@link CartRailStopper}を構築します．
   * 
   * @param railLength レールの長さ
   */
  public CartRailStopper(double railLength) {
    this.railLength = railLength;
    updateWith("railLength");
  }

  @Override
  public boolean updateWith(String parameter) {
    if (parameter.equals("railLength")) {
      DoubleMatrix range = new DoubleMatrix(1, 2);
      // Unlike the pendulum stoppers, this range starts at 0 instead of being centred. With the
      // default length it is [0, 0.32].
      range.setElement(1, 1, 0);
      range.setElement(1, 2, this.railLength);
      // Only signal 1 is restricted; any other signals pass through unchanged.
      int[] restrictedSignal = {1};
      setRange(range, restrictedSignal);
      return true;
    } else if (parameter.equals("active")) {
      if (this.active) {
      }
      return true;
    }

    return false;
  }

}
