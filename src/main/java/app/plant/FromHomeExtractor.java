/*
 * Maps an Intent to its boolean "fromHome" extra, giving false when the extra is absent, through
 * one shared stateless instance.
 */
package app.plant;

import android.content.Intent;

import java.util.function.Function;

public final class FromHomeExtractor implements Function {
   public static final FromHomeExtractor instance = new FromHomeExtractor();

   @Override
   public final Object apply(Object object) {
      return ((Intent) object).getBooleanExtra("fromHome", false);
   }
}
