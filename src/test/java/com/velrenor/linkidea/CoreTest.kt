package com.velrenor.linkidea

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.util.KV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import java.util.Date

class CoreTest : AppTest() {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyKoinDefinitionResolvesInItsScope() {
        // Signs in first, so the user store that login() opens is in place while the definitions
        // resolve.
        login()
        val koin = GlobalContext.get()
        // A definition bound to several types is listed under each key; distinct() resolves it
        // once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Keeps the loop from passing vacuously over an empty registry.
        assertTrue(definitions.size > 100)
        definitions.forEach { def ->
            val scope = if (def.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier) koin.scopeRegistry.rootScope
            else koin.getOrCreateScope("test-${def.scopeQualifier.value}", def.scopeQualifier)
            assertTrue(def.toString(), def.primaryType.isInstance(scope.get<Any>(def.primaryType, def.qualifier)))
        }
    }

    @Test
    fun eachEntityMakesARoundTripThroughItsDataSource() = runBlocking {
        login()
        val ideas = koin<IdeaDataRepository>()
        val idea = Idea(name = "学吉他", type = IdeaType.Dream, time = Date())
        idea.actionList.add(IdeaAction(name = "买琴", progress = 40, deadline = Date()))
        val ideaId = ideas.saveIdea(idea)
        assertTrue(ideas.follow(ideaId))
        with(ideas.getOne(ideaId)) {
            assertEquals("学吉他", name)
            assertEquals(IdeaType.Dream, type)
            assertEquals(listOf("买琴" to 40), actionList.map { it.name to it.progress })
            // The action's link back must point at the id that saveIdea returned.
            assertEquals(ideaId, actionList[0].idea.targetId)
        }
        assertEquals(listOf(ideaId), ideas.getFollowItem().map { it.ideaId })

        val statuses = koin<StatusRepository>()
        statuses.save(DailyStatus(content = "晴", status = 3, time = Date(), htmlContent = "<b>晴</b>"))
        assertEquals(listOf("晴" to "<b>晴</b>"), statuses.getAll().map { it.content to it.htmlContent })

        val treeHoles = koin<TreeHoleRepository>()
        treeHoles.add(TreeHole(content = "悄悄话")).getOrThrow()
        assertEquals(listOf("悄悄话"), treeHoles.getLatestData(0, 10).getOrThrow().data.map { it.content })

        val hobbies = koin<HobbyRepository>()
        val hobby = Hobby(name = "跑步", frequency = 2)
        hobbies.add(hobby).getOrThrow()
        // add() has already given the hobby its id, so after saveHobby the read-back expects [(1,
        // hobby.id)].
        hobby.addRecord(1)
        hobbies.saveHobby(hobby).getOrThrow()
        assertEquals(listOf("跑步"), hobbies.allHobby().getOrThrow().map { it.name })
        assertEquals(listOf(1 to hobby.id), hobbies.allRecord().getOrThrow().map { it.count to it.hobby.targetId })
    }

    @Test
    fun aStoredValueSurvivesARestartOfTheStore() {
        KV.initCurrentUserKV("u-restart")
        KV.user()!!.putString("key_current_user_name", "小明")
        KV.removeCurrentUserKV() // closes the store
        // getById opens the store again by id, so the value must come back from storage.
        assertEquals("小明", KV.getById("u-restart").getString("key_current_user_name", null))
    }
}
