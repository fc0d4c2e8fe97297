package com.vellevel.simulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.network.RetrofitWeChatUtils;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.StandInServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The backend stand-in, started once per test JVM, with the app's settings pointed at it before its first
 * request (as the start command does), and what the tests need to drive the app's asynchronous screens.
 */
public final class TestServer {
    /**
     * One server serves every test in the JVM. users keeps counting across tests so that each
     * account gets its own phone number.
     */
    private static StandInServer server;
    private static int users;

    private TestServer() {
    }

    /**
     * synchronized so that tests or threads arriving together still start only one server.
     */
    public static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = new StandInServer().start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Retrofit requires a base URL that ends in "/".
            RetrofitUtils.baseUrl = server.url("app/");
            RetrofitUtilsV2.baseUrl = server.url("app-v2/");
            RetrofitWeChatUtils.baseUrl = server.url("sns/");
            System.setProperty("standin.cos", server.url("cos/"));
            // Android's runtime always sets the HTTP agent that the app's clients send; the JVM does not.
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
            // On Android, Retrofit hands each answer to the main thread (it tells by this VM name); the JVM says otherwise.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /** A new account on the stand-in, signed in on the app as a login screen leaves it; returns the user. */
    public static JsonObject signIn() {
        // The number is "1380000" plus the count padded to four digits, e.g. the 3rd user gets
        // 13800000003. From the 10000th user on, it grows to 12 digits.
        JsonObject user = LoginApi.newUser(get(), "1380000" + String.format("%04d", ++users), "pass1234");
        JsonObject session = LoginApi.session(get(), user);
        // These are the four values a login screen stores.
        UserConfig.setToken(session.get("token").getAsString());
        UserConfig.setPhone(user.get("mobile").getAsString());
        UserConfig.setUserId(user.get("customId").getAsString());
        UserConfig.setImUserNum(user.get("userNum").getAsString());
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // The limit is 10 s of wall-clock time. The condition is tested before each pass, and one
        // more idle pass follows once it holds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idle runs the tasks already queued on the main looper. The sleep gives OkHttp's
            // threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no request of the app's clients is on its way, so the answers to an earlier
     * test's requests (an expired session, another user's profile) come in before this test's screens listen.
     */
    public static void settle() {
        await(() -> running(RetrofitUtils.class) + running(RetrofitUtilsV2.class) + running(RetrofitWeChatUtils.class) == 0);
    }

    private static int running(Class<?> client) {
        try {
            // The field is read by reflection under the name "retrofit", so renaming it in any of
            // the clients breaks settle.
            Field field = client.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            // A client whose Retrofit was never built has no calls running.
            return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen that the activity started last, as Android would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so the next call sees the screen
        // started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        // setup() takes the screen through create, start, resume and visible, as a launch would.
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // This needs an explicit intent. An implicit one has no component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
