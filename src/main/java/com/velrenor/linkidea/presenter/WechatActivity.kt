/*
 * Lets the support button save the bundled QR-code drawable into the device's image gallery and
 * then open WeChat's scanner. The activity is its own coroutine scope on the main dispatcher. A
 * click launches a coroutine that runs saveImage on the IO dispatcher, then comes back to the main
 * thread to show toasts and call gotoWechatScan. onDestroy cancels the scope's job, so a save
 * still running when the screen closes is cancelled.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import com.nordania.baseui.protectedGet
import com.nordania.baseui.protectedOrError
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityWechatQrcodeBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WechatActivity : BaseActivity(), CoroutineScope {
    private lateinit var binding: ActivityWechatQrcodeBinding

    /**
     * One Job is created per activity instance, and it is the parent of every coroutine launched
     * from this scope.
     */
    override val coroutineContext = Dispatchers.Main+ Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityWechatQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.supportBtn.setOnClickListener {
            val drawable=getDrawable(R.drawable.qr_code)
            // Only a BitmapDrawable exposes a Bitmap that can be saved, so any other drawable type
            // goes straight to the manual-screenshot toast.
            if (drawable is BitmapDrawable){
                launch {
                val path=saveImage(drawable.bitmap)
                // WeChat is opened only after the gallery insert produced a path. A null path ends
                // in the failure toast.
                if (path!=null){
                    toast("自动保存二维码图片成功，正在跳转微信", true)
                    gotoWechatScan()
                }else{
                    toast("自动保存二维码图片失败，请手动截图", true)
                }
                }
            }else{
                toast("自动保存二维码图片失败，请手动截图", true)
            }
        }
    }

    /**
     * Runs the gallery insert on the IO dispatcher to keep the main thread free. The caller uses
     * the returned string, insertImage's URI for the new image or null, only to test for success.
     */
    suspend fun saveImage(bitmap: Bitmap):String?= withContext(Dispatchers.IO){
        protectedGet {
            MediaStore.Images.Media.insertImage(
                contentResolver, bitmap, getString(R.string.app_name)+"_qrcode",getString(R.string.app_name)+"支付二维码"
            )
        }
    }

    /**
     * Opens WeChat's launcher activity by explicit component, with the scanner-shortcut extra. A
     * non-null result from protectedOrError is turned into a toast.
     */
    fun gotoWechatScan(){
        val error=protectedOrError {
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.component = cmp
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            // FLAG_ACTIVITY_NEW_TASK starts WeChat in its own task instead of on this activity's
            // back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.intent.action.VIEW"
            startActivity(intent)
        }
        if (error!=null){
            toast("跳转微信失败，请手动跳转", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel()
    }
}
