/*
 * Stand-in for the MKLab control tool's Parameter annotation: a small working replacement holding only the
 * attributes this project writes.
 */
package org.mklab.tool.control.system.parameter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * システムのパラメータを表す注釈です．
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Parameter {

  /**
   * @return 名前
   */
  String name();

  /**
   * @return 単位
   */
  SIunit[] unit() default {};

  /**
   * @return 量の種類
   */
  QuantityType[] quantity() default {};

  /**
   * @return 説明
   */
  String description() default "";
}
