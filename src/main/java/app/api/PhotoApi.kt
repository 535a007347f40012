/*
 * Declares Retrofit suspend calls for a user's photo album: a GET reading one user's photos by id,
 * and JSON POST bodies that add photos, delete a photo and update photo positions. The read
 * returns a typed PhotoList inside ApiResponse, while the three writes leave the payload untyped.
 */
package app.api

import app.message.PhotoList
import com.galleza.moca.http.ApiUserAddPhotoList
import com.galleza.moca.http.ApiUserDeletePhotoBean
import com.galleza.moca.http.ApiUserUpdatePhotoPosList
import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 相册用户信息
 */
interface PhotoApi {
    @GET("api/user/get_photo")
    suspend fun getPhoto(@Query("id") userId : Int) : ApiResponse<PhotoList>


    @POST("api/user/add_photo")
    @Headers("Content-Type: application/json")
    suspend fun addPhoto(@Body param : ApiUserAddPhotoList) : ApiResponse<*>

    @POST("api/user/del_photo")
    @Headers("Content-Type: application/json")
    suspend fun deletePhoto(@Body param : ApiUserDeletePhotoBean) : ApiResponse<*>

    @POST("api/user/update_photo_pos")
    @Headers("Content-Type: application/json")
    suspend fun updatePhotoPos(@Body param : ApiUserUpdatePhotoPosList) :  ApiResponse<*>
}
