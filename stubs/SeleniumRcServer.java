/*
 * Stand-in for the Selenium RC server (selenium-server on port 4444), which drove Firefox. Neither can be
 * had here, so this one answers the RC wire protocol on localhost:4444 and hands each command to Selenium's
 * own WebDriverBackedSelenium over HtmlUnit, a headless browser.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.selenium.webdriven.WebDriverBackedSelenium;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

public class SeleniumRcServer {

    /** HtmlUnit answers document.contains(element) false, which Selenium's locators rely on. */
    private static final String CONTAINS_FIX = "document.contains = function(node) {"
            + " for (; node; node = node.parentNode) { if (node === document) return true; } return false; };";

    private static final Map<String, Session> sessions = new HashMap<String, Session>();

    static class Session extends WebDriverBackedSelenium {

        Session(String baseUrl) {
            super(new HtmlUnitDriver(true), baseUrl);
        }

        String run(String command, String[] args) {
            // Before every command except open, this stub patches document.contains in the page,
            // which the Selenium RC server does not do.
            if (!"open".equals(command)) {
                ((JavascriptExecutor) getWrappedDriver()).executeScript(CONTAINS_FIX);
            }
            return commandProcessor.doCommand(command, args);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 4444), 0);
        server.createContext("/selenium-server/driver/", SeleniumRcServer::handle);
        server.start();
        System.out.println("Selenium RC stand-in listening on localhost:4444");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
        fields.putAll(parse(body.hasNext() ? body.next() : ""));
        String answer;
        try {
            answer = answer(fields);
        } catch (RuntimeException e) {
            answer = "ERROR: " + e.getMessage();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(Map<String, String> fields) {
        String command = fields.get("cmd");
        if ("getNewBrowserSession".equals(command)) {
            String id = UUID.randomUUID().toString().replace("-", "");
            // The browser named in field 1 is ignored, and every session runs HtmlUnit, whereas
            // the Selenium RC server starts the browser the client names.
            sessions.put(id, new Session(fields.get("2")));
            return "OK," + id;
        }
        Session session = sessions.get(fields.get("sessionId"));
        if (session == null) {
            return "ERROR: no session " + fields.get("sessionId");
        }
        if ("testComplete".equals(command)) {
            sessions.remove(fields.get("sessionId")).stop();
            return "OK";
        }
        String result = session.run(command, new String[] {orEmpty(fields.get("1")), orEmpty(fields.get("2"))});
        return result == null ? "OK" : "OK," + result;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int at = pair.indexOf('=');
                String name = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8");
                fields.put(name, at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
