/*
 * Holds a user and a nullable backUrl string.
 */
package com.velrenor.linkidea.domain

class LoginResult(val user: User, val backUrl:String?)//返回值
