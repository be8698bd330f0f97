package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.SystemBuilder;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.controller.StateFeedback;
import org.mklab.tool.control.system.source.ConstantSource;

import obneVia.model.FullStateObneVia;

/**
 * 状態フィードバックで安定化制御する逆振子を表すクラスです。
 *
 */
public class StateFeedbackPendulum {

  /**
   * {@link FullStateObneVia 状態を出力する逆振子}の状態を{@link StateFeedback}で入力に返すように連結します。
   * @param stateFeedback 状態フィードバック
   * @return 状態フィードバックで制御するように連結された逆振子 (出力は状態)
   */
  public static SystemOperator getInstance(StateFeedback stateFeedback) {
    final FullStateObneVia pendulumSystem = new FullStateObneVia();
    // The same 6 degree initial tilt as FreePendulum, with the cart at rest at zero.
    final double th0 = Math.PI / 30;
    pendulumSystem.setInitialState(new DoubleMatrix(new double[] {0, th0, 0, 0}).transpose());
    final ConstantSource zeroSystem = new ConstantSource(new DoubleMatrix(new double[] {0}));

    final SystemBuilder pendulum = new SystemBuilder(pendulumSystem);
    final SystemBuilder feedback = new SystemBuilder(stateFeedback);
    final SystemBuilder zero = new SystemBuilder(zeroSystem);

    // The feedback gives u = -F x, which is added to the zero reference.
    final SystemBuilder all = pendulum.positiveFeedback(feedback).multiply(zero);

    return all.getSystemOperator();
  }
}
