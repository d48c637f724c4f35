/*
 * Holds the four corner sizes of a shape as fixed fields, with a shared zero-size corner for
 * corners that should stay square.
 */
package app.button.style;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSizes {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0F);
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;

    /**
     * Parameters run top-left, bottom-left, top-right, bottom-right, which is not clockwise order.
     */
    public CornerSizes(CornerSize topLeft, CornerSize bottomLeft, CornerSize topRight, CornerSize bottomRight) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomRightCorner = bottomRight;
        this.bottomLeftCorner = bottomLeft;
    }
}
