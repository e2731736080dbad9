/*
 * Adds a fixed count of one part type to the part repository on each call. Subclasses fix only the
 * type and keep the default count of one.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.presenter.toy.part_item.PartType

open class BasePartGetUseCase constructor(
  private val repository: PartDataRepository,
  private val type: PartType,
  private val count: Int = 1,
) {

  suspend operator fun invoke() {
    repository.add(type, count)
  }

}
