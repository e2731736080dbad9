/*
 * Groups four test helpers. Each one wraps a single test_ repository call that fills or empties
 * the parts, or locks or unlocks all toys. The outer class holds no state.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.part.ToyDataRepository

/**
 * empty or fill part count in [PartDataRepository], lock or unlock all toys in [ToyDataRepository]
 */
class TestUseCase {

  /**
   * Each nested class is constructed on its own and needs only the repository it calls.
   */
  class FullParts constructor(
    private val repo: PartDataRepository
  ) {
    suspend operator fun invoke() = repo.test_fullParts()
  }

  class EmptyParts constructor(
    private val repo: PartDataRepository
  ) {
    suspend operator fun invoke() = repo.test_removeAllParts()
  }

  class UnlockAllToys constructor(private val repo: ToyDataRepository) {
    suspend operator fun invoke() = repo.test_unlockAllToy()
  }

  class LockAllToys constructor(private val repo: ToyDataRepository) {
    suspend operator fun invoke() = repo.test_lockAllToy()
  }
}
