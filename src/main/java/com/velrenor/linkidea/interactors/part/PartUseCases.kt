package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.domain.Parts

/**
 * Returns true when the remaining stock covers each needed type and count; an empty needs list
 * returns true.
 */
internal fun checkCanUnlock(needParts: List<Parts>, remainParts: List<Parts>): Boolean {
  needParts.forEach { parts ->
    val remainCount = remainParts.firstOrNull { it.type == parts.type }
    if (remainCount == null) return false
    // Needing 2 Cones with 1 Cone left returns false.
    if (parts.count > remainCount.count) return false
  }
  return true
}
