package api

import com.google.gson.annotations.SerializedName

/**
 * 通用的API响应数据类
 *
 * 用于封装网络请求的响应数据，包括状态码、消息和数据
 *
 * @param T 响应数据的类型，可以是任意的数据类型（如数字、字符串、布尔值等）
 * @property code 响应状态码，-1表示默认错误状态
 * @property msg 响应消息，用于错误提示或成功信息
 * @property data 响应数据，可能为null
 */
data class ApiResponse<T>(
    @SerializedName("code") val code: Int = -1,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: T? = null
)
