/*
 * Stand-in for the app's API server (https://api.example:9001, not to be had here): a small JDK HTTPS
 * server on this machine, which stubs/hosts points api.example at. Its certificate for api.example is
 * target/api.p12 (made by build/prepare.sh), which it also makes the JVM's HTTPS connections trust.
 * It serves the paths that the app posts to, checks the fields each needs, stores what it gets and
 * answers the app's JSON:
 * {"errorCode":"0","data":{"id":...}}, else another code and a message.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    private static final String[] CONTRIBUTION = {"appInfoId", "contactPerson", "contactMobile"};
    private static final Map<String, String[]> REQUIRED = new LinkedHashMap<>();

    static {
        REQUIRED.put("/appContribution/createContribution", CONTRIBUTION);
        REQUIRED.put("/appContribution/updateContribution", CONTRIBUTION);
        REQUIRED.put("/composition/addCompositionCollection",
                new String[]{"appInfoId", "contacts", "contactNumber", "supervisor", "school", "grade", "classes"});
        REQUIRED.put("/appLog/accessModule", new String[]{"appInfoId", "moduleName"});
        REQUIRED.put("/appLog/operationRecordsLogs", new String[]{"appInfoId"});
        REQUIRED.put("/appLog/operationLog", new String[]{"appInfoId"});
    }

    /** What each path has stored, in the order it came. */
    public final Map<String, List<JSONObject>> stored = new LinkedHashMap<>();
    private final HttpsServer server;

    public ApiServer() throws IOException, GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/api.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9001), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (String path : REQUIRED.keySet()) {
            stored.put(path, new ArrayList<>());
            server.createContext(path, this::handle);
        }
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String missing = null;
            for (String field : REQUIRED.get(path)) {
                if (body.optString(field).isEmpty()) missing = field;
            }
            List<JSONObject> list = stored.get(path);
            boolean update = path.endsWith("updateContribution");
            if (missing != null) {
                answer.put("errorCode", "1").put("message", "missing " + missing);
            } else if (update && !created(body.optString("id"))) {
                answer.put("errorCode", "2").put("message", "no contribution " + body.optString("id"));
            } else {
                if (!update) body.put("id", String.valueOf(list.size() + 1));
                list.add(body);
                answer.put("errorCode", "0").put("data", new JSONObject().put("id", body.getString("id")));
            }
        } catch (JSONException e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{\"errorCode\":\"3\",\"message\":\"not JSON\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean created(String id) {
        for (JSONObject item : stored.get("/appContribution/createContribution")) {
            if (item.optString("id").equals(id)) return true;
        }
        return false;
    }
}
