/*
 * Holds a tip or notice text and its highlight list; both can be reassigned after creation.
 */
package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.quavatro.ingkee.base.utils.ProguardKeep

class IMTipsContent(var content: String = "",
                    var highlights:List<HighlightBean> = emptyList()
) : ProguardKeep
