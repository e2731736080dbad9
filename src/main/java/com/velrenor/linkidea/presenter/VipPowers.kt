package com.velrenor.linkidea.presenter

import androidx.annotation.DrawableRes
import com.velrenor.linkidea.R

/**
 * One row of VipActivity's VIP powers list (item_vip_power: the icon and the title under it).
 */
data class VipPowerData(@DrawableRes val icon: Int, val title: CharSequence)

/**
 * What VIP adds, in the order VipActivity shows it. Each row is a VIP check somewhere in the app.
 */
val VipPowers: List<VipPowerData> = listOf(
    VipPowerData(R.drawable.ic_vip_power_avatar, "专属头像"),
    VipPowerData(R.drawable.ic_vip_power_habit, "30个习惯"),
    VipPowerData(R.drawable.ic_vip_power_backup, "云端备份"),
    VipPowerData(R.drawable.ic_vip_power_status, "更多状态"),
    VipPowerData(R.drawable.ic_vip_power_audio, "语音日记"),
    VipPowerData(R.drawable.ic_vip_power_diary, "长文多图"),
)
