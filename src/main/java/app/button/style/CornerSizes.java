package app.button.style;

import g5.a_2;
import g5.d_2;

public final class CornerSizes {
    public static final a_2 ZERO_CORNER = new a_2(0.0F);
    public final d_2 bottomLeftCorner;
    public final d_2 bottomRightCorner;
    public final d_2 topLeftCorner;
    public final d_2 topRightCorner;

    /**
     * Arguments run top-left, bottom-left, top-right, bottom-right. This is not the order of the
     * fields.
     */
    public CornerSizes(d_2 topLeft, d_2 bottomLeft, d_2 topRight, d_2 bottomRight) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomRightCorner = bottomRight;
        this.bottomLeftCorner = bottomLeft;
    }
}
