/*
 * Loads a page of the user's own tree holes. When the repository reports a page with both offset
 * and count at zero, it stores one system-sourced welcome entry instead. It then returns that
 * entry as a one-item page with count 1 and offset 0.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHoleFrom

/**
 * 获取自己的树洞数据
 */
class GetMyTreeHoleData(
    private val repo: TreeHoleRepository
) {

    /**
     * 用来执行真实的操作
     *
     * @param offset 分页偏移量
     * @param count 分页请求数量
     */
    suspend operator fun invoke(offset: Int, count: Int = 10): Result<PaginationList<TreeHole>> {
        val result = repo.getLatestData(offset, count)
        if (result.isFailure) {
            return result
        }
        // The failure branch above has already returned, so getOrNull holds the page here.
        val list = result.getOrNull()!!
        if (list.offset != 0 || list.count != 0) {
            // 返回列表的分页偏移量或数量不为0，则直接返回这个列表结果
            return Result.success(list)
        }
        // 添加本地系统记录
        val systemData = newSystemData()
        val addResult = repo.add(systemData)
        // If storing the welcome entry fails, only its exception is passed back and no list is
        // returned.
        if (addResult.isFailure) {
            return Result.failure(addResult.exceptionOrNull()!!)
        }
        // 将新的数据封装成列表返回
        val newList = PaginationList(listOf(systemData), 1, 0)
        return Result.success(newList)
    }

    private fun newSystemData(): TreeHole {
        return TreeHole(
            from = TreeHoleFrom.System,
            content = "我们新增了树洞功能！",
        )
    }

}
