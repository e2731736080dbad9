/*
 * Holds the icon list for the new-status screen and a selected index, which selectItem turns into
 * an icon. Icons are looked up by id in this list first and then in the other icon lists.
 */
package com.velrenor.linkidea.presenter.status.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class NewStatusViewModel : ViewModel() {

    val selectIndex = MutableLiveData<Int>()

    /**
     * dataList is lazy, so reading it here when an index is emitted initializes it, even though it
     * is declared below.
     */
    val selectItem :LiveData<StatusIcon?> = Transformations.map(selectIndex){ itemIndex-> dataList.value?.get(itemIndex) }

    fun dataContains(newStatus: StatusIcon):Int? {
        // Returns -1 when no icon has the id.
        return dataList.value?.indexOfFirst { it.id == newStatus.id }
    }

    fun queryData(newStatusId:Int):StatusIcon?{
        val targetItem = dataList.value?.find { it.id == newStatusId }
        // Falls back to the Haha list and then the Ultimate list, and returns null when no list
        // has the id.
        return targetItem?: StatusPageViewModel.getHahaList().find { it.id == newStatusId }
            ?: StatusPageViewModel.getUltimateList().find { it.id == newStatusId }
    }

    private fun getDefaultList():MutableList<StatusIcon>{
        return StatusPageViewModel.getDefaultList().apply {
            // Id 0 makes this trailing entry report isMoreStatus() as true.
            add(StatusIcon(0,"https://assets.example/status-emote/status_new.png",""))
        }
    }

    val dataList:LiveData<MutableList<StatusIcon>> by lazy {
        MutableLiveData<MutableList<StatusIcon>>().also { it.value = getDefaultList() }
    }

}
