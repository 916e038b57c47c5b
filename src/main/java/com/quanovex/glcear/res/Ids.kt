package com.quanovex.glcear.res

import com.quanovex.glcear.R

/** Ids the activities look up through this object. */
object Ids {
    const val ad_frame = R.id.ad_frame
    const val tv_name = R.id.tv_name
}
