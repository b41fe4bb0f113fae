package alvelia.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * このアノテータが付与されているクラスはMainComponentの再帰KeyListener貼り付け処理フィルタを突破します。
 * 本処理は自作のKeyListenerをつけたくない場合にはこのアノテータを付与してください。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NoDefaultKeyListener{
}
