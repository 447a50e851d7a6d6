// Stand-in for the Norratia sign-in server, not rebuilt here: POST /loginUser answers 400 when
// username, email or password is missing or empty, else 200 with a new random token; POST
// /logoutUser answers 200; anything else 404. Alone: java stubs/server/NorratiaServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;

public final class NorratiaServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", NorratiaServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        int status = request.equals("POST /logoutUser") ? 200 : 404;
        byte[] token = new byte[0];
        if (request.equals("POST /loginUser")) {
            String form = "&" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + "&";
            status = 200;
            for (String name : new String[] { "username", "email", "password" }) {
                status = form.matches("(?s).*&" + name + "=[^&]+&.*") ? status : 400;
            }
            token = status == 200 ? UUID.randomUUID().toString().getBytes("UTF-8") : token;
        }
        exchange.sendResponseHeaders(status, token.length > 0 ? token.length : -1);
        exchange.getResponseBody().write(token);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
    }
}
