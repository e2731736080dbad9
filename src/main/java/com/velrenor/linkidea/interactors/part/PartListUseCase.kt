/*
 * Returns the current part stock straight from the repository, with no filtering.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.domain.Parts

/**
 * get
 */
class PartListUseCase constructor(
  private val repository: PartDataRepository
) {

  suspend operator fun invoke(): List<Parts> = repository.list()

}
