/*
 * Clears all stored parts by delegating to the repository's removeAll.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository

/**
 * remove all
 */
class RemoveAllPartsUseCase constructor(
  val repository: PartDataRepository
) {

  suspend operator fun invoke() = repository.removeAll()

}
