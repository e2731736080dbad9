/*
 * Mutable map keyed by item class, with every operation delegated to a new mutableMapOf().
 */
package com.velrenor.linkidea.presenter.treehole

import com.mikepenz.fastadapter.items.AbstractItem
import kotlin.reflect.KClass

class BlockHolder : MutableMap<KClass<out AbstractItem<*>>, Any> by mutableMapOf() {
}
