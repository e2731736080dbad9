/*
 * Supplies a status icon list chosen by icon type for an observing screen. A caller sets the type
 * through setType, and the mapped dataList then recomputes and emits one of three fixed lists of
 * twelve icons. Each icon is built from an id, a URL derived from that id and a label. Nothing is
 * emitted until setType is first called, and the mapping runs only while dataList has an active
 * observer.
 */
package com.velrenor.linkidea.presenter.status.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class StatusPageViewModel : ViewModel() {

    private val _type = MutableLiveData<StatusIconType>()

    val dataList = Transformations.map(_type) {
        // Reads _type.value instead of the lambda argument; both hold the same type here because
        // setValue stores the value before dispatching it. A null or any other type falls through
        // to the default list, while Haha, for example, yields ids 201 to 212.
        when (_type.value) {
            StatusIconType.Ultimate -> getUltimateList()
            StatusIconType.Haha -> getHahaList()
            else -> getDefaultList()
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; each call, even with the same type,
     * rebuilds and re-emits the list.
     */
    fun setType(type: StatusIconType) {
        _type.value = type
    }

    companion object {

        /**
         * Default set with ids 1 to 12; every call returns a new list, so callers may modify it
         * without affecting later results.
         */
        fun getDefaultList(): ArrayList<StatusIcon> {
            val list = arrayListOf<StatusIcon>()
            list.add(StatusIcon(1, getStatusUrl(1), "惊了"))
            list.add(StatusIcon(2, getStatusUrl(2), "牛批"))
            list.add(StatusIcon(3, getStatusUrl(3), "错了"))
            list.add(StatusIcon(4, getStatusUrl(4), "问题不大"))
            list.add(StatusIcon(5, getStatusUrl(5), "哇偶"))
            list.add(StatusIcon(6, getStatusUrl(6), "Surprise"))
            list.add(StatusIcon(7, getStatusUrl(7), "生病了"))
            list.add(StatusIcon(8, getStatusUrl(8), "笑死了"))
            list.add(StatusIcon(9, getStatusUrl(9), "？？？"))
            list.add(StatusIcon(10, getStatusUrl(10), "生气了"))
            list.add(StatusIcon(11, getStatusUrl(11), "晕圈了"))
            list.add(StatusIcon(12, getStatusUrl(12), "思考中"))
            return list
        }

        fun getHahaList(): List<StatusIcon> {
            val list = arrayListOf<StatusIcon>()
            list.add(StatusIcon(201, getStatusUrl(201), "爱财"))
            list.add(StatusIcon(202, getStatusUrl(202), "闭嘴"))
            list.add(StatusIcon(203, getStatusUrl(203), "不是吧"))
            list.add(StatusIcon(204, getStatusUrl(204), "电波接收"))
            list.add(StatusIcon(205, getStatusUrl(205), "给你一拳"))
            list.add(StatusIcon(206, getStatusUrl(206), "略"))
            list.add(StatusIcon(207, getStatusUrl(207), "听懂掌声"))
            list.add(StatusIcon(208, getStatusUrl(208), "完球了"))
            list.add(StatusIcon(209, getStatusUrl(209), "歇菜了"))
            list.add(StatusIcon(210, getStatusUrl(210), "羞"))
            list.add(StatusIcon(211, getStatusUrl(211), "耶"))
            list.add(StatusIcon(212, getStatusUrl(212), "有点醉"))
            return list
        }

        fun getUltimateList(): List<StatusIcon> {
            val list = arrayListOf<StatusIcon>()
            list.add(StatusIcon(301, getStatusUrl(301), "爱了爱了"))
            list.add(StatusIcon(302, getStatusUrl(302), "不是我"))
            list.add(StatusIcon(303, getStatusUrl(303), "川普儿"))
            list.add(StatusIcon(304, getStatusUrl(304), "打个盹"))
            list.add(StatusIcon(305, getStatusUrl(305), "冷哭了"))
            list.add(StatusIcon(306, getStatusUrl(306), "秋咪"))
            list.add(StatusIcon(307, getStatusUrl(307), "眯会儿"))
            list.add(StatusIcon(308, getStatusUrl(308), "我看看"))
            list.add(StatusIcon(309, getStatusUrl(309), "无语了"))
            list.add(StatusIcon(310, getStatusUrl(310), "邪恶"))
            list.add(StatusIcon(311, getStatusUrl(311), "再见铁子"))
            list.add(StatusIcon(312, getStatusUrl(312), "woo"))
            return list
        }

        /**
         * Inserts the id as the file name, so id 205 gives a URL ending in 205.gif; no range check
         * is made on the id.
         */
        fun getStatusUrl(id: Int)  = "https://cdn.example/status-emote/${id}.gif"
    }

}
