package welvoNo.design;

import java.util.ResourceBundle;

/**
 * パッケージの表示文字列を{@code messages.properties}から読み込むクラスです．
 * 
 */
public class Messages {

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("welvoNo.design.messages"); //$NON-NLS-1$

  private Messages() {
    // No instances.
  }

  /**
   * キーに対応する文字列を返します．
   * 
   * @param key キー
   * @return 文字列
   */
  public static String getString(String key) {
    return RESOURCE_BUNDLE.getString(key);
  }
}
