/*
 * Field-less marker class; instances carry no data and compare by identity.
 */
package com.velrenor.linkidea.presenter.broadcast

class HobbyImportEvent
