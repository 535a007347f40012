package app.common.biz.photo

import com.galleza.moca.repository.entity.UserPhotoEntity

/**
 * Whether two albums show the same photos in the same order, each in the same review state.
 */
fun checkPhotoListSame(a: List<UserPhotoEntity>, b: List<UserPhotoEntity>): Boolean =
    a.size == b.size && a.indices.all { a[it].key == b[it].key && a[it].url == b[it].url && a[it].status == b[it].status }
