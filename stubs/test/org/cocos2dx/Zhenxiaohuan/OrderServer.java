// Stand-in for the game's order server, on 127.0.0.1: makes numbered orders for the goods it knows, says
// "success" only for an order it made, and refuses what it does not know. Each request is logged under
// "OrderServer".
package org.cocos2dx.Zhenxiaohuan;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderServer {
    private static final Map<String, String> GOODS_PRICES = Map.of("1", "6.00", "2", "30.00");
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final AtomicInteger lastOrder = new AtomicInteger(1000);
    private final HttpServer server;

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        Log.i("OrderServer", path + " " + form);
        String answer = "{\"code\":\"404\",\"msg\":\"unknown request\"}";
        if (path.equals("/getOrderId") && GOODS_PRICES.containsKey(form.get("goods_id"))) {
            String order = String.valueOf(lastOrder.incrementAndGet());
            orders.add(order);
            String price = GOODS_PRICES.get(form.get("goods_id"));
            answer = String.format("{\"code\":\"200\",\"data\":{\"order_number\":\"%s\",\"goods_price\":\"%s\","
                    + "\"price\":\"%s\"}}", order, price, price);
        } else if (path.equals("/checkPayStatus")) {
            String result = orders.contains(form.get("order_number")) ? "success" : "fail";
            answer = "{\"code\":\"200\",\"data\":{\"result\":\"" + result + "\"}}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
