package com.dalmelia.wsdk.tuku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.facebook.react.ReactApplication;
import com.dalmelia.wsdk.tuku.react.WsdkPackage;
import com.dalmelia.wsdk.tuku.stub.StubServer;
import com.dalmelia.wsdk.tuku.utils.DialogUtil;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The JS side's part in tests: a React context holding the app's modules from WsdkPackage, resumed
 * with the started MainActivity, and the events that reach JS.
 */
public class Js {

    public final MainActivity activity;
    public final ReactApplicationContext ctx;
    public final List<Object[]> events = new ArrayList<>();
    private final Map<String, NativeModule> modules = new HashMap<>();

    public Js() throws Exception {
        // DialogUtil's one dialog outlives a test's windows, as it outlives activities in the app
        Field dialog = DialogUtil.class.getDeclaredField("singleAlertDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new WsdkPackage().createNativeModules(ctx)) {
            modules.put(module.getName(), module);
        }
        ctx.onHostResume(activity);
    }

    /**
     * Starts MainActivity once the user agreement is stored. Bugly then takes over uncaught exceptions
     * and ends the JVM on one, while the thread that would create the JS context always dies on a
     * JVM: that thread runs and ends first, and the JVM's handler is put back after the start.
     */
    public static MainActivity startAgreed() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .createReactContextInBackground();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("create_react_context")) {
                thread.join(20000);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.setDefaultUncaughtExceptionHandler(before);
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <T> T module(String name) {
        return (T) modules.get(name);
    }

    /**
     * Hands the React instance manager the context the JS engine would have made, one whose
     * RCTDeviceEventEmitter records what is emitted.
     */
    public void connectEvents() throws Exception {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = proxy(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (m, a) -> m.getName().equals("emit") ? events.add(a) : null);
        MessageQueueThread sameThread = proxy(MessageQueueThread.class, (m, a) -> {
            if (m.getName().equals("runOnQueue")) ((Runnable) a[0]).run();
            return m.getName().equals("isOnThread") || m.getName().equals("runOnQueue");
        });
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (m, a) -> sameThread);
        CatalystInstance instance = proxy(CatalystInstance.class, (m, a) ->
                m.getName().equals("getReactQueueConfiguration") ? queues
                        : m.getName().equals("getJSModule") ? emitter : null);
        ReactApplicationContext jsContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        jsContext.initializeWithInstance(instance);
        Object manager = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        Field field = manager.getClass().getDeclaredField("mCurrentReactContext");
        field.setAccessible(true);
        field.set(manager, jsContext);
    }

    interface Handler {
        Object handle(java.lang.reflect.Method m, Object[] a);
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Handler h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Object r = h.handle(m, a);
            Class<?> rt = m.getReturnType();
            if (r == null && rt.isPrimitive() && rt != void.class) {
                return rt == boolean.class ? (Object) false : rt == long.class ? (Object) 0L : (Object) 0;
            }
            return rt == void.class ? null : r;
        });
    }

    /**
     * A promise that records its answer; rejecting needs no native map.
     */
    public static class Answer extends PromiseImpl {
        public volatile boolean settled;
        public volatile Object value;
        public volatile String code;

        public Answer() {
            super(null, null);
        }

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
            this.code = code;
            settled = true;
        }
    }

    /**
     * Runs the main looper until done holds (answers from other threads come through it).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stand-in server, with the app pointed at it.
     */
    public static StubServer server() throws Exception {
        StubServer server = new StubServer();
        UrlConfig.Url.Api = server.url();
        UrlConfig.Url.Upload = server.host();
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        return server;
    }
}
