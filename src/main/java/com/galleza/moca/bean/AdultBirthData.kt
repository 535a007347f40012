/*
 * Extends BaseModel with a nullable AdultBirthBean held in data.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.common.plugin.model.BaseModel

class AdultBirthData(val data: AdultBirthBean?) : BaseModel() {}
