/*
 * Grid item spacing decoration that takes the column count, the gap size, and whether the outer
 * edges get the gap too.
 */
package e.l.a.a.a1;

/**
 * Second obfuscated label of com.luck.picture.lib.decoration.GridSpacingItemDecoration.
 */
public class GridSpacingItemDecoration extends com.luck.picture.lib.decoration.GridSpacingItemDecoration {
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) { super(spanCount, spacing, includeEdge); }
}
