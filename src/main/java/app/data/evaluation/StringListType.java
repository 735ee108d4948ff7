/*
 * Empty subclass fixing List<String> as the type argument ResponseMapper passes to r_2.j.
 */
package app.data.evaluation;

import java.util.List;

public class StringListType extends e.g.a.b.x.b<List<String>> {
}
