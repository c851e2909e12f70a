/*
 * Wraps a native OCR engine behind a Java API. initWithModels copies the detection, classification
 * and recognition models and a keys file from the app assets into the external files directory,
 * writes a config file from the given thresholds, and passes every path to initEngine. initEngine
 * prepares OpenCL kernel files when it can, then calls native init and stores the outcome in the
 * shared initialized flag. recognize requires that flag, runs native recognition on a Bitmap and
 * converts each result to a TextBlock; release and finalize clear the flag, and failures surface
 * as OcrException with numeric codes.
 */
package com.nortevex.ocr;

import app.ocr.DetectionThresholds;
import app.ocr.OcrException;
import app.ui3.OpenClFileUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * OCR引擎Java层实现
 * 管理OCR核心引擎的初始化、识别和释放
 */
public class OcrEngine {
    
    // 识别结果
    public static class TextBlock {
        public final String text;         // 识别文本
        /**
         * Indexed as [corner][0 for x, 1 for y]; getCenter reads corners 0 to 3, so each array
         * must hold at least four points.
         */
        public final int[][] points;      // 文本区域四边形坐标点
        
        // 置信度不保存
        public TextBlock(String text, float score, int[][] points) {
            // The score argument is accepted but not stored, so only text and points survive the
            // conversion from native results.
            this.text = text;
            this.points = points;
        }
        
        // 获取文本块中心点坐标 {x, y}
        public final int[] getCenter() {
            int[] center = new int[2];
            // 计算四个点的平均坐标作为中心
            center[0] = (points[0][0] + points[1][0] + points[2][0] + points[3][0]) / 4;
            center[1] = (points[0][1] + points[1][1] + points[2][1] + points[3][1]) / 4;
            return center;
        }
    }
    
    private static final String TAG = "JSDOcr";
    
    /**
     * One final native handle per OcrEngine, so release and any later init act on the same object.
     */
    public final Native engine = new Native();
    /**
     * Set from the native init result in initEngine and cleared by release; recognize refuses to
     * run while it is false.
     */
    public boolean initialized = false;
    
