package com.velrenor.linkidea.presenter

/**
 * These are file-private. Bundles store the string values, not the constant names.
 */
private const val Idea_ID = "idea_id"

private const val KEY_FROM_FOLLOW = "key_from_follow"
