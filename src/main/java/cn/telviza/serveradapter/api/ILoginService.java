/*
 * Declares the Retrofit endpoints for the account and ordering server: SMS code request, login,
 * user info, logout, order creation and product listing. Each method only describes a request. Its
 * path, verb, body and header annotations decide what is sent, and every result is typed as a p.b
 * of Response or ResponseEmpty.
 */
package cn.telviza.serveradapter.api;

import androidx.annotation.Keep;

import cn.telviza.serveradapter.model.LoginData;
import cn.telviza.serveradapter.model.LoginEntity;
import cn.telviza.serveradapter.model.OrderData;
import cn.telviza.serveradapter.model.OrderEntity;
import cn.telviza.serveradapter.model.ProductData;
import cn.telviza.serveradapter.model.Response;
import cn.telviza.serveradapter.model.ResponseEmpty;

import java.util.List;

import p.b;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

@Keep
public interface ILoginService {

    /**
     * The phone argument replaces {tel} in the path, so a value of 12345 requests
     * /user/v1/get/sms/12345.
     */
    @GET("/user/v1/get/sms/{tel}")
    b<Response<String>> getSmsCode(@Path("tel") String phone);

    /**
     * 登录
     */
    @POST("/user/v1/login")
    b<Response<LoginData>> login(@Body LoginEntity loginEntity);

    /**
     * 获取用户信息
     */
    @GET("/user/v1/get/user/info")
    b<Response<LoginData>> getUserInfo(@Header("X-Auth-Token") String authToken);

    /**
     * Sends no X-Auth-Token header, unlike getUserInfo, and its reply is read as ResponseEmpty,
     * which holds only a code and a msg.
     */
    @GET("/user/v1/login/out")
    b<ResponseEmpty> logout();

    /**
     * The OrderEntity goes out as the request body, so its type and productId are what the server
     * receives.
     */
    @POST("/order/v1/create/order")
    b<Response<OrderData>> createOrder(@Body OrderEntity orderEntity);

    @GET("/order/v1/product/list")
    b<Response<List<ProductData>>> getProductList();

}
