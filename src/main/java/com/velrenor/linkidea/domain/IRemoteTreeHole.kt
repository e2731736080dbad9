/*
 * Read model of a remote post; only username can be reassigned.
 */
package com.velrenor.linkidea.domain

import java.util.Date

interface IRemoteTreeHole {
  val postid: String
  val content: String
  val userid: String
  var username: String?
  val title: String?
  val createtime: Date
}
