/*
 * Each call returns a new LinearSnapHelper instead of a shared instance.
 */
package com.velrenor.linkidea.presenter.status

import androidx.recyclerview.widget.LinearSnapHelper

val NewStatusSnapHelper = {
    LinearSnapHelper()
}
