/*
 * Stand-in for the MKLab control tool's ContinuousLinearDynamicSystem: a small working replacement holding
 * only what this project calls.
 */
package org.mklab.tool.control.system.continuous;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.SystemOperator;

/**
 * {@link LinearSystem}で表される連続時間の線形動的システムです．
 */
public class ContinuousLinearDynamicSystem extends SystemOperator {

  private LinearSystem linearSystem;

  /**
   * 線形システムを返します．
   * 
   * @return 線形システム
   */
  public LinearSystem getLinearSystem() {
    return this.linearSystem;
  }

  /**
   * 線形システムを設定します．
   * 
   * @param linearSystem 線形システム
   */
  public void setLinearSystem(LinearSystem linearSystem) {
    this.linearSystem = linearSystem;
  }

  @Override
  public Matrix stateEquation(double t, Matrix x, Matrix u) {
    return this.linearSystem.getA().multiply((DoubleMatrix) x).add(this.linearSystem.getB().multiply((DoubleMatrix) u));
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return this.linearSystem.getC().multiply((DoubleMatrix) x).add(this.linearSystem.getD().multiply((DoubleMatrix) u));
  }
}
