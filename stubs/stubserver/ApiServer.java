// Stand-in for the app's API server, used by the tests and by the README's start command.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
  private final HttpServer server;
  private final JsonObject config = load("countries"), countries = config.getAsJsonObject("countries");
  private final Map<String, List<JsonObject>> locations = byContext("locations"), ads = byContext("ads");
  private final Map<String, JsonObject> accounts = new HashMap<>(); // by lower-case email
  private final Map<String, String> pushTokens = new LinkedHashMap<>();
  private final List<String> passwordResets = new ArrayList<>();
  private int minimumVersion = config.get("minimumVersion").getAsInt();

  public ApiServer(int port) throws IOException {
    var translations = rows(load("translations"));
    for (var country : countries.entrySet()) {
      var texts = new JsonObject();
      for (var row : translations) texts.add(str(row, "key"), row.get(country.getKey()));
      country.getValue().getAsJsonObject().add("translations", texts);
    }
    for (var account : rows(load("accounts"))) accounts.put(key(str(account, "email")), account);
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.setExecutor(Executors.newCachedThreadPool());
  }

  public ApiServer start() { server.start(); return this; }
  public int port() { return server.getAddress().getPort(); }
  public String url() { return "http://localhost:" + port(); }

  public void stop() { server.stop(0); ((ExecutorService) server.getExecutor()).shutdownNow(); }

  public synchronized void setMinimumVersion(int version) { minimumVersion = version; }
  public synchronized Map<String, String> pushTokens() { return new LinkedHashMap<>(pushTokens); }
  public synchronized List<String> passwordResets() { return new ArrayList<>(passwordResets); }

  public static void main(String[] args) throws IOException {
    System.out.println(new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start().url());
  }

  private void handle(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      reply = new Reply(200, route(ex));
    } catch (RuntimeException e) { // a Reply, or a bad request
      reply = e instanceof Reply r ? r : fail(400, "Bad request");
    }
    byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(reply.body).getBytes(UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(reply.status, bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }

  private synchronized JsonObject route(HttpExchange ex) throws IOException {
    var q = query(ex.getRequestURI().getRawQuery());
    var ctx = countries.has(q.getOrDefault("context", "")) ? q.get("context") : "jobs_UK";
    JsonObject country = countries.getAsJsonObject(ctx), t = country.getAsJsonObject("translations");
    switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
      case "GET /session":
        if (Integer.parseInt(q.get("version")) < minimumVersion) throw new Reply(426, country.getAsJsonObject("deprecated"));
        return obj("context", ctx, "translations", t, "logins", country.get("logins"));
      case "POST /auth/register": return register(body(ex), t);
      case "POST /auth/login": return login(body(ex), t);
      case "POST /auth/reset": return reset(body(ex), t);
      case "GET /locations": return obj("locations", locations(q, locations.get(ctx)));
      case "GET /what": return obj("suggestions", what(q.getOrDefault("q", ""), ads.get(ctx)));
      case "GET /search": return search(q, ads.get(ctx));
      case "POST /push/register":
        var push = body(ex);
        if (empty(str(push, "device")) || empty(str(push, "token"))) throw fail(400, "device and token are required");
        pushTokens.put(str(push, "device"), str(push, "token"));
        return new JsonObject();
      default: throw fail(404, "Not found");
    }
  }

  private JsonObject register(JsonObject body, JsonObject t) {
    String email = str(body, "email"), password = str(body, "password");
    if (empty(email)) throw fail(400, t.get("login_validation_valid_email"));
    if (empty(password)) throw fail(400, t.get("login_validation_password_none"));
    if (accounts.containsKey(key(email))) throw fail(400, t.get("login_error_email_exists"));
    accounts.put(key(email), obj("email", email.trim(), "password", password));
    return login(body, t);
  }

  private JsonObject login(JsonObject body, JsonObject t) {
    var account = accounts.get(key(str(body, "email")));
    if (account == null || !str(account, "password").equals(str(body, "password"))) {
      throw fail(401, t.get("login_invalid_credentials"));
    }
    return obj("email", str(account, "email"), "token", UUID.randomUUID().toString());
  }

  private JsonObject reset(JsonObject body, JsonObject t) {
    var email = str(body, "email");
    if (!accounts.containsKey(key(email))) throw fail(404, t.get("login_reset_unknown_email"));
    passwordResets.add(email.trim());
    return obj("message", t.get("login_reset_sent"));
  }

  private static JsonArray locations(Map<String, String> q, List<JsonObject> all) {
    if (q.containsKey("lat") || q.containsKey("lon")) {
      double lat = radians(q.get("lat")), lon = radians(q.get("lon"));
      return array(all.stream().sorted(Comparator.comparingDouble(l -> { // -cos(central angle)
        double lat2 = radians(str(l, "lat")), lon2 = radians(str(l, "lon"));
        return -Math.sin(lat) * Math.sin(lat2) - Math.cos(lat) * Math.cos(lat2) * Math.cos(lon2 - lon);
      })).limit(5).map(l -> location(l, str(l, "name"))));
    }
    var text = q.getOrDefault("q", "");
    var p = Pattern.compile("(?iu)" + Pattern.quote(text));
    return array(all.stream().filter(l -> p.matcher(str(l, "name")).find())
        .sorted(Comparator.comparing(l -> !p.matcher(str(l, "name")).lookingAt())).limit(10) // stable
        .map(l -> location(l, text.isEmpty() ? str(l, "name") : p.matcher(str(l, "name")).replaceFirst("<b>$0</b>"))));
  }

  private static JsonObject location(JsonObject l, String label) {
    return obj("name", str(l, "name"), "htmlPrimaryLabel", label, "secondaryLabel", str(l, "region"));
  }

  private static JsonArray what(String text, List<JsonObject> all) {
    return array(all.stream().map(ad -> str(ad, "title")).filter(title -> !text.isEmpty() && has(title, text))
        .distinct().limit(10).map(title -> obj("value", title)));
  }

  private static JsonObject search(Map<String, String> q, List<JsonObject> all) {
    var sort = q.getOrDefault("sort", "");
    var found = all.stream().filter(ad -> matches(ad, q)).sorted(Comparator.comparingInt(ad -> // stable
        sort.equals("date") ? num(ad, "days_ago") : sort.equals("salary") ? -num(ad, "salary") : 0)).toList();
    return obj("total", new JsonPrimitive(found.size()), "ads", array(found.stream()));
  }

  private static boolean matches(JsonObject ad, Map<String, String> q) {
    for (var filter : List.of( // numbers first: a bad one is always a 400
        "salary", "last_seen", "what", "where", "category", "contract_type", "hours")) {
      var v = q.getOrDefault(filter, "");
      if (!v.isEmpty() && !switch (filter) {
        case "salary" -> num(ad, "salary") >= Integer.parseInt(v);
        case "last_seen" -> num(ad, "days_ago") <= Integer.parseInt(v);
        case "what" -> has(str(ad, "title"), v);
        case "where" -> has(str(ad, "location"), v);
        default -> v.equals(str(ad, filter));
      }) return false;
    }
    return true;
  }

  private static boolean has(String s, String part) { return s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)); }
  private static double radians(String degrees) { return Math.toRadians(Double.parseDouble(degrees)); }
  private static int num(JsonObject o, String name) { return o.get(name).getAsInt(); }
  private static boolean empty(String s) { return s == null || s.isBlank(); }
  private static String key(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }
  private static String str(JsonObject o, String name) { return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null; }

  private static JsonObject obj(Object... kv) { // names and values (String or JsonElement)
    var out = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) out.add((String) kv[i], kv[i + 1] instanceof String v ? new JsonPrimitive(v) : (JsonElement) kv[i + 1]);
    return out;
  }

  private static JsonArray array(Stream<JsonObject> items) {
    var out = new JsonArray();
    items.forEach(out::add);
    return out;
  }

  private static Reply fail(int status, Object message) { return new Reply(status, obj("message", message)); }

  private static JsonObject body(HttpExchange ex) throws IOException {
    return new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
  }

  private static Map<String, String> query(String raw) {
    var q = new HashMap<String, String>();
    for (var pair : raw == null ? new String[0] : raw.split("&")) {
      var nv = pair.split("=", 2);
      q.put(URLDecoder.decode(nv[0], UTF_8), nv.length < 2 ? "" : URLDecoder.decode(nv[1], UTF_8).trim());
    }
    return q;
  }

  private static JsonObject load(String name) throws IOException {
    try (var in = ApiServer.class.getResourceAsStream("/stubserver/" + name + ".json")) {
      return new JsonParser().parse(new InputStreamReader(Objects.requireNonNull(in, name + ".json"), UTF_8)).getAsJsonObject();
    }
  }

  // Data files are tables ({"fields": [...], "rows": [[...]]}) to stay small.
  private static List<JsonObject> rows(JsonObject table) {
    var fields = table.getAsJsonArray("fields");
    var out = new ArrayList<JsonObject>();
    for (var row : table.getAsJsonArray("rows")) {
      var o = new JsonObject();
      for (int i = 0; i < fields.size(); i++) o.add(fields.get(i).getAsString(), row.getAsJsonArray().get(i));
      out.add(o);
    }
    return out;
  }

  // Rows by context, which is taken out so that ads can be sent as they are.
  private static Map<String, List<JsonObject>> byContext(String name) throws IOException {
    return rows(load(name)).stream().collect(Collectors.groupingBy(r -> r.remove("context").getAsString()));
  }

  // Thrown by the handlers for anything but 200.
  private static final class Reply extends RuntimeException {
    final int status;
    final JsonObject body;
    Reply(int status, JsonObject body) { this.status = status; this.body = body; }
  }
}
