/*
 * Assembles a toy in three steps: it verifies that the stock holds the toy's condition parts,
 * consumes those parts, then rolls a random number that may unlock the toy.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.domain.Toy
import kotlin.random.Random

/**
 * 玩具的组装
 */
class PartCompositeUseCase constructor(
  private val partRepo: PartDataRepository,
  private val toyRepo : ToyDataRepository
) {

  /**
   * return true 为组装成功
   * return false 为组装失败
   * - 首先校验零件是否满足组装条件。
   *   - 不满足，不消耗零件，抛出错误
   *   - 满足，首先消耗对应零件。
   * - 零件消耗成功，再根据玩具的概率进行命中。
   *   - 命中，返回 true，并解锁相应的玩具。
   *   - 未命中，返回 false，零件永久消耗掉。
   */
  suspend operator fun invoke(toy: Toy): Boolean {
    val parts = partRepo.list()
    if (!checkCanUnlock(toy.condition, parts)) error("不满足条件，未解锁")
    // The parts are consumed before the roll, so a failed roll still loses them.
    partRepo.useSome(toy.condition)
    val num =
      Random.nextInt(100)
    // nextInt(100) yields 0..99, so property works as a percent chance. With property 30, 30 of
    // the 100 values unlock the toy; 0 never unlocks and 100 or more always does.
    val isUnlock = num < toy.property
    if (isUnlock) {
      toyRepo.unlock(toy = toy)
    }
    return isUnlock
  }

}