    /**
     * 从asset复制文件到应用外部文件目录
     * @param context 应用上下文
     * @param assetName asset中的文件名
     * @return 复制后的文件路径
     * @throws IOException IO异常
     */
    public static String copyAssetToFile(Context context, String assetName) throws IOException {
        // 目标文件路径
        File outFile = new File(context.getExternalFilesDir(null), assetName);
        
        // 如果文件已经存在，直接返回
        if (outFile.exists()) {
            // An existing file is returned as is, with no size or content check, so a changed
            // asset is only picked up after the old copy is deleted.
            Log.d(TAG, "文件已存在，跳过复制: " + assetName);
            return outFile.getAbsolutePath();
        }
        
        try {
            // 从asset中读取文件
            File tmpFile = new File(outFile.getPath() + ".tmp");
            // Data is written to a ".tmp" sibling and renamed only after both streams close, so
            // the final name, which the exists check above relies on, never points at a partial
            // copy.
            try (InputStream is = context.getAssets().open(assetName);
                 FileOutputStream os = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // bytes actually read, at most 1024.
                while ((read = is.read(buffer)) > 0) {
                    os.write(buffer, 0, read);
                }
            }
            // renameTo reports failure by returning false rather than throwing, so it is turned
            // into an IOException here.
            if (!tmpFile.renameTo(outFile)) {
                throw new IOException("重命名文件失败: " + assetName);
            }
            
            Log.i(TAG, "成功从assets复制文件: " + assetName + " 到 " + outFile.getAbsolutePath());
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "复制assets文件失败: " + assetName + ", 错误: " + e.getMessage());
            // The failure is logged and rethrown unchanged, so the caller still gets the original
            // exception type.
            throw e;
        }
    }
    
    /**
     * 加载模型并初始化OCR引擎
     * @param context 应用上下文
     * @param thresholds 检测阈值设置
     * @return 是否初始化成功
     * @throws OcrException 当初始化失败时抛出
     */
    public final boolean initWithModels(Context context, DetectionThresholds thresholds) throws OcrException {
        try {
            // 从AAR内部复制模型文件到外部存储
            String detModel = copyAssetToFile(context, "PP-OCRv4_mobile_det.nb");
            String clsModel = copyAssetToFile(context, "ch_ppocr_mobile_v2.0_cls_slim_opt.nb");
            String recModel = copyAssetToFile(context, "PP-OCRv4_mobile_rec.nb");
            String keysFile = copyAssetToFile(context, "ppocr_keys_v1.txt");
            
            // 创建ppocr配置文件
            String configContent = "max_side_len 800\n" +
                    "det_db_thresh " + thresholds.marginX + "\n" +
                    "det_db_box_thresh " + thresholds.marginY + "\n" +
                    "det_db_unclip_ratio " + 1.6 + "\n" +
                    "det_db_use_dilate " + 0 + "\n" +
                    "det_use_polygon_score " + 0 + "\n" +
                    "use_direction_classify " + 0 + "\n";
            
            // The config holds one "key value" pair per line: thresholds.marginX fills
            // det_db_thresh and thresholds.marginY fills det_db_box_thresh, while max side 800,
            // unclip ratio 1.6 and dilate, polygon score and direction classification set to 0 are
            // fixed. The file is overwritten on every call.
            File configFile = new File(context.getExternalFilesDir(null), "temp_config.txt");
            try (FileOutputStream configFos = new FileOutputStream(configFile)) {
                configFos.write(configContent.getBytes());
            }
            
            // 初始化引擎
            return initEngine(context, detModel, clsModel, recModel, configFile.getAbsolutePath(), keysFile);
        } catch (Exception e) {
            // Failures in the asset copies or the config write reach the caller as code 1003, with
            // the original exception kept as the cause.
            throw new OcrException(1003, 
                    "从AAR内部复制模型文件失败: " + e.getMessage(), e);
        }
    }
    
    /**
     * 初始化OCR引擎
     * @param context 应用上下文
     * @param detModelPath 文本检测模型路径
     * @param clsModelPath 方向分类模型路径
     * @param recModelPath 文本识别模型路径
     * @param configPath PPOCR配置文件路径
     * @param labelPath 标签文件路径
     * @return 是否初始化成功
     * @throws OcrException 当初始化失败时抛出
     */
    public final boolean initEngine(Context context, String detModelPath, String clsModelPath, 
                      String recModelPath, String configPath, String labelPath) throws OcrException {
        if (context == null) {
            // Code 1002 marks bad input, here a null context and in recognize a recycled bitmap.
            throw new OcrException(1002, "Context不能为空");
        }
        
        try {
            Log.i(TAG, "初始化OCR引擎");
            Log.i(TAG, "应用包名: " + context.getPackageName());
            Log.i(TAG, "应用私有目录: " + context.getFilesDir().getAbsolutePath());
            
            // 设置OpenCL内核文件
            boolean openclSetupSuccess = OpenClFileUtils.setupOpenClKernels(context);
            // The OpenCL result only controls the logging and the property below; native init runs
            // whether or not setup succeeded.
            if (openclSetupSuccess) {
                // System.setProperty sets a Java system property, not an operating system
                // environment variable, even though the log calls it one.
                String openclDir = OpenClFileUtils.getOpenClDir(context);
                Log.i(TAG, "OpenCL内核文件复制成功到: " + openclDir);
                // 设置系统属性告知native代码OpenCL内核文件的位置
                System.setProperty("OPENCL_KERNEL_DIR", openclDir);
                
                // 检查属性是否设置成功
                String envValue = System.getProperty("OPENCL_KERNEL_DIR");
                Log.i(TAG, "OPENCL_KERNEL_DIR环境变量值: " + (envValue != null ? envValue : "未设置"));
                
                // 验证OpenCL内核文件是否存在
                File clKernelDir = new File(new File(openclDir), "cl_kernel");
                // The directory checks and file listings that follow only log, and nothing in them
                // changes the control flow.
                File openclPath = new File(openclDir);
                Log.i(TAG, "OpenCL目录存在: " + openclPath.exists() + ", cl_kernel目录存在: " + clKernelDir.exists());
                
                // 列出cl_kernel目录下的文件
                if (clKernelDir.exists()) {
                    File[] files = clKernelDir.listFiles();
                    if (files != null) {
                        Log.i(TAG, "cl_kernel目录下文件数量: " + files.length);
                        for (File file : files) {
                            Log.i(TAG, "cl_kernel目录文件: " + file.getName());
                        }
                        
                        // 检查子目录
                        File bufferDir = new File(clKernelDir, "buffer");
                        File imageDir = new File(clKernelDir, "image");
                        // Subdirectory counts are logged only when both buffer and image exist;
                        // listFiles is called twice for each, and a null listing counts as 0.
                        if (bufferDir.exists() && imageDir.exists()) {
                            Log.i(TAG, "buffer目录存在: " + bufferDir.exists() + ", 文件数: " + 
                                  (bufferDir.listFiles() != null ? bufferDir.listFiles().length : 0));
                            Log.i(TAG, "image目录存在: " + imageDir.exists() + ", 文件数: " + 
                                  (imageDir.listFiles() != null ? imageDir.listFiles().length : 0));
                        }
                    } else {
                        Log.w(TAG, "cl_kernel目录为空或无法访问");
                    }
                }
            } else {
                Log.w(TAG, "OpenCL内核文件复制失败，将使用CPU模式");
            }
                        
            // 调用native方法初始化
            initialized = engine.initNative(detModelPath, clsModelPath, recModelPath, configPath, labelPath);
            // initialized is assigned before this check, so a false native result leaves the flag
            // false and throws 1003.
            if (!initialized) {
                throw new OcrException(1003, 
                        "OCR引擎初始化失败，请检查模型文件");
            }
            
            Log.i(TAG, "OCR引擎初始化结果: " + initialized + (openclSetupSuccess ? " (OpenCL加速版)" : " (CPU版)"));
            return initialized;
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error rather than an Exception, so it needs its own catch
            // and is mapped to 1005.
            Log.e(TAG, "Native库加载失败: " + e.getMessage());
            throw new OcrException(1005, 
                    "Native库加载失败: " + e.getMessage(), e);
        } catch (OcrException e) {
            // Without this, the 1003 thrown above would fall into the generic catch and be
            // rewrapped as 9999.
            throw e; // 直接重新抛出OcrException
        } catch (Exception e) {
            Log.e(TAG, "OCR引擎初始化异常: " + e.getMessage());
            throw new OcrException(9999, 
                    "OCR引擎初始化异常: " + e.getMessage(), e);
        }
    }
    
    /**
     * 执行OCR识别
     * @param bitmap 输入图像
     * @return 识别结果数组
     * @throws OcrException 当识别失败时抛出
     */
    public final TextBlock[] recognize(Bitmap bitmap) throws OcrException {
        // 检查引擎是否已初始化
        if (!initialized) {
            // Code 1001 means recognize was called before a successful init or after release.
            throw new OcrException(1001, 
                    "OCR引擎未初始化，请先调用init方法");
        }
        
        // 检查图像是否有效
        if (bitmap.isRecycled()) {
            throw new OcrException(1002, "输入Bitmap已被回收");
        }
        
        try {
            // 记录开始时间
            long startTime = System.currentTimeMillis();
            
            // 调用native方法进行识别
            Native.NativeResult[] nativeResults = engine.recognizeNative(bitmap);
            
            // 记录耗时
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed time covers only the native call, not the conversion loop below.
            Log.i(TAG, "OCR识别完成，耗时: " + elapsed + "ms，识别到 " + 
                                nativeResults.length + " 个文本区域");
            
            // 转换Native结果到Java层结果
            TextBlock[] results = new TextBlock[nativeResults.length];
            // Results keep the native order, one TextBlock per native result; an empty native
            // array gives an empty result.
            for (int i = 0; i < nativeResults.length; i++) {
                Native.NativeResult nativeResult = nativeResults[i];
                results[i] = new TextBlock(
                    nativeResult.text, 
                    nativeResult.score, 
                    nativeResult.points
                );
            }
            
            return results;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Native库调用失败: " + e.getMessage());
            throw new OcrException(1005, 
                    "Native库调用失败: " + e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, "OCR识别异常: " + e.getMessage());
            // Any other exception during recognition or conversion becomes code 1004, while link
            // errors stay 1005.
            throw new OcrException(1004, 
                    "OCR识别异常: " + e.getMessage(), e);
        }
    }
    
    /**
     * 释放OCR引擎资源
     */
    public final void release() {
        try {
            if (engine != null) {
                engine.releaseNative();
                // Also cleared in the finally block, so the flag ends false even when
                // releaseNative throws.
                initialized = false;
                Log.i(TAG, "OCR引擎资源已释放");
            }
        } catch (UnsatisfiedLinkError e) {
            // Failures are logged and swallowed so that release never throws, which keeps finalize
            // from failing on it.
            Log.e(TAG, "释放OCR引擎资源时Native库调用失败: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "释放OCR引擎资源异常: " + e.getMessage());
        } finally {
            initialized = false;
        }
    }
    
    @Override
    public final void finalize() throws Throwable {
        try {
            // Runs release when the garbage collector finalizes the object; the finally block
            // makes sure super.finalize runs afterwards.
            release();
        } finally {
            super.finalize();
        }
    }
 }
