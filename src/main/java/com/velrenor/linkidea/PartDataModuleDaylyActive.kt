/*
 * Supplies the DaylyActiveData binding as a Koin definition, backed by a KVDaylyActiveData that
 * needs no dependencies from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.util.DaylyActiveData
import com.velrenor.linkidea.util.KVDaylyActiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataModuleDaylyActive : Function2<Scope, ParametersHolder, DaylyActiveData> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DaylyActiveData {
		// A new instance is created on each invocation.
		return KVDaylyActiveData()
	}
}
