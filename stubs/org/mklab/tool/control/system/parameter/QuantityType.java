/*
 * Stand-in for the MKLab control tool's QuantityType: a small working replacement holding only the
 * constants this project writes.
 */
package org.mklab.tool.control.system.parameter;

/**
 * 量の種類です．
 */
public enum QuantityType {
  /** 慣性モーメント */
  MOMENT_OF_INERTIA
}
