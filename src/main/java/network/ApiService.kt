package network

import com.haroldadmin.cnradapter.NetworkResponse
import com.prilarex.android.http.models.AddNotificationTokenRequest
import com.prilarex.android.http.models.ErrorResponse
import com.prilarex.android.http.models.LoginRequest
import com.prilarex.android.http.models.LoginResponse
import com.prilarex.android.http.models.SignUpRequest
import com.prilarex.android.http.models.SignUpResponse
import com.prilarex.android.http.models.UpdatePasswordRequest
import com.prilarex.android.http.models.UpdatePasswordResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The portal's JSON API. Paths are relative to the base URL, so they carry no leading "/".
 */
interface ApiService {

    @POST("auth")
    suspend fun login(@Body loginRequest: LoginRequest): NetworkResponse<LoginResponse, ErrorResponse>

    @POST("users")
    suspend fun signUp(@Body signUpRequest: SignUpRequest): NetworkResponse<SignUpResponse, ErrorResponse>

    /**
     * Ends the session of the bearer token; the server forgets the given notification token too.
     */
    @DELETE("auth")
    suspend fun logout(
        @Query("notification_token") notificationToken: String
    ): NetworkResponse<Unit, ErrorResponse>

    @POST("notification_tokens")
    suspend fun addNotificationToken(
        @Body addNotificationTokenRequest: AddNotificationTokenRequest
    ): NetworkResponse<Unit, ErrorResponse>

    @PATCH("password")
    suspend fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest
    ): NetworkResponse<UpdatePasswordResponse, ErrorResponse>
}
