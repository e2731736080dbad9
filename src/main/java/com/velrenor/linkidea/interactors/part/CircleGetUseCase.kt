/*
 * Use case that adds one Circle part each time it is invoked.
 */
package com.velrenor.linkidea.interactors.part

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.presenter.toy.part_item.PartType

class CircleGetUseCase(
  repository: PartDataRepository
) : BasePartGetUseCase(repository, PartType.Circle)
