package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.SystemBuilder;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.controller.StateFeedback;
import org.mklab.tool.control.system.math.ConstantSystem;
import org.mklab.tool.control.system.source.ConstantSource;

import obneVia.model.ContinuousObserver;
import obneVia.model.ObneVia;

/**
 * オブザーバで推定した状態をフィードバックして安定化制御する逆振子を表すクラスです。
 *
 */
public class ObserverStateFeedbackPendulum {

  /**
   * {@link ObneVia 逆振子}の状態を{@link ContinuousObserver}で推定し，{@link StateFeedback}で入力に返すように連結します。
   * @param stateFeedback 状態フィードバック
   * @return 制御するように連結された逆振子 (出力は [u; r; th])
   */
  public static SystemOperator getInstance(StateFeedback stateFeedback) {
    return getInstance(stateFeedback, new ContinuousObserver());
  }

  /**
   * 逆振子の状態を入力 [u; y] のオブザーバで推定し，状態フィードバックで入力に返すように連結します。
   * @param stateFeedback 状態フィードバック
   * @param observerSystem オブザーバ
   * @return 制御するように連結された逆振子 (出力は [u; r; th])
   */
  static SystemOperator getInstance(StateFeedback stateFeedback, SystemOperator observerSystem) {
    final ObneVia pendulumSystem = new ObneVia();
    // The same 6 degree initial tilt as FreePendulum, with the cart at rest at zero.
    final double th0 = Math.PI / 30;
    pendulumSystem.setInitialState(new DoubleMatrix(new double[] {0, th0, 0, 0}).transpose());
    // The unit gain passes u on beside the pendulum's outputs.
    final ConstantSystem inputSystem = new ConstantSystem(DoubleMatrix.unit(1));
    final ConstantSource zeroSystem = new ConstantSource(new DoubleMatrix(new double[] {0}));

    final SystemBuilder pendulum = new SystemBuilder(pendulumSystem);
    final SystemBuilder input = new SystemBuilder(inputSystem);
    final SystemBuilder observer = new SystemBuilder(observerSystem);
    final SystemBuilder feedback = new SystemBuilder(stateFeedback);
    final SystemBuilder zero = new SystemBuilder(zeroSystem);

    // [u; y] is both the output and the observer's input.
    final SystemBuilder measured = input.appendDown(pendulum);
    // Products read right to left: the observer estimates the state, then the feedback gives u.
    final SystemBuilder controller = feedback.multiply(observer);
    final SystemBuilder all = measured.positiveFeedback(controller).multiply(zero);

    return all.getSystemOperator();
  }
}
