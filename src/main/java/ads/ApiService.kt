/*
 * Builds the Retrofit client for a single POST endpoint that sends a ConfigResponse as a JSON body
 * and decodes the reply into an AdResponse. The factory adds the signing interceptor before the
 * body-level logging interceptor, so the logs show each request after it has been signed.
 */
package ads

import com.google.gson.Gson
import log.HttpLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * 网络接口服务定义
 */
interface ApiService {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path segment in the base URL.
     */
    @POST("/dbid")
    suspend fun fetchDbId(@Body config: ConfigResponse): AdResponse

    /**
     * 创建服务实例的工厂类
     */
    object ServiceFactory {
        /**
         * Each call builds a new OkHttpClient and Retrofit instance, and reads
         * GlobalState.appChannel as the base URL at that moment.
         */
        @JvmStatic
        fun create(): ApiService {
            val logging = HttpLoggingInterceptor(HttpLogger())
            // BODY level logs the full headers and bodies of every request and response through
            // HttpLogger.
            logging.level = HttpLoggingInterceptor.Level.BODY

            // 1. 构建 OkHttpClient
            val client = OkHttpClient.Builder().run {
                addInterceptor(SignInterceptor())
                addInterceptor(logging)
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(25, TimeUnit.SECONDS)
                writeTimeout(25, TimeUnit.SECONDS)
                build()
            }

            // 2. 构建 Retrofit
            val retrofit = Retrofit.Builder()
                .baseUrl(GlobalState.appChannel).client(client).run {
                    // 仅使用 Gson 转换器
                    addConverterFactory(GsonConverterFactory.create(Gson()))

                    // Retrofit rejects a base URL that does not parse as http or https, so an
                    // invalid appChannel throws here.
                    build()
                }

            // 3. 返回接口代理
            return retrofit.create(ApiService::class.java)
        }
    }
}
