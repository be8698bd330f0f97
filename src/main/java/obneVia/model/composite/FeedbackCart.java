/*
 * Builds a closed loop in which a step reference of 0.15 passes through a gain of 1000 and a
 * saturation of ±15 into the cart, with the cart output fed back to the loop input.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.SystemBuilder;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.discontinuous.Saturation;
import org.mklab.tool.control.system.math.ConstantSystem;
import org.mklab.tool.control.system.source.StepSource;

import obneVia.model.Cart;

/**
 * フィードバックをする台車を表すクラスです。
 *
 */
public class FeedbackCart {

  /**
   * {@link Cart 台車}をステップ入力でフィードバック制御するシステムを構成して返します。
   * @return ステップ入力をフィードバック制御するシステム
   */
  public static SystemOperator getInstance() {
    final Cart cartSystem = new Cart();
    cartSystem.setInitialState(new DoubleMatrix(new double[] {0, 0}).transpose());
    final Saturation saturationSystem = new Saturation(-15, 15);
    final ConstantSystem gainSystem = new ConstantSystem(new DoubleMatrix(new double[] {1000}));
    final StepSource stepSystem = new StepSource(0.15);

    final SystemBuilder cart = new SystemBuilder(cartSystem);
    final SystemBuilder gain = new SystemBuilder(gainSystem);
    final SystemBuilder saturation = new SystemBuilder(saturationSystem);
    final SystemBuilder step = new SystemBuilder(stepSystem);

    // The series product reads right to left: gain, then saturation, then cart. With the cart at
    // 0, the step of 0.15 becomes 150 after the gain and is clipped to 15; the gain leaves
    // saturation only once the compared signal falls below 15/1000 = 0.015.
    final SystemBuilder forward = cart.multiply(saturation).multiply(gain);
    final SystemBuilder closedLoop = forward.unityFeedback();
    final SystemBuilder all = closedLoop.multiply(step);

    return all.getSystemOperator();
  }
}
