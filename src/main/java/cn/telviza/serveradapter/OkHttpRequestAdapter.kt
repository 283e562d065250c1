/*
 * Uploads a file plus string form fields as a multipart POST through one OkHttp client per adapter
 * and returns the response text. postData builds the form, runs the call on the calling thread,
 * which blocks until a reply, a failure or a timeout, and hands back the body. It returns null
 * when filePath is empty, when the call throws IOException, or when no body comes back.
 */
package cn.telviza.serveradapter

import android.text.TextUtils
import e.g.a.b.c.c.a
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * OKHttp 的Data请求实现
 */
class OkHttpRequestAdapter : a() {
    /**
     * Called once from the field initializer below, so every request from this adapter shares the
     * client's connection pool and the 5000 ms connect, write and read limits.
     */
    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val timeout: Long = 5000
        with(builder) {
            // 5 秒超时
            connectTimeout(timeout, TimeUnit.MILLISECONDS)
            writeTimeout(timeout, TimeUnit.MILLISECONDS)
            readTimeout(timeout, TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
        }
        return builder.build()
    }


    private val mOkHttpClient = buildOkHttpClient()

    /**
     * 上传数据
     * @param url 访问路径
     * @param params 请求参数
     * @param fileKey 文件名称 例如传图片的名称
     * @param filePath 文件路径
     */
    override fun postData(url: String, params: Map<String, String>, fileKey: String, filePath: String): String? {
        var result: String? = null
        // 创建请求体
        val builder = MultipartBody.Builder()
        // With an empty filePath nothing is sent, and params alone are never posted.
        if (!TextUtils.isEmpty(filePath)) {
            // 添加文件
            val file = File(filePath)
            // The file is read only when the request body is written, so a missing file surfaces
            // as an IOException during execute.
            val fileBody = RequestBody.create(MediaType.parse("image/*"), file)
            builder.addFormDataPart(fileKey, file.name, fileBody)
            builder.setType(MultipartBody.FORM)
            // 添加参数
            with(params.keys) {
                forEach {
                    val value = params[it]
                    // Entries with null values are left out of the form.
                    if (value != null) {
                        builder.addFormDataPart(it, value)
                    }
                }
            }
            val multipartBody = builder.build()
            // 创建请求
            val request = Request.Builder().url(url)
                .post(multipartBody)
                .build()
            try {val response = mOkHttpClient.newCall(request).execute()
                val responseBody = response.body()
                // The status code is not checked, so an error response still returns its body
                // text.
                if (responseBody != null) {result = responseBody.string()}
            } catch (e: IOException) { e.printStackTrace() }
        }
        return result
    }
}
