package com.velrenor.linkidea.presenter

/**
 * This is file-private. The string value is what the bundle stores.
 */
private const val Idea_Type = "idea_type"
