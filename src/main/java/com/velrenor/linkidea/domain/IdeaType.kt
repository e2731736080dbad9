/*
 * Idea kinds, each with an explicit int code from 0 to 2 that matches its ordinal.
 */
package com.velrenor.linkidea.domain

enum class IdeaType(val type: Int) {
  // 幻想：尽管现实中难以实现或者根本就不可能实现的想法，是人通过想象而在脑中产生的一种计划和想要获得未来的方式。是人的一种不完全的思想状态。
  Fantasize(0),

  // 梦想是激励一个人从事某项事业的理想和信念，表现了人生最高境界的志愿。梦想是我们生活的向导，为了梦想中的目标，我们可以义无反顾的奋斗!
  Dream(1),

  // 理想是对未来事物的向往和追求，它符合社会发展的规律。是我们有希望通过努力把自己的能力发挥到极致，也就是有可能实现的梦!它来自于对现实的热爱和奉献，是人一生的目标!
  Ideal(2),
}
