/*
 * Checks the login inputs and seeds first-run sample data. checkVCode and checkPhoneNumber show a
 * toast and return false on bad input, so callers can stop early. initIdeas builds two Idea
 * objects with seven IdeaActions each and saves them in order through the use case. A per-user KV
 * boolean guards the seeding and is written only after both saves return.
 */
package com.velrenor.linkidea.presenter.login

import com.nordania.baseui.protectedGet
import com.nordania.baseui.toast
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.util.DateUtil
import com.velrenor.linkidea.util.KV
import java.util.Calendar
import java.util.Date

private const val DataKey = "DataKey"
private const val ResultKey = "ResultKey"

internal fun checkVCode(code: String): Boolean {
    // A code is accepted only if it has exactly four characters and protectedGet gives a non-null
    // parse. For example, "1234" passes, while "123" fails on length alone.
    if (code.length != 4 || protectedGet { code.toLong() } == null) {
        toast("请输入正确的验证码")
        return false
    }
    return true
}

internal fun checkPhoneNumber(phone: String, countryCode: String): Boolean {
    // The number must have exactly 11 characters, start with '1' and parse as a Long, as in
    // "13800000000". countryCode is not read here.
    if (phone.length != 11 || phone[0] != '1' || protectedGet { phone.toLong() } == null) {
        toast("请输入正确的手机号")
        return false
    }
    return true
}

// Seeds two sample ideas once per user
suspend fun initIdeas(
    saveIdeaUseCase: SaveIdeaUseCase
) {
    // If KV.user() is null, the comparison is false and seeding goes ahead. The flag write at the
    // end is then skipped as well, so the check never sees a stored value.
    if (KV.user()?.getBoolean("key_init_first_idea", false) == true) {
        return
    }
    // one week ahead
    val saveTimeFuture = Calendar.getInstance().apply {
        // 7 days is 604,800,000 ms and 14 days is 1,209,600,000 ms. Both fit in Int, which is what
        // this expression is evaluated in. A span of 25 days or more would exceed Int.MAX_VALUE
        // before it is added to the Long.
        timeInMillis += 7 * 24 * 60 * 60 * 1000
    }
    // two weeks ahead
    val endTimeFuture = Calendar.getInstance().apply {
        this.timeInMillis += 14 * 24 * 60 * 60 * 1000
    }
    // All actions of both ideas share this single creation instant.
    val createTime = Date()
    // Deadlines come in three tiers: DateUtil.todayEnd for the first three actions of each idea,
    // the one-week calendar for the next three, and the two-week calendar for the last.
    val saveTime = DateUtil.todayEnd
    val introIdea = Idea(0L, Idea.InitIdeaName1, IdeaType.Ideal, 0, "", createTime)
        .apply {
            actionList.add(
                IdeaAction(
                    name = "念想的三个分类：狂想、梦想、理想",
                    deadline = saveTime,
                    createTime = createTime
                )
            )
            actionList.add(
                IdeaAction(
                    name = "养成关注当下的习惯",
                    createTime = createTime,
                    deadline = saveTime,
                )
            )
            actionList.add(
                IdeaAction(
                    deadline = saveTime,
                    name = "可关注三个念想，进行聚焦",
                    createTime = createTime
                )
            )
            actionList.add(
                IdeaAction(
                    name = "尝试创建一个自己的念想吧！",
                    deadline = saveTimeFuture.time,
                    createTime = createTime
                )
            )
            actionList.add(
                IdeaAction(
                    name = "给自己的念想搭配上几个具体行动！",
                    deadline = saveTimeFuture.time,
                    createTime = createTime
                )
            )
            actionList.add(
                IdeaAction(
                    name = "开始推进自己实现念想吧",
                    deadline = saveTimeFuture.time,
                    createTime = createTime
                )
            )
            actionList.add(
                IdeaAction(
                    name = "有使用疑问欢迎反馈",
                    deadline = endTimeFuture.time,
                    createTime = createTime
                )
            )


        }
    // Each save is awaited before the next idea is built. If a save throws, the flag stays unset
    // and the next call seeds again, including any idea already saved.
    saveIdeaUseCase(introIdea)
    val carIdea = Idea(0L, Idea.InitIdeaName2, IdeaType.Fantasize, 0, "", createTime).apply {
        actionList.add(
            IdeaAction(
                name = "攒钱半年",
                deadline = saveTime,
                createTime = createTime
            )
        )
        actionList.add(
            IdeaAction(
                name = "下载淘宝",
                deadline = saveTime,
                createTime = createTime
            )
        )
        actionList.add(
            IdeaAction(
                name = "浏览买车满200w-10的优惠券",
                deadline = saveTime,
                createTime = createTime
            )
        )
        actionList.add(
            IdeaAction(
                name = "线下看车，选好车型",
                deadline = saveTimeFuture.time,
                createTime = createTime
            )
        )
        actionList.add(
            IdeaAction(
                name = "刷老爹的卡",
                deadline = saveTimeFuture.time,
                createTime = createTime
            )
        )
        actionList.add(
            IdeaAction(
                name = "发朋友圈，感谢自己的努力",
                deadline = saveTimeFuture.time,
                createTime = createTime
            )
        )
        actionList.add(
            IdeaAction(
                name = "和大家摊牌，自己是个富二代",
                deadline = endTimeFuture.time,
                createTime = createTime
            )
        )

    }
    saveIdeaUseCase(carIdea)
    // The flag is set only once both ideas have been saved.
    KV.user()?.putBoolean("key_init_first_idea", true)
}
