/*
 * Runs one deferred call per instance, picking the branch by the integer method code and casting
 * the three stored values to the types that branch expects, so a wrong pairing fails with
 * ClassCastException only when run() executes. Codes 0 and 3 complete a TaskCompletionSource,
 * codes 1 and 2 build a dynamic Proxy of a listener interface and hand it to a reflectively
 * invoked target method, reporting failures to CrashReporter, and codes 4 and 5 finish a login
 * code exchange. The remaining codes forward the three values unchanged to methods of other
 * classes.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.ck
import com.ironsource.j4
import com.ironsource.jf
import com.ironsource.lk
import com.ironsource.mi
import com.ironsource.nk
import com.ironsource.pi
import com.ironsource.q5
import com.ironsource.w4
import com.ironsource.w6
import com.ironsource.wl
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import callbacks.TaskContinuation
import guard.CrashReporter
import proxy.ProxyArgs
import proxy.ProxyHandler
import proxy.ProxyInvoker
import proxy.ProxyBuilderInvoker
import proxy.ProxyListener
import proxy.ReflectUtils
import tasks.TaskSource
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutorService

/** Runnable that runs one of several deferred calls, chosen by [method], on [target], [firstArg] and [secondArg]. */
class DispatchRunnable(val target: Any?, val firstArg: Any?, val secondArg: Any?, val method: Int) : Runnable {
    override fun run() {
        when (method) {
            0 -> {
                val intentHandler = target as IntentHandler
                val intent = firstArg as Intent
                val tcs = secondArg as TaskCompletionSource<Any?>
                // The finally block sets a null result even when handleIntent throws, so waiters
                // on the task are released; the exception still leaves run() after the result is
                // set.
                try { intentHandler.handleIntent(intent) } finally { tcs.setResult(null) }
            }
            1 -> {
                val invoker = target as ProxyInvoker
                val args = firstArg as ProxyArgs
                val retryRequest = secondArg as Runnable
                // When ProxyInvoker is disabled in CrashReporter, no proxy is built, nothing is
                // invoked and retryRequest is not touched by this branch.
                if (CrashReporter.isDisabled(ProxyInvoker::class.java)) return
                try {
                    // The proxy implements only invoker.listenerClass and sends every call on it
                    // to a ProxyListener holding the invoker, args and retryRequest.
                    val proxy = Proxy.newProxyInstance(
                        invoker.listenerClass.classLoader, arrayOf(invoker.listenerClass),
                        ProxyListener(invoker, args, retryRequest)
                    )
                    val targetClass = invoker.targetClass
                    val targetMethod = invoker.targetMethod
                    // A disabled invoker or a throwing instance getter yields a null receiver
                    // instead of aborting, so the target method is still invoked, just with null
                    // as the instance.
                    val instance = if (CrashReporter.isDisabled(invoker)) null else try {
                        invoker.instance
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(invoker, e)
                        null
                    }
                    ReflectUtils.invokeMethod(
                        targetClass, targetMethod, instance, args.argument, proxy
                    )
                } catch (e: Throwable) {
                    // Failures of proxy creation or of the reflective call are reported against
                    // the ProxyInvoker class, while a failure of the instance getter alone is
                    // reported against the invoker and does not stop the call.
                    CrashReporter.handleThrowable(ProxyInvoker::class.java, e)
                }
            }
            2 -> {
                val invoker = target as ProxyBuilderInvoker
                val args = firstArg as ProxyArgs
                val retryRequest = secondArg as Runnable
                // When ProxyBuilderInvoker is disabled, this branch returns before building the proxy
                // or the parameters.
                if (CrashReporter.isDisabled(ProxyBuilderInvoker::class.java)) return
                try {
                    val proxy = Proxy.newProxyInstance(
                        invoker.listenerClass.classLoader, arrayOf(invoker.listenerClass),
                        ProxyHandler(invoker, arrayOf(args, retryRequest), 1)
                    )
                    val targetClass = invoker.targetClass
                    val targetMethod = invoker.targetMethod
                    val instance = if (CrashReporter.isDisabled(invoker)) null else try {
                        invoker.instance
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(invoker, e)
                        null
                    }
                    val builderClass = invoker.builderClass
                    // Builds the parameters object: static builder factory, setter with the argument, then build
                    val params = if (CrashReporter.isDisabled(invoker)) null else try {
                        val builder = ReflectUtils.invokeMethod(
                            invoker.paramsClass, invoker.newBuilderMethod,
                            null
                        )
                        // The setter's return value, not the original builder, is the receiver for
                        // build, so the chain follows whatever object the setter hands back.
                        val configured = ReflectUtils.invokeMethod(
                            builderClass, invoker.builderSetMethod, builder, args.argument
                        )
                        ReflectUtils.invokeMethod(
                            builderClass, invoker.buildMethod, configured
                        )
                    } catch (e: Throwable) {
                        // A failure in any of the three builder steps leaves params null, and the
                        // target method is then invoked with a null parameters object.
                        CrashReporter.handleThrowable(invoker, e)
                        null
                    }
                    ReflectUtils.invokeMethod(
                        targetClass, targetMethod, instance, params, proxy
                    )
                } catch (e: Throwable) {
                    CrashReporter.handleThrowable(ProxyBuilderInvoker::class.java, e)
                }
            }
            3 -> {
                val taskSource = target as TaskSource
                val service = firstArg as ExecutorService
                val tcs = secondArg as TaskCompletionSource<Any?>
                try {
                    // call() runs on the thread executing run(); a result that is not a Task
                    // throws ClassCastException, which is an Exception and so fails tcs below.
                    val task = taskSource.call() as Task<*>
                    // The continuation runs on service once the task finishes, with tcs passed to
                    // TaskContinuation under code 2.
                    task.continueWith(service, TaskContinuation(2, tcs))
                } catch (e: Exception) {
                    // Only Exception subclasses from call() or continueWith reach this point; an
                    // Error propagates out of run() without touching tcs.
                    tcs.setException(e)
                }
            }
            4 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = firstArg as LoginClient.Request
                val values = secondArg as Bundle?
                try {
                    // processCodeExchange runs first, so a FacebookException from it skips the
                    // success call and onComplete receives null values and the exception.
                    handler.processCodeExchange(request, values)
                    // If this call itself throws FacebookException, onComplete runs a second time with the
                    // error and null values.
                    handler.onComplete(request, values, null)
                } catch (e: FacebookException) {
                    handler.onComplete(request, null, e)
                }
            }
            5 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = firstArg as LoginClient.Request
                val values = secondArg as Bundle?
                try {
                    // A successful exchange leads to handleResultOk with the same request and
                    // values; any FacebookException from either call goes to the error handlers
                    // below.
                    handler.processCodeExchange(request, values)
                    handler.handleResultOk(request, values)
                } catch (e: FacebookServiceException) {
                    // The request error's type, message and code are forwarded, the code turned
                    // into text, so code 190 is passed as "190".
                    val requestError = e.requestError
                    handler.handleResultError(request, requestError.errorType,
                        requestError.errorMessage, "${requestError.errorCode}")
                } catch (e: FacebookException) {
                    // This catch sees only FacebookExceptions that are not
                    // FacebookServiceException, since that subclass is caught first; it passes
                    // just the message, with null type and code.
                    handler.handleResultError(request, null, e.message, null)
                }
            }
            // Codes 6 to 15 only cast and forward the three values, and the argument order varies
            // per code: code 9, for instance, takes the IronSourceError first and the lk second.
            6 -> ck.r(target as ck, firstArg as LevelPlayAdError, secondArg as LevelPlayAdInfo)
            7 -> ck.b(target as ck, firstArg as Activity, secondArg as String)
            8 -> j4.c.c(target as j4, firstArg as String, secondArg as j4.d)
            9 -> lk.q(target as IronSourceError, firstArg as lk, secondArg as LevelPlayAdInfo)
            10 -> lk.i(target as lk, firstArg as String, secondArg as Activity)
            // Codes 11 and 12 pass an init request, a Context and a listener, with code 11 taking
            // the Context first and code 12 the request first.
            11 -> nk.d(target as Context, firstArg as LevelPlayInitRequest, secondArg as LevelPlayInitListener)
            12 -> pi.c(target as InitRequest, firstArg as Context, secondArg as InitListener)
            13 -> q5.G(target as q5, firstArg as View, secondArg as FrameLayout.LayoutParams)
            14 -> w4.b(target as w4, firstArg as ImpressionDataListener, secondArg as ImpressionData)
            // Code 15 is the last explicit case; every other value, including negative ones and
            // anything above 15, takes the else branch and is cast for wl.Q.
            15 -> w6.b(target as w6, firstArg as mi, secondArg as jf)
            else -> wl.Q(target as wl, firstArg as AdapterNativeAdData, secondArg as AdapterNativeAdViewBinder)
        }
    }
}
