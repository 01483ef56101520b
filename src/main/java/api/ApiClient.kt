package api

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.AppContextProvider
import app.core.AppContext
import strings.StringDecoder
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.locationshare.family.phone.R
import interceptor.DeviceInfoInterceptor
import interceptor.ResponseCodeInterceptor
import interceptor.SessionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import share.DialogUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

object ApiClient {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    // 懒加载 API Service
    val apiService: ApiService by lazy(ApiServiceProvider)
    val altApiService: ApiService by lazy(AltApiServiceProvider)

    /**
     * API Service 的提供者函数
     * 负责创建和配置 API Service 实例
     *
     * 功能：
     * 1. 构建 Retrofit 实例
     * 2. 配置基础 URL
     * 3. 设置 HTTP 客户端
     * 4. 添加 JSON 转换器
     * 5. 创建 API Service 实现类
     *
     * @return ApiService 实例
     */
    object ApiServiceProvider : () -> ApiService {
        override fun invoke(): ApiService {
            return Retrofit.Builder().apply {
                // 配置 API 基础 URL
                baseUrl(AppContext.getAppContext().getString(R.string.api_base_url))
                client(createHttpClient()) // 设置 HTTP 客户端
                // 添加 JSON 转换器

                addConverterFactory(GsonConverterFactory.create(Gson()))
            }.build().create(ApiService::class.java)
        }
    }

    object AltApiServiceProvider : () -> ApiService {
        override fun invoke(): ApiService {
            return Retrofit.Builder().apply {
                // 配置备用 API 基础 URL
                baseUrl(AppContext.getAppContext().getString(R.string.api_alt_base_url))
                client(createHttpClient()) // 设置 HTTP 客户端
                // 添加 JSON 转换器
                addConverterFactory(GsonConverterFactory.create(Gson()))
            }.build().create(ApiService::class.java)
        }
    }

    /**
     * 创建 HTTP 客户端
     * 配置网络请求的超时时间和拦截器
     *
     * 功能：
     * 1. 设置连接超时时间（5秒）
     * 2. 设置读取超时时间（5秒）
     * 3. 添加设备信息拦截器
     * 4. 添加响应码处理拦截器
     * 5. 添加会话验证拦截器
     *
     * @return OkHttpClient 实例
     */
    fun createHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
        val timeout = 5_000L  // 超时时间
        // 配置超时时间
        connectTimeout(timeout, TimeUnit.MILLISECONDS)
        readTimeout(timeout, TimeUnit.MILLISECONDS)

        // 添加设备信息拦截器
        interceptors().add(DeviceInfoInterceptor())
        // 添加响应码处理拦截器
        interceptors().add(ResponseCodeInterceptor())
        // 添加会话验证拦截器
        interceptors().add(SessionInterceptor())
    }.build()

    /**
     * 发起网络请求的核心方法
     * 处理网络异常和重试逻辑，支持显示加载对话框
     *
     * 功能：
     * 1. 检查网络可用性
     * 2. 显示/隐藏加载对话框
     * 3. 执行网络请求
     * 4. 处理超时重试
     * 5. 处理域名切换
     * 6. 统一异常处理
     *
     * @param showDialog 是否显示加载对话框，默认 false
     * @param allowRetry 是否允许重试，默认 true
     * @param useAlt 是否使用备用域名，默认 false
     * @param function 网络请求执行函数
     * @return ApiResponse<T> 响应结果
     */
    @JvmStatic
    @JvmOverloads
    suspend fun <T> request(
        showDialog: Boolean = false,
        allowRetry: Boolean = true,
        useAlt: Boolean = false,
        function: suspend ApiService.() -> ApiResponse<T>
    ): ApiResponse<T> {
        // 1. 显示加载对话框
        if (showDialog) {
            AppContextProvider.getCurrentActivity()?.let { DialogUtils.showPermissionDialog(it) }
        }

        // 2. 检查网络可用性
        val context = AppContext.getAppContext()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        val hasNetworkConnection = capabilities?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) == true

        if (!hasNetworkConnection) {
            // 无网络连接，显示提示并返回错误
            ToastUtils.showShort(R.string.pt999_request_fail)
            AppContextProvider.getCurrentActivity()?.let { DialogUtils.dismissDialogs(it) }
            return ApiResponse(
                code = -100,
                msg = ""
            )
        }

        // 3. 执行请求，结果为空时返回错误响应
        val r = requestNet(showDialog, allowRetry, useAlt, function)
            ?: ApiResponse<T>(
                code = -1,
                msg = ""
            )

        if (showDialog) {
            AppContextProvider.getCurrentActivity()?.let { DialogUtils.dismissDialogs(it) }
        }

        return r
    }

    /**
     * 执行网络请求的核心逻辑
     * 处理网络异常和重试策略
     *
     * 功能：
     * 1. 选择使用主域名或备用域名
     * 2. 执行网络请求
     * 3. 处理网络异常
     * 4. 实现重试逻辑
     * 5. 统一错误处理
     *
     * @param showDialog 是否显示加载对话框
     * @param allowRetry 是否允许重试
     * @param useAlt 是否使用备用域名
     * @param function 网络请求执行函数
     * @return ApiResponse<T> 响应结果，可能为 null
     */
    suspend fun <T> requestNet(showDialog: Boolean, allowRetry: Boolean, useAlt: Boolean, function: suspend (ApiService.() -> ApiResponse<T>)
    ): ApiResponse<T>? {
        return try {
            // 执行指定的网络请求
            (if (!useAlt) apiService else altApiService).function()

        } catch (e: Exception) {
            e.printStackTrace()
            // 移除加载对话框
            if (showDialog) {
                AppContextProvider.getCurrentActivity()?.let { DialogUtils.dismissDialogs(it) }
            }

            // 如果不允许重试，直接返回错误
            if (!allowRetry)
                return ApiResponse(code = -1, msg = e.message ?: "")

            when (e) {
                // 处理网络超时异常
                is SocketTimeoutException -> {
                    // 请求超时，尝试重试
                    StringDecoder.decode("", "")
                    request<T>(
                        showDialog = showDialog,
                        allowRetry = false,
                        function = function
                    )
                }
                // 处理域名解析错误：主域名不可用时切换到备用域名
                is UnknownHostException -> {
                    // 域名无法解析，切换到备用域名重试
                    StringDecoder.decode("", "")
                    request(
                        showDialog = showDialog,
                        allowRetry = false,
                        useAlt = true,
                        function = function
                    )

                }

                // 其他异常直接返回错误
                else -> ApiResponse(code = -1, msg = e.message ?: "")
            }
        }
    }

}
