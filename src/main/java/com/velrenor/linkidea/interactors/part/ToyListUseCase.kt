/*
 * Returns the toy list from the toy repository's getAll, unchanged.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.domain.Toy

/**
 * toy list
 */
class ToyListUseCase constructor(
  private val toyRepo: ToyDataRepository
) {

  suspend operator fun invoke(): List<Toy> = toyRepo.getAll()

}
