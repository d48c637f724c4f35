/*
 * Immutable video dimensions with a pixel aspect ratio and a pending rotation, compared by value.
 * DEFAULT is 0 by 0 with ratio 1 and no rotation. The FIELD_ keys are built by PlayerUtil.fieldKey
 * from indices 0 to 3.
 */
package app.video;

import app.player.Bundleable;

import app.util.PlayerUtil;

public final class VideoSize implements Bundleable {
    public final float pixelWidthHeightRatio;
    public final int height;
    public final int unappliedRotationDegrees;
    public final int width;
    public static final VideoSize DEFAULT = new VideoSize(1.0F, 0, 0, 0);
    public static final String FIELD_WIDTH = PlayerUtil.fieldKey(0);
    public static final String FIELD_HEIGHT = PlayerUtil.fieldKey(1);
    public static final String FIELD_UNAPPLIED_ROTATION_DEGREES = PlayerUtil.fieldKey(2);
    public static final String FIELD_PIXEL_WIDTH_HEIGHT_RATIO = PlayerUtil.fieldKey(3);

    public VideoSize(float pixelWidthHeightRatio, int width, int height, int unappliedRotationDegrees) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoSize)) {
            return false;
        }
        VideoSize videoTrackInfo = (VideoSize) other;
        return this.width == videoTrackInfo.width
                && this.height == videoTrackInfo.height
                && this.unappliedRotationDegrees == videoTrackInfo.unappliedRotationDegrees
                && this.pixelWidthHeightRatio == videoTrackInfo.pixelWidthHeightRatio;
    }

    @Override
    public int hashCode() {
        // 217 equals 31 * 7, a seed of 7 already multiplied once; for width 1920, height 1080 and
        // rotation 0 this gives 2137, then 67327, then 2087137, before the ratio bits are mixed
        // in.
        int result = 217 + width;
        result = 31 * result + height;
        result = 31 * result + unappliedRotationDegrees;
        result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
        return result;
    }
}
