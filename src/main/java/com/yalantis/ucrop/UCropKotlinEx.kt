package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * This must be called before the fragment reaches STARTED, for example as a property initializer,
 * because of the registerForActivityResult rule.
 */
fun Fragment.registerCrop(callback: (Uri) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            try {
                // The callback runs only when the result is OK, has data and yields a non-null
                // output Uri. Otherwise the !! throws, and the catch logs the failure.
                callback(UCrop.getOutput(result.data!!)!!)
            } catch (e: java.lang.Exception) {
                Log.e("registerCrop", "Crop result could not be delivered", e)
            }
        }
    }
}

/**
 * The same as [Fragment.registerCrop], with the fragment passed as an argument.
 */
@JvmName("registerCropFor")
fun registerCrop(fragment: Fragment, callback: (Uri) -> Unit): ActivityResultLauncher<Intent> =
    fragment.registerCrop(callback)

fun AppCompatActivity.registerCrop(callback: (Uri) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            try {
                callback(UCrop.getOutput(result.data!!)!!)
            } catch (e: java.lang.Exception) {
                Log.e("registerCrop", "Crop result could not be delivered", e)
            }
        }
    }
}

/**
 * [createUCropIntent] with the other settings at their defaults; [backIconId] is the toolbar's
 * cancel icon.
 */
fun createUCropIntent(
    context: Context,
    source: Uri,
    dest: Uri,
    ratioX: Float,
    ratioY: Float,
    backIconId: Int
): Intent = createUCropIntent(context, source, dest, ratioX, ratioY, toolbarCancelDrawable = backIconId)

fun createUCropIntent(
    context: Context,
    src: Uri,
    dest: Uri,
    x: Float,//裁剪区域 宽度比例系数
    y: Float,//裁剪区域 高度比例系数
    maxResultWidth: Int = 800,//缩放 最大宽度
    maxResultHeight: Int = 800,//缩放 最大高度
    format: Bitmap.CompressFormat? = null,//设置 输出图片 格式
    compressQuality: Int = 100,//质量 最大值100
    gestureType: Int = 3,//允许手势类型-缩放 + 旋转
    maxScaleMultiplier: Float = 1f,//支持的最大图片缩放比例
    maxBitmapSize: Int = 2048,//限制 位图最大宽度和高度值
    dimmedLayerColor: Int? = null,//设置 裁剪边框 阴影区域颜色
    circleDimmedLayer: Boolean = false,//设置 圆形 裁剪区 覆盖层
    showCropFrame: Boolean = true,//设置 裁剪区域 边框可见
    cropFrameColor: Int? = null,//设置 裁剪区域 边框颜色
    cropFrameStrokeWidth: Int = -1,//设置 裁剪区域 边框宽度
    showCropGrid: Boolean = true,//设置 裁剪区域 网格可见
    cropGridColor: Int? = null,//设置 裁剪区域 网格颜色
    toolbarColor: Int = Color.WHITE,//设置 工具栏 背景色
    toolbarTitle: String? = null,//设置 工具栏 标题内容
    toolbarCancelDrawable: Int = R.drawable.ucrop_ic_cross,//取消 按钮 图片资源
    toolbarCropDrawable: Int = R.drawable.ucrop_ic_next,//裁剪 按钮 图片资源
    hideBottomControls: Boolean = true,//隐藏 Crop+Rotate+Scale
    freeStyleCropEnabled: Boolean = false//裁剪区域 是否可以拖拽、缩放
): Intent {
    val options = UCrop.Options()

    // 设置 宽和高 比例值
    options.withAspectRatio(x, y)
    // With the defaults, the cropped result is scaled to fit within 800x800.
    options.withMaxResultSize(maxResultWidth, maxResultHeight)
    // 设置 图片 默认 格式和质量
    options.setCompressionFormat(format)
    options.setCompressionQuality(compressQuality)
    // 设置 图片 允许的手势类型
    when (gestureType) {
        //1 允许缩放
        1 -> options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
        //2 允许旋转
        2 -> options.setAllowedGestures(UCropActivity.NONE, UCropActivity.ROTATE, UCropActivity.NONE)
        //3 同时允许缩放，旋转和剪切
        3 -> options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
        else -> {
            // Any gestureType other than 1, 2 or 3 turns off every gesture.
            options.setAllowedGestures(UCropActivity.NONE, UCropActivity.NONE, UCropActivity.NONE)
        }
    }
    // 设置 图片 缩放比例 >1 时有效
    if (maxScaleMultiplier > 1) {
        // Values of 1 or below are not passed on, so the library's own maximum scale stays in
        // force.
        options.setMaxScaleMultiplier(maxScaleMultiplier)
    }
    // 限制 位图最大宽度和高度值，裁剪过大的位图可能导致应用崩溃，提供此选项以避免该情况
    options.setMaxBitmapSize(maxBitmapSize)
    // 设置 裁剪边框 阴影区域颜色
    dimmedLayerColor?.let { options.setDimmedLayerColor(it) }
    // 设置 圆形 裁剪区 覆盖层
    options.setCircleDimmedLayer(circleDimmedLayer)
    // 设置 裁剪区域 边框可见
    options.setShowCropFrame(showCropFrame)
    // 设置 裁剪区域 边框颜色
    cropFrameColor?.let { options.setCropFrameColor(it) }
    // 设置 裁剪区域 边框宽度
    if (cropFrameStrokeWidth >= 0) {
        // Negative widths, including the default -1, keep the library's default frame width.
        options.setCropFrameStrokeWidth(cropFrameStrokeWidth)
    }
    // 设置 裁剪区域 网格可见
    options.setShowCropGrid(showCropGrid)

    // 设置 裁剪区域 网格颜色
    cropGridColor?.let { options.setCropGridColor(it) }
    // 工具条 颜色
    options.setToolbarColor(toolbarColor)
    // 工具条 标题 内容
    if (toolbarTitle != null) {
        // A null title leaves the library's default title unchanged.
        options.setToolbarTitle(toolbarTitle)
    }
    // 设置 工具栏 取消和完成 按钮资源
    options.setToolbarCancelDrawable(toolbarCancelDrawable)
    options.setToolbarCropDrawable(toolbarCropDrawable)
    // 隐藏 crop 下面的控制工具（旋转，缩放）
    options.setHideBottomControls(hideBottomControls)
    // 设置 自由裁剪区域 可拖拽、缩放
    options.setFreeStyleCropEnabled(freeStyleCropEnabled)
    // The source and destination Uris go to UCrop.of, and options overrides only the settings
    // applied above.
    return UCrop.of(src, dest).withOptions(options).getIntent(context)
}
