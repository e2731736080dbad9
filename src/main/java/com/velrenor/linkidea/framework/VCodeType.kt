/*
 * Lists verification-code kinds, each overriding its own string type code.
 */
package com.velrenor.linkidea.framework

enum class VCodeType {
    /**
     * 验证手机号
     */
    CheckPhone {
        override val type: String = "3"
    },

    /**
     * 换手机号
     */
    ChangePhone{
        override val type: String = "2"
    },

    /**
     * 其他说不清
     */
    Other{
        override val type: String? = null
    };

    /**
     * Nullable because Other leaves the type null.
     */
    abstract val type: String?

}
