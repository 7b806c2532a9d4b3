// Stand-in for the image-editing SDK's com.stark.imgedit.utils.MatrixHelper: a 3x3 matrix held
// as the nine values of android.graphics.Matrix#getValues, whose build() gives its inverse (the
// view-to-picture mapping when built from an image view's picture-to-view matrix).
package com.stark.imgedit.utils;

public class MatrixHelper {

    private final float[] values;

    public MatrixHelper(float[] values) {
        this.values = values.clone();
    }

    /** The inverse matrix. */
    public MatrixHelper build() {
        float[] v = values;
        float a = v[4] * v[8] - v[5] * v[7];
        float b = v[5] * v[6] - v[3] * v[8];
        float c = v[3] * v[7] - v[4] * v[6];
        float det = v[0] * a + v[1] * b + v[2] * c;
        float[] r = new float[9];
        r[0] = a / det;
        r[1] = (v[2] * v[7] - v[1] * v[8]) / det;
        r[2] = (v[1] * v[5] - v[2] * v[4]) / det;
        r[3] = b / det;
        r[4] = (v[0] * v[8] - v[2] * v[6]) / det;
        r[5] = (v[2] * v[3] - v[0] * v[5]) / det;
        r[6] = c / det;
        r[7] = (v[1] * v[6] - v[0] * v[7]) / det;
        r[8] = (v[0] * v[4] - v[1] * v[3]) / det;
        return new MatrixHelper(r);
    }

    public float[] toValues() {
        return values.clone();
    }
}
