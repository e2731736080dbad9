// saveMapping and rootScopeQualifier are Koin-internal (@PublishedApi)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.part.TestUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers four unqualified root-scope factory definitions, one for each TestUseCase type,
 * directly into the module passed to the constructor; nothing is added until invoke runs.
 */
internal class RegisterPartUseCases(private val module: Module) : Function0<Unit> {
    override fun invoke() {
        // Each registration sits in its own run block so that the local name factory can be
        // declared again for the next type.
        run {
            // Kind.Factory builds a fresh FullParts through PartDataModuleFullParts on every lookup. With
            // a null qualifier and empty secondaryTypes, it is found only by its exact type,
            // unqualified, in the root scope.
            val factory = FactoryInstanceFactory<TestUseCase.FullParts>(
                beanDefinition = BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = TestUseCase.FullParts::class,
                    qualifier = null,
                    definition = PartDataModuleFullParts,
                    kind = Kind.Factory,
                    secondaryTypes = listOf()
                )
            )
            // The key is built from the same primary type, null qualifier and root scope qualifier
            // as the BeanDefinition above; keep both in step, or the factory is stored under a key
            // that does not describe it.
            module.saveMapping(
                mapping = indexKey(
                    factory.beanDefinition.primaryType,
                    null,
                    ScopeRegistry.rootScopeQualifier
                ), factory = factory
            )
        }
        // EmptyParts gets the same treatment as FullParts: a factory in the root scope with no
        // qualifier, found only by its exact type.
        run {
            // PartDataModuleEmptyParts supplies each new EmptyParts instance.
            val factory = FactoryInstanceFactory<TestUseCase.EmptyParts>(
                beanDefinition = BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = TestUseCase.EmptyParts::class,
                    qualifier = null,
                    definition = PartDataModuleEmptyParts,
                    kind = Kind.Factory,
                    secondaryTypes = listOf()
                )
            )
            // The four primary types differ, so the four keys differ, and the blocks can run in
            // any order without replacing one another.
            module.saveMapping(
                mapping = indexKey(
                    factory.beanDefinition.primaryType,
                    null,
                    ScopeRegistry.rootScopeQualifier
                ), factory = factory
            )
        }
        // UnlockAllToys follows the same pattern and is backed by PartDataModuleUnlockAllToys.
        run {
            val factory = FactoryInstanceFactory<TestUseCase.UnlockAllToys>(
                beanDefinition = BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = TestUseCase.UnlockAllToys::class,
                    qualifier = null,
                    definition = PartDataModuleUnlockAllToys,
                    kind = Kind.Factory,
                    secondaryTypes = listOf()
                )
            )
            // Saved under the UnlockAllToys key, built from the same fields as its BeanDefinition.
            module.saveMapping(
                mapping = indexKey(
                    factory.beanDefinition.primaryType,
                    null,
                    ScopeRegistry.rootScopeQualifier
                ), factory = factory
            )
        }
        // LockAllToys is the last of the four, built the same way with PartDataModuleLockAllToys
        // as its definition.
        run {
            val factory = FactoryInstanceFactory<TestUseCase.LockAllToys>(
                beanDefinition = BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = TestUseCase.LockAllToys::class,
                    qualifier = null,
                    definition = PartDataModuleLockAllToys,
                    kind = Kind.Factory,
                    secondaryTypes = listOf()
                )
            )
            // After this call all four types can be resolved from the module once it is loaded
            // into Koin.
            module.saveMapping(
                mapping = indexKey(
                    factory.beanDefinition.primaryType,
                    null,
                    ScopeRegistry.rootScopeQualifier
                ), factory = factory
            )
        }
    }
}
