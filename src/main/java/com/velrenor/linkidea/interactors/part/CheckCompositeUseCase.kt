package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.domain.Toy

/**
 * checks whether the remaining parts satisfy the toy's condition
 */
class CheckCompositeUseCase constructor(
  private val partRepo: PartDataRepository
) {

  /**
   * Only checks the parts; unlike PartCompositeUseCase it never spends parts or unlocks.
   */
  suspend operator fun invoke(toy: Toy): Boolean {
    return checkCanUnlock(toy.condition, partRepo.list())
  }

}
