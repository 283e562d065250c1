/*
 * Passes the payment request to a.k.l and routes its result callbacks to the listener: e and f
 * report success, c and a report cancel, d does nothing.
 */
package cn.telviza.serveradapter

import android.content.Context
import e.g.a.b.a
import e.g.a.b.e.c_2

object PayHelper {
    /// 执行支付
    fun doPay(context: Context?, type: Int, params: String?, listener: UserCenter.PayResultListener?) {
        // A null params value or listener throws NullPointerException.
        a.k.l(context, params!!, type) { result: c_2 ->
            result.d { }
            result.e { listener!!.onSuccess() }// 支付成功
            result.f { listener!!.onSuccess() }// 支付成功
            result.c { listener!!.onCancel() }
            result.a { listener!!.onCancel() }
        }
    }
}
