/*
 * Connects the pendulum model to a constant zero input, so it moves only from its tilted initial
 * state.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.SystemBuilder;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.source.ConstantSource;

import obneVia.model.ObneVia;

/**
 * フィードバックをしない逆振子を表すクラスです。
 *
 */
public class FreePendulum {

  /**
   * {@link obneVia.model.ObneVia 逆振子}だけを制御せずに単に連結したシステムを返します。
   * @return 逆振子
   */
  public static SystemOperator getInstance() {
    final ObneVia pendulumSystem = new ObneVia();
    // pi/30 rad is 6 degrees. The gravity term m2 g l sin th in ObneVia pushes a positive angle
    // further, so the tilt grows without control.
    final double th0 = Math.PI / 30;
    pendulumSystem.setInitialState(new DoubleMatrix(new double[] {0, th0, 0, 0}).transpose());
    final ConstantSource zeroSystem = new ConstantSource(new DoubleMatrix(new double[] {0}));

    final SystemBuilder pendulum = new SystemBuilder(pendulumSystem);
    final SystemBuilder zero = new SystemBuilder(zeroSystem);

    final SystemBuilder all = pendulum.multiply(zero);

    return all.getSystemOperator();
  }
}
