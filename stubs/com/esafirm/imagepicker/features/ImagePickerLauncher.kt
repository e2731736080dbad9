// Stand-in for the esafirm android-image-picker launcher API (com.esafirm.imagepicker.features:
// ImagePickerConfig, ImagePickerLauncher, Fragment.registerImagePicker), written from the app's
// calls. Kotlin, since the app calls an extension function and names the config's arguments. It
// opens the system picker (ACTION_GET_CONTENT for image/*) and hands the chosen images to the
// callback; a cancelled pick gives an empty list. The system picker offers no camera, so
// isShowCamera is kept but has no effect.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image

class ImagePickerConfig(
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE,
    var returnMode: ReturnMode = ReturnMode.NONE,
    var isShowCamera: Boolean = true,
)

class ImagePickerLauncher internal constructor(
    private val resultLauncher: ActivityResultLauncher<Intent>,
    private val setMode: (ImagePickerMode) -> Unit,
) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        setMode(config.mode)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.mode == ImagePickerMode.MULTIPLE)
        resultLauncher.launch(intent)
    }
}

/**
 * Must be called before the fragment is created, as registerForActivityResult requires.
 */
fun Fragment.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher {
    var mode = ImagePickerMode.MULTIPLE
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val images = ArrayList<Image>()
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { images.add(Image(it)) }
                }
            } else {
                data.data?.let { images.add(Image(it)) }
            }
        }
        callback(if (mode == ImagePickerMode.SINGLE) images.take(1) else images)
    }
    return ImagePickerLauncher(launcher) { mode = it }
}
