package com.velrenor.linkidea.presenter

import android.os.Bundle
import com.velrenor.linkidea.databinding.ActivityAboutBinding

/**
 * 关于页面，由设置页打开
 */
class AboutActivity : BaseActivity() {
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindToolBar(binding.aboutToolbar)
    }
}
