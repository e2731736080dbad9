/*
 * Runs the action repository's migrateOldActions and returns its Result directly, so callers see
 * its success or failure unchanged.
 */
package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository

/**
 * Use case for migrating old actions
 */
class MigrateOldActionsUseCase(
    private val repository: ActionDataRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        return repository.migrateOldActions()
    }
}
