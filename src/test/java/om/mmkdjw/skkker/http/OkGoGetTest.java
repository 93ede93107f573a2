package om.mmkdjw.skkker.http;

import static om.mmkdjw.skkker.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GET helpers build their URL from the annotation and every declared field, and parse the JSON answer. */
@RunWith(RobolectricTestRunner.class)
public class OkGoGetTest {

    private com.sun.net.httpserver.HttpServer echo;
    /**
     * Starts null. The success tests wait until onSuccess fills it.
     */
    private final JSONObject[] answer = new JSONObject[1];
    private final MyCallback<JSONObject> callback = new MyCallback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject response) {
            answer[0] = response;
        }

        @Override
        public void onFail(String error) {
            errors.add(error);
        }
    };
    /**
     * Declared after the callback, but the callback reads this field only when it is called, so
     * the initializer order does no harm.
     */
    private final List<String> errors = new ArrayList<>();

    /**
     * The inlet "weather" gives the request path, and the public fields area and day become the
     * query.
     */
    @HttpInlet("weather")
    public static class WeatherGet extends OkGoGet<JSONObject> {
        public String area = "beijing";
        public int day = 2;

        WeatherGet(MyCallback<JSONObject> callback) {
            super(callback);
        }

        @Override
        protected JSONObject parser(JSONObject jsonObject) {
            return jsonObject;
        }
    }

    /**
     * The full server URL is given, so the request goes to the /news path.
     */
    @HttpServer("http://route.showapi.com/news")
    public static class NewsGet extends OkGoUrlGet<JSONObject> {
        public String page = "1";

        NewsGet(MyCallback<JSONObject> callback) {
            super(callback);
        }

        @Override
        protected JSONObject parser(JSONObject jsonObject) {
            return jsonObject;
        }
    }

    /** Answers {"request": "<path>?<query>"} on route.showapi.com (127.0.0.1:80). */
    @Before
    public void startEcho() throws Exception {
        // A backlog of 0 makes the server use the system default.
        echo = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        echo.createContext("/", ex -> {
            // The raw request URI is embedded as it arrived, for example
            // "/weather?area=beijing&day=2&".
            byte[] body = ("{\"request\": \"" + ex.getRequestURI() + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        echo.start();
    }

    @After
    public void stopEcho() {
        echo.stop(0);
    }

    @Test
    public void getSendsTheInletPathAndEveryField() throws Exception {
        new WeatherGet(callback).execute();
        waitUntil(() -> answer[0] != null);
        // The query keeps the field declaration order and ends with a trailing "&".
        assertEquals("/weather?area=beijing&day=2&", answer[0].getString("request"));
    }

    @Test
    public void anAnswerThatIsNotJsonAndNoServerBothReachOnFail() {
        echo.removeContext("/");
        echo.createContext("/", ex -> {
            // A length of -1 sends no body, so the empty answer cannot be parsed as JSON and
            // produces the first onFail.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        new WeatherGet(callback).execute();
        waitUntil(() -> errors.size() == 1);
        // With the echo stopped, NewsGet cannot connect, which produces the second onFail.
        echo.stop(0);
        new NewsGet(callback).execute();
        waitUntil(() -> errors.size() == 2);
    }

    @Test
    public void urlGetSendsToTheServerUrlWithEveryField() throws Exception {
        new NewsGet(callback).execute();
        waitUntil(() -> answer[0] != null);
        // The single field page becomes "page=1&".
        assertEquals("/news?page=1&", answer[0].getString("request"));
    }
}
