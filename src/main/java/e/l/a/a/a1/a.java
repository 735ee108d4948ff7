/*
 * The import makes the parent the library decoration, not the same-named class in this package;
 * the constructor arguments pass straight through.
 */
package e.l.a.a.a1;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

/**
 * Obfuscated label of com.luck.picture.lib.decoration.GridSpacingItemDecoration.
 */
public class a extends GridSpacingItemDecoration {
    public a(int spanCount, int spacing, boolean includeEdge) { super(spanCount, spacing, includeEdge); }
}
