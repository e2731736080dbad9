/*
 * Clears all toy records by delegating to the toy repository's removeAll.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.ToyDataRepository

class RemoveAllToysUseCase constructor(private val toyRepo: ToyDataRepository) {

  suspend operator fun invoke() {
    toyRepo.removeAll()
  }
}
