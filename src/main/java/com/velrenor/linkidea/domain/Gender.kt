/*
 * Two genders whose uppercase names GenderTypeAdapter turns back into values.
 */
package com.velrenor.linkidea.domain

import androidx.annotation.Keep

@Keep
enum class Gender {
    MALE,
    FEMALE,
}
