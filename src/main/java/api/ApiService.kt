package api

import app.model.AlertResponse
import app.model.CodeRequest
import app.model.CurrentResponse
import app.model.DailyResponse
import app.model.ElevationPath
import app.model.FeedbackRequest
import app.model.FollowState
import app.model.LocationId
import app.model.LocationPoint2
import app.model.LocationPointList
import app.model.MemberLocation
import app.model.NearbyPlace
import app.model.NullableCoordinate
import app.model.AppUpdate
import app.model.Place
import app.model.PushTokenRequest
import app.model.RecordId
import app.model.ShareInfo
import app.model.ShareMember
import app.model.ShareResponse
import app.model.TargetUser
import app.model.UserId
import app.model.UserIdsRequest
import app.model.UserProfileRequest
import app.model.UserState
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    /**
     * 初始化账户
     * @return ApiResponse<ShareInfo> 账户初始化结果，包含分享信息
     */
    @POST("/account/init")
    fun initAccount(): Call<ApiResponse<ShareInfo>>

    /**
     * 上传推送令牌
     * @param params PushTokenRequest 推送令牌请求参数，包含推送令牌信息
     * @return ApiResponse<Any> 上传结果，可能包含其他数据
     */
    @POST("/account/push_token")
    suspend fun uploadPushToken(@Body params: PushTokenRequest): ApiResponse<Any>

    /**
     * 修改用户资料
     * @param params UserProfileRequest 用户资料修改请求参数，包含新的用户信息
     * @return ApiResponse<Any> 修改结果，可能包含其他数据
     */
    @POST("/account/modify")
    suspend fun modifyAccount(@Body params: UserProfileRequest): ApiResponse<Any>

    /**
     * 发送反馈
     * @param params FeedbackRequest 反馈内容请求参数，包含用户反馈的信息
     * @return ApiResponse<Any> 发送结果，可能包含其他数据
     */
    @POST("/sys/feedback")
    suspend fun sendFeedback(@Body params: FeedbackRequest): ApiResponse<Any>

    /**
     * 获取时间戳
     * @return ApiResponse<Any> 时间戳结果
     */
    @POST("/sys/timestamp")
    suspend fun getTimestamp(): ApiResponse<Any>

    /**
     * 获取版本信息
     * @return ApiResponse<AppUpdate> 版本信息结果
     */
    @POST("/sys/version")
    suspend fun getVersion(): ApiResponse<AppUpdate>

    /**
     * 获取当前天气
     * @param params LocationPoint2 位置参数
     * @return ApiResponse<CurrentResponse> 当前天气结果
     */
    @POST("/weather/current")
    suspend fun getCurrentWeather(@Body params: LocationPoint2): ApiResponse<CurrentResponse>

    /**
     * 获取每日天气
     * @param params LocationPoint2 位置参数
     * @return ApiResponse<DailyResponse> 每日天气结果
     */
    @POST("/weather/daily")
    suspend fun getDailyWeather(@Body params: LocationPoint2): ApiResponse<DailyResponse>

    /**
     * 获取天气警报
     * @param params LocationPoint2 位置参数
     * @return ApiResponse<AlertResponse> 天气警报结果
     */
    @POST("/weather/alerts")
    suspend fun getWeatherAlerts(@Body params: LocationPoint2): ApiResponse<AlertResponse>

    /**
     * 保存位置
     * @param params ElevationPath 位置参数
     * @return ApiResponse<ShareResponse> 保存结果
     */
    @POST("/place/save")
    suspend fun savePlace(@Body params: ElevationPath): ApiResponse<ShareResponse>

    /**
     * 获取用户位置列表
     * @param params UserIdsRequest 用户ID参数
     * @return ApiResponse<LocationPointList> 用户位置列表结果
     */
    @POST("/place/user")
    suspend fun getPlaceUser(@Body params: UserIdsRequest): ApiResponse<LocationPointList>

    /**
     * 获取历史位置
     * @param params UserId 用户ID参数
     * @return ApiResponse<List<NullableCoordinate?>?> 历史位置结果
     */
    @POST("/place/history")
    suspend fun getPlaceHistory(@Body params: UserId): ApiResponse<List<NullableCoordinate?>?>

    /**
     * 获取关注列表
     * @return ApiResponse<List<Place?>> 关注列表结果
     */
    @POST("/place/followList")
    suspend fun getFollowList(): ApiResponse<List<Place?>>

    /**
     * 添加关注
     * @param params NearbyPlace 关注参数
     * @return ApiResponse<RecordId> 添加关注结果，包含记录ID
     */
    @POST("/place/follow")
    suspend fun addFollow(@Body params: NearbyPlace): ApiResponse<RecordId>

    /**
     * 取消关注
     * @param params LocationId 取消关注参数
     * @return ApiResponse<Any> 取消关注结果
     */
    @POST("/place/followCancel")
    suspend fun cancelFollow(@Body params: LocationId): ApiResponse<Any>

    /**
     * 获取共享列表
     * @return ApiResponse<List<ShareMember?>?> 共享列表结果
     */
    @POST("/account/shareList")
    suspend fun getShareList(): ApiResponse<List<ShareMember?>?>

    /**
     * 获取共享成员信息列表
     * @return ApiResponse<List<MemberLocation?>?> 共享成员信息列表结果
     */
    @POST("/account/sharedList")
    suspend fun getSharedList(): ApiResponse<List<MemberLocation?>?>

    /**
     * 修改共享状态
     * @param params UserState 用户状态参数
     * @return ApiResponse<Any> 修改结果，可能包含其他数据
     */
    @POST("/account/shareChange")
    suspend fun changeShare(@Body params: UserState): ApiResponse<Any>

    /**
     * 获取目标用户位置
     * @param params TargetUser 目标用户参数
     * @return ApiResponse<Any> 请求结果，可能包含其他数据
     */
    @POST("/place/obtain")
    suspend fun obtainPlace(@Body params: TargetUser): ApiResponse<Any>

    @POST("/account/sharedFollow")
    suspend fun shareFollow(@Body params: FollowState): ApiResponse<Any>

    @POST("/account/sharing")
    suspend fun setSharing(@Body params: CodeRequest): ApiResponse<Any>
}
