/*
 * Orders four quadrilateral corners into top-left, top-right, bottom-right, bottom-left by picking
 * extremes of x+y and x−y in turn, and returns a new array while leaving the input untouched. Each
 * row must hold at least an x and a y, and coordinates are assumed small enough that x+y and x−y
 * fit in an int.
 */
package app.ui3;

import android.util.Log;

/**
 * 坐标排序工具类，用于对四边形的四个角点进行排序
 * 确保坐标点按照 topleft, topright, bottomright, bottomleft 的顺序排列
 */
public abstract class CoordinateUtils
{

    /**
     * 对四个角点进行排序，确保按照 topleft, topright, bottomright, bottomleft 的顺序
     *
     * 排序算法：
     * 1. 计算每个点的 x+y 和 x-y
     * 2. x+y 最小：左上角
     * 3. 其余点中 x-y 最大：右上角
     * 4. 剩余点中 x+y 最大：右下角
     * 5. 最后剩余的点：左下角
     *
     * @param corners 原始的四个角点坐标
     * @return 排序后的角点坐标，格式为 [topleft(x,y), topright(x,y), bottomright(x,y), bottomleft(x,y)]
     */
    public static int[][] sortCorners(int[][] corners)
    {
        // A null array or a count other than four is logged and handed back as is, so the caller
        // may get null or an unsorted array back.
        if (corners == null || corners.length != 4)
        {
            Log.e("CoordinateUtils", "点坐标数组长度不为4，无法排序");
            return corners;
        }

        // 提取点坐标
        int[] x = new int[4];
        int[] y = new int[4];
        for (int i = 0; i < 4; i++)
        {
            x[i] = corners[i][0];
            y[i] = corners[i][1];
        }

        // 创建输出数组
        int[][] rotPoints = new int[4][2];
        int[] points = new int[4]; // 存储每个点的索引

        // 1. 左上角：x+y 最小
        int min_add = Integer.MAX_VALUE;
        for (int i = 0; i < 4; ++i)
        {
            // Strict comparison keeps the lowest index on ties. For (0,0),(10,0),(10,10),(0,10)
            // the sums are 0,10,20,10, so index 0 becomes top-left.
            if (x[i] + y[i] < min_add)
            {
                min_add = x[i] + y[i];
                points[0] = i;
            }
        }

        // 2. 右上角：x-y 最大
        int max_sub = Integer.MIN_VALUE;
        for (int i = 0; i < 4; ++i)
        {
            // Skipping indices already picked keeps the corners apart. In the example, x−y for the
            // rest is 10,0,−10, so (10,0) becomes top-right.
            if (i == points[0]) continue;
            if (x[i] - y[i] > max_sub)
            {
                max_sub = x[i] - y[i];
                points[1] = i;
            }
        }

        // 3. 右下角：x+y 最大
        int max_add = Integer.MIN_VALUE;
        for (int i = 0; i < 4; ++i)
        {
            if (i == points[0] || i == points[1]) continue;
            if (x[i] + y[i] > max_add)
            {
                max_add = x[i] + y[i];
                points[2] = i;
            }
        }

        // 4. 左下角：剩余的点
        for (int i = 0; i < 4; ++i)
        {
            // Takes the first index not picked above. In the example, (10,10) had the largest
            // remaining sum, so only (0,10) is left for bottom-left.
            if (i != points[0] && i != points[1] && i != points[2])
            {
                points[3] = i;
                break;
            }
        }

        // 按照排序结果重新排列坐标
        for (int i = 0; i < 4; i++)
        {
            rotPoints[i][0] = corners[points[i]][0];
            rotPoints[i][1] = corners[points[i]][1];
        }

        Log.d("CoordinateUtils", "排序后的角点: topleft=" + rotPoints[0][0] + "," + rotPoints[0][1]
                + ", topright=" + rotPoints[1][0] + "," + rotPoints[1][1]
                + ", bottomright=" + rotPoints[2][0] + "," + rotPoints[2][1]
                + ", bottomleft=" + rotPoints[3][0] + "," + rotPoints[3][1]);

        return rotPoints;
    }
}
