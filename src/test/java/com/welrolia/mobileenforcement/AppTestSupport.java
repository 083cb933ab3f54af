package com.welrolia.mobileenforcement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.welrolia.mobileenforcement.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * Runs each test against a fresh stand-in server on 127.0.0.1:8099 (the port the string settings name),
 * with the app's process-wide Preferences singleton cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String ROOT = "http://127.0.0.1:8099/";
    /** What a failing gateway answers in place of the server. */
    protected static final String ERROR_PAGE = "<html><body><h1>502 Bad Gateway</h1></body></html>";
    protected StandInServer server;
    private HttpServer replying;

    @Before
    public void startServer() throws Exception {
        Field field = Preferences.class.getDeclaredField("sPreferences");
        field.setAccessible(true);
        field.set(null, null);
        server = StandInServer.start(8099);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        if (replying != null) {
            replying.stop(0);
            replying = null;
        }
    }

    /**
     * In place of the stand-in server, one that answers every request whose path starts with this
     * one (the longest given start wins) with this status and body.
     */
    protected void replyWith(String path, int status, String body) throws Exception {
        if (replying == null) {
            stopServer();
            replying = HttpServer.create(new InetSocketAddress("127.0.0.1", 8099), 0);
            replying.start();
        }
        replying.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while OkHttp's threads talk to the server. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the activity starts, passing over the permission requests. */
    protected Intent nextScreen(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until a toast with exactly this text has been shown. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the view, then waits for the toast (and the reply it may follow). */
    protected void clickFor(Activity activity, int id, String toast) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitForToast(toast);
    }

    /** Logs in on the server as LoginActivity does and keeps the session in Preferences. */
    protected String loginAs(String account, String password) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        JsonObject login = post(client, ROOT + "api-auth/oauth/user/token",
                new FormBody.Builder().add("username", account).add("password", password).build(), null);
        String token = login.getAsJsonObject("data").get("access_token").getAsString();
        JsonObject user = post(client, ROOT + "api-user/sys/user/get-login-user",
                new FormBody.Builder().add("token", token).build(), token).getAsJsonObject("data");
        Preferences preferences = Preferences.getPreferences(context());
        preferences.setLoginUserToken(token);
        preferences.setLoginUserType(user.get("userType").getAsInt());
        preferences.setLoginUserQx(user.getAsJsonArray("roles").get(0).getAsJsonObject().get("name").getAsString());
        preferences.setLoginUserName(user.get("username").getAsString());
        return token;
    }

    /** A plain request to the server, for checking what the app stored there. */
    protected JsonObject post(OkHttpClient client, String url, okhttp3.RequestBody body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(body);
        }
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
