/*
 * Converts domain entities to and from plain export classes, pairing each export() with an
 * import() that builds a new entity. Relations are flattened to the target's id on export. On
 * import, only HobbyRecord sets its relation's target id again. Ids are not carried for actions,
 * statuses, follows or records. Hobby and HobbyRecord imports replace a missing date with the
 * current time.
 */
package com.velrenor.linkidea.presenter.setting

import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaFollow
import com.velrenor.linkidea.domain.IdeaType

import java.util.Date
import kotlin.math.absoluteValue

fun Idea.export(): IdeaExport {
    return IdeaExport(
        id,
        name,
        type?.type?.absoluteValue ?: 0,
        status,
        description,
        time,
        updateTime
    )
}

fun IdeaExport.import(): Idea {
    return Idea(
        id,
        name,
        IdeaType.values()[type.absoluteValue],
        status,
        description,
        createTime,
        updateTime
    )
}

/**
 * The linked idea is reduced to its target id; no other part of the idea is written.
 */
fun IdeaAction.export(): IdeaActionExport {
    return IdeaActionExport(
        idea.targetId,
        name,
        progress,
        deadline,
        createTime,
        updateTime
    )
}

fun IdeaActionExport.import(): IdeaAction {
    return IdeaAction(
        name = name,
        progress = progress,
        deadline = deadline,
        createTime = createTime,
        updateTime = updateTime
    )
}

fun DailyStatus.export(): StatusExport {
    return StatusExport(
        content,
        status,
        time,
        htmlContent
    )
}

fun StatusExport.import(): DailyStatus {
    return DailyStatus(
        content = content,
        status = status,
        time = time,
        htmlContent = htmlContent
    )
}

fun IdeaFollow.export(): FollowExport {
    return FollowExport(ideaId = ideaId, followTime = followTime)
}

fun FollowExport.import(): IdeaFollow {
    return IdeaFollow(followTime = followTime, ideaId = ideaId)
}

fun Hobby.export(): HobbyExport {
    return HobbyExport(
        id = id,
        name = name,
        icon = icon,
        type = type,
        createTime = createTime,
        remindDay = remindDay,
        remindCount = remindCount,
        frequency = frequency,
        frequencyUnit = frequencyUnit,
        limitTimeStart = limitTimeStart,
        limitTimeEnd = limitTimeEnd
    )
}

/**
 * An export without a creation time gets the moment of import as its creation time.
 */
fun HobbyExport.import(): Hobby {
    return Hobby(
        id = id,
        name = name,
        icon = icon,
        type = type,
        createTime = createTime ?: Date(),
        remindDay = remindDay,
        remindCount = remindCount,
        frequency = frequency,
        frequencyUnit = frequencyUnit,
        limitTimeStart = limitTimeStart,
        limitTimeEnd = limitTimeEnd
    )
}

/**
 * The hobby relation is flattened to its target id, as IdeaAction does with its idea.
 */
fun HobbyRecord.export(): HobbyRecordExport {
    return HobbyRecordExport(
        hobbyId = hobby.targetId,
        date = date,
        type = type,
        count = count,
        continuousDay = continuousDay
    )
}

/**
 * A missing date defaults to now. The hobby link is set through its target id after the record is
 * built.
 */
fun HobbyRecordExport.import(): HobbyRecord {
    return HobbyRecord(
        date = date ?: Date(),
        type = type,
        count = count,
        continuousDay = continuousDay
    ).apply { hobby.targetId = hobbyId }
}
