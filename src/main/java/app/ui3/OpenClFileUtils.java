/*
 * Copies OpenCL kernel sources from the app's assets into its external files directory and reports
 * where they live. setupOpenClKernels deletes any existing opencl folder and rebuilds
 * opencl/cl_kernel with buffer and image subfolders. It then fills those through copyAssetDir,
 * which recurses and calls copyAsset for each file, and copies cl_common.h on its own.
 * getOpenClDir returns the same opencl path without checking the files. Failures are logged and
 * reported as false, except that copyAssetDir lets an IOException from listing escape to its
 * caller.
 */
package app.ui3;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * OpenCL工具类，用于管理OpenCL内核文件的复制和路径管理
 */
public abstract class OpenClFileUtils
{

    /**
     * 从资产管理器复制文件到目标路径
     * @param am AssetManager
     * @param assetFilePath 资产中的文件路径
     * @param destFilePath 目标文件路径
     * @return 复制成功返回true，失败返回false
     */
    public static boolean copyAsset(AssetManager am, String assetFilePath, String destFilePath)
    {
        // These are declared outside the try so the finally block can close whichever stream was
        // actually opened.
        InputStream is = null;
        OutputStream os = null;

        try
        {
            is = am.open(assetFilePath);

            // 创建目标文件的父目录
            File destFile = new File(destFilePath);
            File parentDir = destFile.getParentFile();
            // A destination with no parent skips directory creation, and an existing parent is
            // reused.
            if (parentDir != null && !parentDir.exists())
            {
                if (!parentDir.mkdirs())
                {
                    Log.e("OpenCLUtils", "创建目录失败: " + parentDir.getAbsolutePath());
                    return false;
                }
            }

            // FileOutputStream truncates any file already at the destination, so a shorter asset
            // fully replaces an older copy.
            os = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            int len;
            // read returns −1 at end of stream. Writing only len bytes keeps leftover buffer bytes
            // from a short final read out of the file.
            while ((len = is.read(buffer)) != -1)
            {
                os.write(buffer, 0, len);
            }
            // The finally block still closes both streams after this return. Close errors are
            // ignored, so the result reflects only the open, read and write steps.
            return true;
        } catch (IOException e)
        {
            Log.e("OpenCLUtils", "复制文件失败: " + assetFilePath + " -> " + destFilePath + ", " + e.getMessage(), e);
            return false;
        } finally
        {
            try
            {
                if (is != null) is.close();
            } catch (IOException e)
            {
                // ignore
            }
            try
            {
                if (os != null) os.close();
            } catch (IOException e)
            {
                // ignore
            }
        }
    }

    /**
     * 从资产管理器复制整个目录到目标路径
     * @param am AssetManager
     * @param assetDirPath 资产中的目录路径
     * @param destDirPath 目标目录路径
     * @return 复制成功返回true，失败返回false
     */
    public static boolean copyAssetDir(AssetManager am, String assetDirPath, String destDirPath) throws IOException
    {
        // 列出资产目录中的所有文件和子目录
        String[] files = am.list(assetDirPath);
        // A null listing counts as failure before any directory is created.
        if (files == null)
        {
            return false;
        }

        // 创建目标目录
        File destDir = new File(destDirPath);
        if (!destDir.exists())
        {
            if (!destDir.mkdirs())
            {
                Log.e("OpenCLUtils", "创建目录失败: " + destDirPath);
                return false;
            }
        }

        boolean success = true;
        // success is ANDed, so one failed entry makes the result false while the remaining entries
        // are still copied.
        for (String file : files)
        {
            String assetPath = assetDirPath + "/" + file;
            String destPath = destDirPath + "/" + file;

            // 检查是否是目录（递归处理）
            String[] subFiles = am.list(assetDirPath + "/" + file);
            // An entry with a non-empty listing is treated as a directory. Anything else,
            // including an empty asset folder, goes to copyAsset.
            if (subFiles != null && subFiles.length > 0)
            {
                // 是目录，递归复制
                success &= copyAssetDir(am, assetPath, destPath);
            } else
            {
                // 是文件，直接复制
                success &= copyAsset(am, assetPath, destPath);
            }
        }
        return success;
    }

