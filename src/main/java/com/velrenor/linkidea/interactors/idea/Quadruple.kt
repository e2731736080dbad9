package com.velrenor.linkidea.interactors.idea

data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val forth: D)
