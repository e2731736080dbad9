package com.velrenor.linkidea.presenter.status

// Errors from refreshing circles are ignored.
fun handleCircleGetError(e:Throwable){
}
