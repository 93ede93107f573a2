/*
 * Stand-in for the app's backend, which can't be had here. A small working server over its own
 * data file (backend.json beside this file), answering the URLs exactly as the app writes them:
 *   http://server.example/index.php?g=mobile&m=index&a=<action>   (form fields; sendCode, feedback)
 *   https://api.example/HJK-ASD/v1/appzhaojianzhi/sdafsfsdfList.json   (job pages, a token's lists)
 * It listens on 127.0.0.1:80 and :443; the tests and the start point those host names here.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer implements AutoCloseable {

    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Every feedback received, as "mobile: content". */
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    /** The HTTPS side, open so that a test can put its own answer on a path. */
    public final HttpsServer https;

    /** Starts with the data file and key store named by the system properties backend.data and backend.keystore. */
    public static BackendServer start() throws Exception {
        return new BackendServer(System.getProperty("backend.data"), System.getProperty("backend.keystore"));
    }

    public BackendServer(String dataFile, String keyStoreFile) throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/index.php", this::mobile);
        http.start();

        char[] pass = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, pass);
        // Under Robolectric, Conscrypt comes first among the providers and the JDK's TLS must not serve.
        SSLContext ssl = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/HJK-ASD/v1/appzhaojianzhi/sdafsfsdfList.json", this::jobs);
        https.start();
    }

    /** index.php?g=mobile&m=index&a=ACTION, form fields in the body. */
    private void mobile(HttpExchange ex) throws IOException {
        Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject reply = new JSONObject();
        String action = "mobile".equals(query.get("g")) && "index".equals(query.get("m")) ? query.get("a") : null;
        if ("sendCode".equals(action)) {
            String mobile = form.get("mobile");
            if (mobile != null && mobile.matches("1[0-9]{10}")) {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                log("SMS to " + mobile + ": 您的验证码是" + code);
                result(reply, "true", "验证码已发送");
            } else {
                result(reply, "false", "手机号码格式不正确");
            }
        } else if ("feedback".equals(action)) {
            String content = form.get("content");
            if (content != null && !content.trim().isEmpty()) {
                feedback.add(form.get("mobile") + ": " + content);
                log("feedback from " + form.get("mobile") + ": " + content);
                result(reply, "true", "提交成功");
            } else {
                result(reply, "false", "反馈内容不能为空");
            }
        } else {
            result(reply, "false", "未知接口");
        }
        send(ex, reply);
    }

    /** With token and dataType: that token's list (1 collections, 2 applications). Else page PageNum of all jobs. */
    private void jobs(HttpExchange ex) throws IOException {
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JSONObject head = new JSONObject();
        JSONObject msgData = new JSONObject();
        JSONArray jobs = data.getJSONArray("jobs");
        if (params.containsKey("dataType")) {
            JSONObject lists = data.getJSONObject("lists").getJSONObject(String.valueOf(params.get("token")));
            JSONArray ids = lists == null ? null : lists.getJSONArray(params.get("dataType"));
            if (ids == null) {
                head.put("code", "401");
                head.put("msg", "token无效");
            } else {
                JSONArray list = new JSONArray();
                for (Object job : jobs) {
                    if (ids.contains(((JSONObject) job).getInteger("ID"))) {
                        list.add(job);
                    }
                }
                msgData.put("myInfoList", list);
                head.put("code", "200");
            }
        } else {
            int pageSize = data.getIntValue("pageSize");
            int count = (jobs.size() + pageSize - 1) / pageSize;
            int page;
            try {
                page = Integer.parseInt(params.get("PageNum"));
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1 || page > count) {
                head.put("code", "400");
                head.put("msg", "页码无效");
            } else {
                msgData.put("PageNum", String.valueOf(page));
                msgData.put("countPageNum", count);
                msgData.put("dataList", new JSONArray(jobs.subList((page - 1) * pageSize, Math.min(page * pageSize, jobs.size()))));
                head.put("code", "200");
            }
        }
        if (!msgData.isEmpty()) {
            head.put("msgData", msgData);
        }
        JSONObject body = new JSONObject();
        body.put("head", head);
        JSONObject reply = new JSONObject();
        reply.put("HJK-ASD", body);
        send(ex, reply);
    }

    private static void result(JSONObject reply, String code, String msg) {
        reply.put("code", code);
        reply.put("msg", msg);
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return values;
    }

    private static void send(HttpExchange ex, JSONObject reply) throws IOException {
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }
}
