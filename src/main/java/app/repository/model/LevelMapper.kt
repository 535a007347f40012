/*
 * Copies the rich and charm level fields from two optional beans onto the given entity in place,
 * then returns that same entity so the call can be chained.
 */
package app.repository.model

import com.galleza.moca.bean.UserLevelBean
import com.galleza.moca.repository.entity.UserLevelEntity

fun applyLevels(base: UserLevelEntity, richBean: UserLevelBean?, charmBean: UserLevelBean?): UserLevelEntity {
    // A null bean leaves its seven fields on base untouched, so passing null for both returns base
    // unchanged.
    if (richBean != null) {
        base.richCurrentValue = richBean.currentValue
        base.richLevel = richBean.level
        base.richNextDiff = richBean.nextDiff
        base.richCurrentLevelMax = richBean.currentLevelMax
        base.richTotal = richBean.total
        base.richLevelTitle = richBean.levelTitle
        base.richImage = richBean.image
    }
    if (charmBean != null) {
        base.charmCurrentValue = charmBean.currentValue
        base.charmLevel = charmBean.level
        base.charmNextDiff = charmBean.nextDiff
        base.charmCurrentLevelMax = charmBean.currentLevelMax
        base.charmTotal = charmBean.total
        base.charmLevelTitle = charmBean.levelTitle
        base.charmImage = charmBean.image
    }
    return base
}
