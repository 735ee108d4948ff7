/*
 * Static factories that each create a new b, pass one value from e.e.a.r.k to its inherited b
 * method, and return it.
 */
package e.e.a;

public final class b<TranscodeType> extends k<b<TranscodeType>, TranscodeType> {

  public static <TranscodeType> b<TranscodeType> c(int width) {
    b<TranscodeType> options = new b<>();
    options.b(new e.e.a.r.k.f<>(width));
    return options;
  }

  public static <TranscodeType> b<TranscodeType> d() {
    b<TranscodeType> options = new b<>();
    options.b((e.e.a.r.k.e_2<? super TranscodeType>) e.e.a.r.k.c.b);
    return options;
  }
}
