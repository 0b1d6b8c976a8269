package unnamed;

import android.graphics.BitmapFactory;

public class ScanUtils {

    /**
     * Decodes only the bounds of the image file.
     *
     * @param filePath path of the image file
     * @return width and height, or null when they cannot be decoded
     */
    public static int[] getImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(filePath, options);
        if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Clamps the four corner points into the image bounds.
     *
     * @param imageSize width and height of the image
     * @param corners   four points as x1, y1, x2, y2, x3, y3, x4, y4
     * @param mode      a negative value returns the corners of the whole image
     * @return the clamped corner points
     */
    public static int[] clampScanBound(int[] imageSize, int[] corners, int mode) {
        if (mode < 0) {
            return new int[]{0, 0, imageSize[0], 0, imageSize[0], imageSize[1], 0, imageSize[1]};
        }
        int[] bound = new int[8];
        System.arraycopy(corners, 0, bound, 0, 8);
        for (int corner = 0; corner < 4; corner++) {
            int xIndex = corner * 2;
            if (bound[xIndex] < 0) {
                bound[xIndex] = 0;
            }
            int yIndex = xIndex + 1;
            if (bound[yIndex] < 0) {
                bound[yIndex] = 0;
            }
            if (bound[xIndex] > imageSize[0]) {
                bound[xIndex] = imageSize[0];
            }
            if (bound[yIndex] > imageSize[1]) {
                bound[yIndex] = imageSize[1];
            }
        }
        return bound;
    }
}
