/*
 * Stand-in for the MKLab control tool's SIunit: a small working replacement holding only the constants this
 * project writes.
 */
package org.mklab.tool.control.system.parameter;

/**
 * SI単位です．<code>_1</code>は-1乗を表します．
 */
public enum SIunit {
  /** キログラム */
  kg,
  /** メートル */
  m,
  /** 1/メートル */
  m_1,
  /** 秒 */
  s,
  /** ニュートン */
  N,
  /** 1/ボルト */
  V_1,
  /** ラジアン */
  rad,
  /** 1/ラジアン */
  rad_1
}