    /**
     * 确保OpenCL内核文件被复制到外部存储
     * 删除旧的OpenCL目录并重新复制所有内容
     * @param context Android上下文
     * @return 复制成功返回true，失败返回false
     */
    public static boolean setupOpenClKernels(Context context)
    {
        try
        {
            // getExternalFilesDir returns null when shared storage is unavailable, which ends
            // setup with false.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null)
            {
                Log.e("OpenCLUtils", "无法获取外部存储目录");
                return false;
            }

            Log.i("OpenCLUtils", "使用外部存储目录: " + externalFilesDir.getAbsolutePath());

            // 检查外部存储目录是否存在
            if (!externalFilesDir.exists())
            {
                Log.e("OpenCLUtils", "外部存储目录不存在，尝试创建");
                if (!externalFilesDir.mkdirs())
                {
                    Log.e("OpenCLUtils", "创建外部存储目录失败");
                    return false;
                }
            }

            // 直接在外部存储目录下创建opencl和cl_kernel目录
            File openClDir = new File(externalFilesDir, "opencl");
            Log.i("OpenCLUtils", "OpenCL目录路径: " + openClDir.getAbsolutePath());

            // 删除旧的OpenCL目录
            if (openClDir.exists())
            {
                Log.i("OpenCLUtils", "OpenCL目录已存在，删除重建");
                // Clearing first leaves no stale kernels from an earlier copy. deleteRecursively
                // only logs failures, so if anything remains, mkdirs below returns false for the
                // existing folder and setup fails.
                deleteRecursively(openClDir);
            }

            // 创建OpenCL目录
            if (!openClDir.mkdirs())
            {
                Log.e("OpenCLUtils", "创建OpenCL目录失败: " + openClDir.getAbsolutePath());
                return false;
            }

            // 创建cl_kernel目录
            File clKernelDir = new File(openClDir, "cl_kernel");
            Log.i("OpenCLUtils", "cl_kernel目录路径: " + clKernelDir.getAbsolutePath());
            // mkdirs returns false for an existing directory. That is not a problem here, because
            // openClDir was just created empty.
            if (!clKernelDir.mkdirs())
            {
                Log.e("OpenCLUtils", "创建cl_kernel目录失败: " + clKernelDir.getAbsolutePath());
                return false;
            }

            File bufferDir = new File(clKernelDir, "buffer");
            File imageDir = new File(clKernelDir, "image");
            // exists() is checked first because mkdirs would return false for a directory that is
            // already present.
            if (!bufferDir.exists() && !bufferDir.mkdirs())
            {
                Log.e("OpenCLUtils", "创建buffer目录失败: " + bufferDir.getAbsolutePath());
                return false;
            }
            if (!imageDir.exists() && !imageDir.mkdirs())
            {
                Log.e("OpenCLUtils", "创建image目录失败: " + imageDir.getAbsolutePath());
                return false;
            }

            // 复制内核文件
            boolean bufferCopied = copyAssetDir(context.getAssets(), "opencl/cl_kernel/buffer", bufferDir.getAbsolutePath());
            boolean imageCopied = copyAssetDir(context.getAssets(), "opencl/cl_kernel/image", imageDir.getAbsolutePath());
            // cl_common.h sits at the cl_kernel root, beside the buffer and image folders.
            boolean commonCopied = copyAsset(context.getAssets(), "opencl/cl_kernel/cl_common.h", new File(clKernelDir, "cl_common.h").getAbsolutePath());

            if (bufferCopied && imageCopied && commonCopied)
            {
                Log.i("OpenCLUtils", "OpenCL内核文件复制成功到: " + openClDir.getAbsolutePath());
                return true;
            } else
            {
                Log.e("OpenCLUtils", "OpenCL内核文件复制失败");
                return false;
            }
        } catch (Exception e)
        {
            // Catching Exception also turns an IOException thrown by copyAssetDir, and any runtime
            // error, into a false result.
            Log.e("OpenCLUtils", "OpenCL内核文件复制失败: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * 递归删除目录及其所有内容
     * @param dir 要删除的目录
     */
    public static void deleteRecursively(File dir)
    {
        if (dir.exists())
        {
            // listFiles returns null for a plain file or on an I/O error. In that case only the
            // delete below is tried, which also removes a plain file.
            File[] files = dir.listFiles();
            if (files != null)
            {
                for (File file : files)
                {
                    if (file.isDirectory())
                    {
                        // Subdirectories are emptied depth-first because File.delete cannot remove
                        // a non-empty directory.
                        deleteRecursively(file);
                    } else
                    {
                        if (!file.delete())
                        {
                            Log.w("OpenCLUtils", "无法删除文件: " + file.getAbsolutePath());
                        }
                    }
                }
            }
            // A failure here is only logged, so callers must check afterwards whether the
            // directory is gone.
            if (!dir.delete())
            {
                Log.w("OpenCLUtils", "无法删除目录: " + dir.getAbsolutePath());
            }
        }
    }

    /**
     * 获取OpenCL内核目录的绝对路径
     * @param context Android上下文
     * @return OpenCL内核目录的绝对路径，如果获取失败则返回空字符串
     */
    public static String getOpenClDir(Context context)
    {
        // Builds the same opencl path that setupOpenClKernels fills, without checking that it
        // exists. An empty string signals that external storage is unavailable.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null)
        {
            Log.e("OpenCLUtils", "无法获取外部存储目录");
            return "";
        }

        File openClDir = new File(externalFilesDir, "opencl");
        return openClDir.getAbsolutePath();
    }
}
