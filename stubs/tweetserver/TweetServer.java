// Stand-in for Twitter's REST API v1.1 and User Streams servers, on loopback (JDK HttpServer): users, tweets, likes,
// follows and requests, blocks, mutes, lists, direct messages, places and media kept in memory, answered in Twitter's JSON.
package tweetserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class TweetServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).withZone(ZoneOffset.UTC);
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern TOKENS = Pattern.compile("(https?://\\S+)|(?<![\\w@#])([#@])(\\w+)");
    private static final Pattern STATUS_LINK = Pattern.compile("twitter\\.com/\\w+/status(?:es)?/(\\d+)");
    private static final Set<String> POSTS = Set.of("statuses/update", "favorites/create", "favorites/destroy", "media/upload",
            "users/lookup", "friendships/create", "friendships/destroy", "blocks/create", "blocks/destroy", "mutes/users/create",
            "mutes/users/destroy", "direct_messages/new", "direct_messages/destroy");

    static class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static class User { long id, created; String screenName, name, description = "", location = "", token, secret; boolean isProtected, verified; }

    static class Tweet { long id, user, created, replyTo, replyToUser, quoted, retweetOf; String text, place; List<Long> media = List.of(); }

    static class TwitterList { long id, owner, created; String name, slug, description; Set<Long> members = new LinkedHashSet<>(), subscribers = new LinkedHashSet<>(); }

    static class DirectMessage { long id, from, to, created; String text; Set<Long> hidden = new HashSet<>(); }

    record Place(String id, String name, String fullName, String country, String countryCode, double lat, double lon) {}

    record Media(byte[] bytes, String type) {}

    record Sub(long user, BlockingQueue<String> queue) {}

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final TreeMap<Long, Tweet> tweets = new TreeMap<>();
    private final TreeMap<Long, TwitterList> lists = new TreeMap<>();
    private final TreeMap<Long, DirectMessage> dms = new TreeMap<>();
    private final Map<String, Place> places = new LinkedHashMap<>();
    private final Map<Long, Media> media = new HashMap<>();
    private final Map<String, Map<String, Object>> twitLonger = new HashMap<>();
    private final Map<Long, Set<Long>> following = new HashMap<>(), pending = new HashMap<>(), blocking = new HashMap<>(),
            muting = new HashMap<>(), likes = new HashMap<>();
    private final List<Sub> streams = new CopyOnWriteArrayList<>();
    private final Map<String, ApiError> refused = new HashMap<>();
    private long nextId = 1000;
    private Long signedIn;
    private HttpServer http;
    private ExecutorService pool;
    private String base = "http://localhost/";

    // ---- Java API for tests and the start command ----

    /** Listens on an ephemeral loopback port and points Twitter Kit's stand-in and twitter4j at it. */
    public synchronized TweetServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "TweetServer");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        InetAddress address = http.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        base = "http://" + host + ":" + http.getAddress().getPort() + "/";
        System.setProperty("tweetcomb.api.url", base);
        for (String key : List.of("restBaseURL", "streamBaseURL", "userStreamBaseURL", "siteStreamBaseURL")) {
            System.setProperty("twitter4j." + key, base + "1.1/");
        }
        return this;
    }

    public void stop() {
        for (Sub sub : streams) {
            sub.queue.add("");
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public String url() {
        return base;
    }

    public synchronized long addUser(String screenName, String name, boolean isProtected) {
        User u = new User();
        u.id = nextId++;
        u.created = System.currentTimeMillis();
        u.screenName = screenName;
        u.name = name;
        u.isProtected = isProtected;
        u.token = u.id + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        u.secret = Long.toHexString(Double.doubleToLongBits(Math.random()));
        users.put(u.id, u);
        return u.id;
    }

    /** Sets the user's bio and location (what account/update_profile would). */
    public synchronized void describe(String screenName, String description, String location) {
        byName(screenName).description = description;
        byName(screenName).location = location;
    }

    /** The access token that stands for the user in {@code Authorization: OAuth oauth_token="..."}. */
    public synchronized String token(String screenName) {
        return byName(screenName).token;
    }

    public synchronized long postTweet(String screenName, String text) {
        return update(byName(screenName), Map.of("status", text)).id;
    }

    /** Makes who follow whom at once (a protected account's owner accepting a request, too). */
    public synchronized void follow(String who, String whom) {
        User a = byName(who), b = byName(whom);
        rel(pending, a.id).remove(b.id);
        if (rel(following, a.id).add(b.id)) {
            event("follow", a, b, null);
        }
    }

    /** How many User Streams the user has open. */
    public synchronized long openStreams(String screenName) {
        long id = byName(screenName).id;
        return streams.stream().filter(sub -> sub.user() == id).count();
    }

    /** A TwitLonger post, served at /2/tweets/{id} (TwitLonger's API, here on the same host); a tweet links it as http://tl.gd/{id}. */
    public synchronized void addTwitLonger(String id, String content, long tweetId) {
        twitLonger.put(id, json("content", content, "main_tweet", String.valueOf(tweetId), "latest_tweet", String.valueOf(tweetId),
                "timestamp", System.currentTimeMillis() / 1000));
    }

    /** The account that GET /signin hands to the app's sign-in; null signs out. */
    public synchronized void signIn(String screenName) {
        signedIn = screenName == null ? null : byName(screenName).id;
    }

    public synchronized long addList(String owner, String name, String description, List<String> members, List<String> subscribers) {
        TwitterList l = new TwitterList();
        l.id = nextId++;
        l.created = System.currentTimeMillis();
        l.owner = byName(owner).id;
        l.name = name;
        l.slug = name.toLowerCase(Locale.ROOT).replaceAll("\\W+", "-");
        l.description = description;
        members.forEach(x -> l.members.add(byName(x).id));
        subscribers.forEach(x -> l.subscribers.add(byName(x).id));
        lists.put(l.id, l);
        return l.id;
    }

    /** A place that geo/reverse_geocode finds within 50 km of its centre and statuses/update accepts as place_id. */
    public synchronized void addPlace(String id, String name, String fullName, String country, String countryCode, double lat, double lon) {
        places.put(id, new Place(id, name, fullName, country, countryCode, lat, lon));
    }

    /** Makes an endpoint (e.g. "statuses/home_timeline") answer this Twitter error until called again with a null message. */
    public synchronized void refuse(String route, int status, int code, String message) {
        if (message == null) {
            refused.remove(route);
        } else {
            refused.put(route, new ApiError(status, code, message));
        }
    }

    /** Loads stubs/tweetserver/seed.json (from the classpath, else from the working directory). */
    public synchronized void seed() throws IOException {
        InputStream in = TweetServer.class.getResourceAsStream("seed.json");
        JsonObject s;
        try (Reader reader = new InputStreamReader(in != null ? in : new FileInputStream("stubs/tweetserver/seed.json"), UTF_8)) {
            s = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = users.get(addUser(o.get("screen_name").getAsString(), o.get("name").getAsString(), o.has("protected") && o.get("protected").getAsBoolean()));
            u.description = o.has("description") ? o.get("description").getAsString() : "";
            u.location = o.has("location") ? o.get("location").getAsString() : "";
            u.verified = o.has("verified") && o.get("verified").getAsBoolean();
        }
        for (JsonElement e : s.getAsJsonArray("follows")) {
            follow(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement e : s.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            addPlace(o.get("id").getAsString(), o.get("name").getAsString(), o.get("full_name").getAsString(), o.get("country").getAsString(),
                    o.get("country_code").getAsString(), o.get("lat").getAsDouble(), o.get("long").getAsDouble());
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("tweets")) {
            JsonObject o = e.getAsJsonObject();
            User me = byName(o.get("user").getAsString());
            if (o.has("retweet_of")) {
                ids.add(retweet(me, ids.get(o.get("retweet_of").getAsInt())).id);
                continue;
            }
            Map<String, String> p = new HashMap<>();
            String text = o.get("text").getAsString();
            if (o.has("quote_of")) {
                Tweet q = tweets.get(ids.get(o.get("quote_of").getAsInt()));
                text += " https://twitter.com/" + users.get(q.user).screenName + "/status/" + q.id;
            }
            p.put("status", text);
            if (o.has("reply_to")) {
                p.put("in_reply_to_status_id", "" + ids.get(o.get("reply_to").getAsInt()));
            }
            if (o.has("place_id")) {
                p.put("place_id", o.get("place_id").getAsString());
            }
            Tweet t = update(me, p);
            ids.add(t.id);
            if (o.has("liked_by")) {
                o.getAsJsonArray("liked_by").forEach(x -> like(byName(x.getAsString()), t.id, true));
            }
        }
        for (JsonElement e : s.getAsJsonArray("lists")) {
            JsonObject o = e.getAsJsonObject();
            List<String> members = new ArrayList<>(), subscribers = new ArrayList<>();
            o.getAsJsonArray("members").forEach(x -> members.add(x.getAsString()));
            o.getAsJsonArray("subscribers").forEach(x -> subscribers.add(x.getAsString()));
            addList(o.get("owner").getAsString(), o.get("name").getAsString(), o.get("description").getAsString(), members, subscribers);
        }
        for (JsonElement e : s.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            message(byName(o.get("from").getAsString()), Map.of("screen_name", o.get("to").getAsString(), "text", o.get("text").getAsString()));
        }
        if (s.has("signed_in")) {
            signIn(s.get("signed_in").getAsString());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            query(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Media upload = type.startsWith("multipart/") ? multipart(body, type, p) : null;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                query(new String(body, ISO_8859_1), p);
            }
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                Media m;
                synchronized (this) {
                    m = media.get(Long.parseLong(path.substring(7)));
                }
                if (m == null) {
                    throw new ApiError(404, 34, "Sorry, that page does not exist.");
                }
                ex.getResponseHeaders().set("Content-Type", m.type);
                ex.sendResponseHeaders(200, m.bytes.length == 0 ? -1 : m.bytes.length);
                ex.getResponseBody().write(m.bytes);
                ex.close();
                return;
            }
            Object answer;
            User me = null;
            synchronized (this) {
                // This path has no Twitter counterpart, where an app gets its tokens through the
                // OAuth request_token, authorize and access_token steps; here it hands out the
                // signed-in user's token and secret directly.
                if (path.equals("/signin")) {
                    User u = signedIn == null ? null : users.get(signedIn);
                    if (u == null) {
                        throw new ApiError(401, 32, "Could not authenticate you.");
                    }
                    answer = json("user_id", u.id, "screen_name", u.screenName, "token", u.token, "secret", u.secret);
                } else if (path.startsWith("/2/tweets/") && twitLonger.containsKey(path.substring(10))) {
                    answer = twitLonger.get(path.substring(10));
                } else if (!path.startsWith("/1.1/") || !path.endsWith(".json")) {
                    throw new ApiError(404, 34, "Sorry, that page does not exist.");
                } else {
                    me = auth(ex);
                    answer = path.equals("/1.1/user.json") ? null : route(ex.getRequestMethod(), path.substring(5, path.length() - 5), p, me, upload);
                }
            }
            if (answer == null) {
                stream(ex, me);
            } else {
                send(ex, 200, answer);
            }
        } catch (ApiError e) {
            if (e.status == 429) {
                // Twitter's 15-minute rate limit window, in the headers Twitter Kit reads
                ex.getResponseHeaders().set("x-rate-limit-remaining", "0");
                ex.getResponseHeaders().set("x-rate-limit-reset", "" + (System.currentTimeMillis() / 1000 + 900));
            }
            send(ex, e.status, json("errors", List.of(json("code", e.code, "message", e.getMessage()))));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, json("errors", List.of(json("code", 131, "message", "Internal error"))));
        }
    }

    private static void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static void query(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** Puts the text parts into p and answers the file part named "media", if any. */
    private static Media multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Media file = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String head = part.substring(0, split), data = part.substring(split + 4);
            byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(ISO_8859_1);
            Matcher contentType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name.group(1).equals("media") && head.contains("filename=")) {
                file = new Media(bytes, contentType.find() ? contentType.group(1) : "application/octet-stream");
            } else {
                p.put(name.group(1), new String(bytes, UTF_8));
            }
        }
        return file;
    }

    /**
     * Only the oauth_token value is compared with the stored tokens, while Twitter verifies the
     * whole OAuth 1.0a signature; the consumer key, nonce, timestamp and signature are ignored
     * here.
     */
    private User auth(HttpExchange ex) {
        Matcher token = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        if (!token.find()) {
            throw new ApiError(400, 215, "Bad Authentication data.");
        }
        String value = URLDecoder.decode(token.group(1), UTF_8);
        return users.values().stream().filter(u -> u.token.equals(value)).findFirst()
                .orElseThrow(() -> new ApiError(401, 89, "Invalid or expired token."));
    }

    /** The User Stream: {"friends":[...]} first, then one JSON message per line as things happen; a blank line each
     * second keeps it alive and lets a JDK HttpURLConnection client close it (its close waits for the blocked read). */
    private void stream(HttpExchange ex, User me) throws IOException {
        Sub sub = new Sub(me.id, new LinkedBlockingQueue<>());
        synchronized (this) {
            sub.queue.add(GSON.toJson(json("friends", new ArrayList<>(rel(following, me.id)))));
            streams.add(sub);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            while (true) {
                String message = sub.queue.poll(1, TimeUnit.SECONDS);
                if ("".equals(message)) {
                    break;
                }
                out.write(((message == null ? "" : message) + "\r\n").getBytes(UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away or the server stops
        } finally {
            streams.remove(sub);
        }
    }

    // ---- endpoints ----

    private Object route(String method, String route, Map<String, String> p, User me, Media upload) {
        if (refused.containsKey(route)) {
            throw refused.get(route);
        }
        Matcher byId = Pattern.compile("statuses/(retweet|unretweet|destroy)/(\\d+)").matcher(route);
        if ((byId.matches() || POSTS.contains(route)) != method.equals("POST")) {
            throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
        if (byId.matches()) {
            long id = Long.parseLong(byId.group(2));
            switch (byId.group(1)) {
                case "retweet":
                    return tweetJson(retweet(me, id), me);
                case "unretweet": {
                    Tweet o = orig(tweet(id));
                    Tweet mine = myRetweet(me, o);
                    if (mine != null) {
                        tweets.remove(mine.id);
                    }
                    return tweetJson(o, me);
                }
                default: {
                    Tweet t = tweet(id);
                    if (t.user != me.id) {
                        throw new ApiError(403, 183, "You may not delete another user's status.");
                    }
                    Object answer = tweetJson(t, me);
                    tweets.values().removeIf(x -> x.id == id || x.retweetOf == id);
                    likes.values().forEach(s -> s.remove(id));
                    return answer;
                }
            }
        }
        switch (route) {
            case "account/verify_credentials":
                return userJson(me, me);
            case "statuses/home_timeline":
                return timeline(p, me, t -> (t.user == me.id || rel(following, me.id).contains(t.user)) && shown(me, t), 20, 200);
            case "statuses/user_timeline": {
                User u = guard(me, target(p, me));
                boolean rts = !"false".equals(p.get("include_rts"));
                return timeline(p, me, t -> t.user == u.id && (rts || t.retweetOf == 0), 20, 200);
            }
            case "statuses/show":
                return tweetJson(visible(me, tweet(num(p, "id", -1))), me);
            case "statuses/update":
                return tweetJson(update(me, p), me);
            case "favorites/create":
            case "favorites/destroy":
                return tweetJson(like(me, num(p, "id", -1), route.endsWith("create")), me);
            case "favorites/list": {
                Set<Long> liked = rel(likes, guard(me, target(p, me)).id);
                return timeline(p, me, t -> liked.contains(t.id), 20, 200);
            }
            case "search/tweets": {
                String q = need(p, "q");
                List<String> terms = List.of(q.toLowerCase(Locale.ROOT).trim().split("\\s+"));
                // Every stored tweet is searched by case-insensitive substring per term, with
                // from: as the only operator, while Twitter's standard search covers only recent
                // tweets and has many more operators.
                List<Object> found = timeline(p, me, t -> shown(me, t) && terms.stream().allMatch(term -> term.startsWith("from:")
                        ? users.get(t.user).screenName.equalsIgnoreCase(term.substring(5)) : t.text.toLowerCase(Locale.ROOT).contains(term)), 15, 100);
                return json("statuses", found, "search_metadata", json("query", q, "count", found.size(), "since_id", num(p, "since_id", 0),
                        "max_id", found.isEmpty() ? 0 : ((Map<?, ?>) found.get(0)).get("id")));
            }
            case "media/upload": {
                String data = p.get("media_data");
                // A media_data upload is stored as image/jpeg whatever its bytes, and there is no
                // chunked INIT/APPEND/FINALIZE upload such as Twitter's media/upload offers
                // through its command parameter.
                Media m = upload != null ? upload : data != null ? new Media(Base64.getMimeDecoder().decode(data), "image/jpeg") : null;
                if (m == null) {
                    throw new ApiError(400, 38, "media parameter is missing.");
                }
                long id = nextId++;
                media.put(id, m);
                return json("media_id", id, "media_id_string", "" + id, "size", m.bytes.length, "expires_after_secs", 86400,
                        "image", json("image_type", m.type));
            }
            case "users/show":
                return userJson(target(p, null), me);
            case "users/lookup": {
                List<Object> found = new ArrayList<>();
                for (String key : List.of("user_id", "screen_name")) {
                    // Any number of ids and names is accepted, while Twitter takes at most 100 per
                    // request.
                    for (String v : p.getOrDefault(key, "").split(",")) {
                        users.values().stream().filter(u -> v.equalsIgnoreCase(key.equals("user_id") ? "" + u.id : u.screenName))
                                .findFirst().ifPresent(u -> found.add(userJson(u, me)));
                    }
                }
                if (found.isEmpty()) {
                    throw new ApiError(404, 17, "No user matches for specified terms.");
                }
                return found;
            }
            case "users/search": {
                String q = need(p, "q").replaceFirst("^@", "").toLowerCase(Locale.ROOT);
                int count = count(p, 20, 20), skip = (int) (Math.max(1, num(p, "page", 1)) - 1) * count;
                return users.values().stream().filter(u -> (u.screenName + " " + u.name).toLowerCase(Locale.ROOT).contains(q))
                        .skip(skip).limit(count).map(u -> userJson(u, me)).toList();
            }
            case "friends/ids":
                return ids(p, rel(following, guard(me, target(p, me)).id), 5000);
            case "friends/list":
                return users(p, rel(following, guard(me, target(p, me)).id), me, 200);
            case "followers/list":
                return users(p, followers(guard(me, target(p, me)).id), me, 200);
            case "friendships/outgoing":
                return ids(p, rel(pending, me.id), 5000);
            case "friendships/create": {
                User u = target(p, null);
                if (u.id == me.id) {
                    throw new ApiError(403, 158, "You can't follow yourself.");
                }
                if (rel(blocking, u.id).contains(me.id)) {
                    throw new ApiError(403, 162, "You have been blocked from following this account at the request of the user.");
                }
                if (u.isProtected && !rel(following, me.id).contains(u.id)) {
                    rel(pending, me.id).add(u.id);
                } else if (rel(following, me.id).add(u.id)) {
                    event("follow", me, u, null);
                }
                return userJson(u, me);
            }
            case "friendships/destroy": {
                User u = target(p, null);
                rel(following, me.id).remove(u.id);
                rel(pending, me.id).remove(u.id);
                return userJson(u, me);
            }
            case "blocks/ids":
                return ids(p, rel(blocking, me.id), 5000);
            case "blocks/list":
                return users(p, rel(blocking, me.id), me, 5000);
            case "blocks/create":
            case "blocks/destroy": {
                User u = target(p, null);
                if (route.endsWith("create")) {
                    rel(blocking, me.id).add(u.id);
                    for (Map<Long, Set<Long>> r : List.of(following, pending)) {
                        rel(r, me.id).remove(u.id);
                        rel(r, u.id).remove(me.id);
                    }
                } else {
                    rel(blocking, me.id).remove(u.id);
                }
                return userJson(u, me);
            }
            case "mutes/users/ids":
                return ids(p, rel(muting, me.id), 5000);
            case "mutes/users/list":
                return users(p, rel(muting, me.id), me, 5000);
            case "mutes/users/create":
            case "mutes/users/destroy": {
                User u = target(p, null);
                if (u.id == me.id) {
                    throw new ApiError(403, 271, "You can't mute yourself.");
                }
                if (route.endsWith("create")) {
                    rel(muting, me.id).add(u.id);
                } else if (!rel(muting, me.id).remove(u.id)) {
                    throw new ApiError(403, 272, "You are not muting the specified user.");
                }
                return userJson(u, me);
            }
            case "lists/members":
                return users(p, list(p).members, me, 5000);
            case "lists/subscribers":
                return users(p, list(p).subscribers, me, 5000);
            case "lists/memberships":
            case "lists/ownerships":
            case "lists/subscriptions": {
                long u = target(p, me).id;
                Predicate<TwitterList> keep = route.endsWith("memberships") ? l -> l.members.contains(u)
                        : route.endsWith("ownerships") ? l -> l.owner == u : l -> l.subscribers.contains(u);
                return page(p, "lists", lists.descendingMap().values().stream().filter(keep).toList(), 20, 1000, l -> listJson((TwitterList) l, me));
            }
            case "geo/reverse_geocode": {
                // Only lat, long and max_results are read, so Twitter's granularity and accuracy
                // parameters have no effect; every place within 50 km matches, nearest first.
                double lat = Double.parseDouble(need(p, "lat")), lon = Double.parseDouble(need(p, "long"));
                List<?> near = places.values().stream().filter(x -> km(x, lat, lon) < 50)
                        .sorted((a, b) -> Double.compare(km(a, lat, lon), km(b, lat, lon)))
                        .limit(num(p, "max_results", 20)).map(this::placeJson).toList();
                return json("query", json("type", "reverse_geocode", "params", json("coordinates", json("type", "Point", "coordinates", List.of(lon, lat)))),
                        "result", json("places", near));
            }
            case "direct_messages":
            case "direct_messages/sent": {
                boolean sent = route.endsWith("sent");
                int count = count(p, 20, 200);
                long since = num(p, "since_id", 0), max = num(p, "max_id", Long.MAX_VALUE), skip = (Math.max(1, num(p, "page", 1)) - 1) * count;
                return dms.descendingMap().values().stream().filter(d -> (sent ? d.from : d.to) == me.id && !d.hidden.contains(me.id)
                        && d.id > since && d.id <= max).skip(skip).limit(count).map(d -> messageJson(d, me)).toList();
            }
            case "direct_messages/new":
                return messageJson(message(me, p), me);
            case "direct_messages/destroy": {
                DirectMessage d = dms.get(num(p, "id", -1));
                if (d == null || d.from != me.id && d.to != me.id || !d.hidden.add(me.id)) {
                    throw new ApiError(404, 34, "Sorry, that page does not exist.");
                }
                return messageJson(d, me);
            }
            default:
                throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
    }

    private Tweet update(User me, Map<String, String> p) {
        String text = p.getOrDefault("status", "");
        List<Long> ids = new ArrayList<>();
        for (String id : p.getOrDefault("media_ids", "").split(",")) {
            if (!id.isBlank() && !media.containsKey(Long.parseLong(id.trim()))) {
                throw new ApiError(400, 324, "The validation of media ids failed.");
            }
            if (!id.isBlank()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        if (text.isBlank() && ids.isEmpty()) {
            throw new ApiError(400, 170, "Missing required parameter: status.");
        }
        // Counts code points, while Twitter weighs characters (many CJK characters count twice)
        // and counts each link at a fixed t.co length, so texts near the limit can be judged
        // differently.
        if (text.codePointCount(0, text.length()) > 280) {
            throw new ApiError(403, 186, "Tweet needs to be a bit shorter.");
        }
        Tweet last = tweets.descendingMap().values().stream().filter(x -> x.user == me.id && x.retweetOf == 0).findFirst().orElse(null);
        if (last != null && last.text.equals(text) && ids.isEmpty()) {
            throw new ApiError(403, 187, "Status is a duplicate.");
        }
        Tweet t = new Tweet();
        if (p.containsKey("in_reply_to_status_id")) {
            Tweet o = tweets.get(num(p, "in_reply_to_status_id", -1));
            if (o == null || !canSee(me, users.get(orig(o).user))) {
                throw new ApiError(403, 385, "You attempted to reply to a Tweet that is deleted or not visible to you.");
            }
            t.replyTo = orig(o).id;
            t.replyToUser = orig(o).user;
        }
        Matcher link = STATUS_LINK.matcher(text);
        if (link.find() && tweets.containsKey(Long.parseLong(link.group(1)))) {
            t.quoted = Long.parseLong(link.group(1));
        }
        String place = p.get("place_id");
        // A place's full name is accepted as well as its id, while Twitter takes only an id; an
        // unknown value leaves the tweet without a place.
        t.place = place == null ? null : places.values().stream().filter(x -> x.id.equals(place) || x.fullName.equals(place))
                .map(Place::id).findFirst().orElse(null);
        return post(t, me, text, ids);
    }

    private Tweet post(Tweet t, User me, String text, List<Long> mediaIds) {
        t.id = nextId++;
        t.user = me.id;
        t.created = System.currentTimeMillis();
        t.text = text;
        t.media = mediaIds;
        tweets.put(t.id, t);
        Tweet o = orig(t);
        Set<Long> named = mentioned(t.text);
        for (Sub sub : streams) {
            User u = users.get(sub.user);
            boolean about = u.id == t.user || rel(following, u.id).contains(t.user) && !rel(muting, u.id).contains(t.user)
                    || named.contains(u.id) || t.replyToUser == u.id || o.user == u.id;
            if (about && canSee(u, me) && !rel(blocking, u.id).contains(t.user)) {
                sub.queue.add(GSON.toJson(tweetJson(t, u)));
            }
        }
        return t;
    }

    private Tweet retweet(User me, long id) {
        Tweet o = orig(visible(me, tweet(id)));
        if (users.get(o.user).isProtected) {
            throw new ApiError(403, 328, "Retweet is not permissible for this status.");
        }
        if (myRetweet(me, o) != null) {
            throw new ApiError(403, 327, "You have already retweeted this Tweet.");
        }
        Tweet t = new Tweet();
        t.retweetOf = o.id;
        return post(t, me, "RT @" + users.get(o.user).screenName + ": " + o.text, o.media);
    }

    private Tweet like(User me, long id, boolean on) {
        Tweet o = orig(on ? visible(me, tweet(id)) : tweet(id));
        if (on && !rel(likes, me.id).add(o.id)) {
            throw new ApiError(403, 139, "You have already favorited this status.");
        }
        if (!on && !rel(likes, me.id).remove(o.id)) {
            throw new ApiError(404, 144, "No status found with that ID.");
        }
        event(on ? "favorite" : "unfavorite", me, users.get(o.user), o);
        return o;
    }

    private DirectMessage message(User me, Map<String, String> p) {
        User to = target(p, null);
        if (rel(blocking, to.id).contains(me.id)) {
            throw new ApiError(403, 349, "You cannot send messages to this user.");
        }
        DirectMessage d = new DirectMessage();
        d.id = nextId++;
        d.from = me.id;
        d.to = to.id;
        d.created = System.currentTimeMillis();
        d.text = need(p, "text");
        dms.put(d.id, d);
        for (Sub sub : streams) {
            if (sub.user == d.from || sub.user == d.to) {
                sub.queue.add(GSON.toJson(json("direct_message", messageJson(d, users.get(sub.user)))));
            }
        }
        return d;
    }

    private void event(String name, User source, User target, Tweet object) {
        for (Sub sub : streams) {
            if (sub.user == source.id || sub.user == target.id) {
                User u = users.get(sub.user);
                Map<String, Object> j = json("event", name, "created_at", DATE.format(Instant.now()), "source", userJson(source, u), "target", userJson(target, u));
                if (object != null) {
                    j.put("target_object", tweetJson(object, u));
                }
                sub.queue.add(GSON.toJson(j));
            }
        }
    }

    // ---- state helpers ----

    private static Set<Long> rel(Map<Long, Set<Long>> relation, long id) {
        return relation.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    private Set<Long> followers(long id) {
        Set<Long> out = new LinkedHashSet<>();
        users.keySet().stream().filter(who -> rel(following, who).contains(id)).forEach(out::add);
        return out;
    }

    private User byName(String screenName) {
        return users.values().stream().filter(u -> u.screenName.equalsIgnoreCase(screenName)).findFirst()
                .orElseThrow(() -> new ApiError(404, 50, "User not found."));
    }

    /** The user named by user_id or screen_name, else dflt (the asking user, where Twitter defaults to it). */
    private User target(Map<String, String> p, User dflt) {
        if (p.containsKey("user_id")) {
            User u = users.get(num(p, "user_id", -1));
            if (u == null) {
                throw new ApiError(404, 50, "User not found.");
            }
            return u;
        }
        if (p.containsKey("screen_name")) {
            return byName(p.get("screen_name").replaceFirst("^@", ""));
        }
        if (dflt == null) {
            throw new ApiError(400, 38, "user_id parameter is missing.");
        }
        return dflt;
    }

    private boolean canSee(User me, User author) {
        return me.id == author.id || (!author.isProtected || rel(following, me.id).contains(author.id)) && !rel(blocking, author.id).contains(me.id);
    }

    /** Refuses another user's protected tweets and lists to whom it doesn't follow, and all of them to whom it blocks. */
    private User guard(User me, User u) {
        if (me.id != u.id && rel(blocking, u.id).contains(me.id)) {
            throw new ApiError(401, 136, "You have been blocked from viewing this user's profile.");
        }
        if (!canSee(me, u)) {
            throw new ApiError(401, 179, "Sorry, you are not authorized to see this status.");
        }
        return u;
    }

    private Tweet tweet(long id) {
        Tweet t = tweets.get(id);
        if (t == null) {
            throw new ApiError(404, 144, "No status found with that ID.");
        }
        return t;
    }

    private Tweet visible(User me, Tweet t) {
        User author = users.get(orig(t).user);
        if (me.id != author.id && rel(blocking, author.id).contains(me.id)) {
            throw new ApiError(403, 136, "You have been blocked from the author of this tweet.");
        }
        if (!canSee(me, author) || !canSee(me, users.get(t.user))) {
            throw new ApiError(403, 179, "Sorry, you are not authorized to see this status.");
        }
        return t;
    }

    /** Whether a tweet may reach me in timelines and search: its authors visible to me and neither muted nor blocked. */
    private boolean shown(User me, Tweet t) {
        for (long a : new long[]{t.user, orig(t).user}) {
            if (a != me.id && (!canSee(me, users.get(a)) || rel(muting, me.id).contains(a) || rel(blocking, me.id).contains(a))) {
                return false;
            }
        }
        return true;
    }

    private Tweet orig(Tweet t) {
        return t.retweetOf != 0 ? tweets.get(t.retweetOf) : t;
    }

    private Tweet myRetweet(User me, Tweet o) {
        return tweets.values().stream().filter(x -> x.user == me.id && x.retweetOf == o.id).findFirst().orElse(null);
    }

    private TwitterList list(Map<String, String> p) {
        TwitterList l = p.containsKey("list_id") ? lists.get(num(p, "list_id", -1)) : lists.values().stream().filter(x -> x.slug.equals(p.get("slug"))
                && (users.get(x.owner).screenName.equalsIgnoreCase(p.get("owner_screen_name")) || ("" + x.owner).equals(p.get("owner_id"))))
                .findFirst().orElse(null);
        if (l == null) {
            throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
        return l;
    }

    private Set<Long> mentioned(String text) {
        Set<Long> ids = new HashSet<>();
        Matcher x = TOKENS.matcher(text);
        while (x.find()) {
            if ("@".equals(x.group(2))) {
                users.values().stream().filter(u -> u.screenName.equalsIgnoreCase(x.group(3))).forEach(u -> ids.add(u.id));
            }
        }
        return ids;
    }

    private static double km(Place place, double lat, double lon) {
        double dLat = Math.toRadians(place.lat - lat), dLon = Math.toRadians(place.lon - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- parameters and paging ----

    private static long num(Map<String, String> p, String key, long dflt) {
        String v = p.get(key);
        try {
            return v == null || v.isEmpty() ? dflt : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, 44, key + " parameter is invalid.");
        }
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isBlank()) {
            throw new ApiError(400, 38, key + " parameter is missing.");
        }
        return v;
    }

    private static int count(Map<String, String> p, int dflt, int max) {
        return (int) Math.max(1, Math.min(max, num(p, "count", dflt)));
    }

    /** Newest first: since_id exclusive, max_id inclusive, at most count. */
    private List<Object> timeline(Map<String, String> p, User me, Predicate<Tweet> keep, int dflt, int max) {
        long since = num(p, "since_id", 0), maxId = num(p, "max_id", Long.MAX_VALUE);
        boolean noReplies = "true".equals(p.get("exclude_replies"));
        // Replies and, through keep, the retweets dropped by include_rts=false are filtered out
        // before count applies, so a page can still hold count tweets; Twitter applies count first
        // and strips them afterwards, returning fewer.
        return tweets.descendingMap().values().stream().filter(t -> t.id > since && t.id <= maxId && !(noReplies && t.replyTo != 0) && keep.test(t))
                .limit(count(p, dflt, max)).map(t -> (Object) tweetJson(t, me)).toList();
    }

    /** A cursored page (cursor -1 = first, next_cursor 0 = last) of items, newest first. */
    private static Map<String, Object> page(Map<String, String> p, String key, List<?> items, int dflt, int max, Function<Object, Object> f) {
        // next_cursor is the plain offset into the list, so items added or removed between
        // requests shift what the next page holds, while Twitter's cursors are opaque values.
        int from = (int) Math.min(items.size(), Math.max(0, num(p, "cursor", -1))), to = Math.min(items.size(), from + count(p, dflt, max));
        long next = to < items.size() ? to : 0;
        return json(key, items.subList(from, to).stream().map(f).toList(), "next_cursor", next, "next_cursor_str", "" + next,
                "previous_cursor", -from, "previous_cursor_str", "" + -from);
    }

    private static Map<String, Object> ids(Map<String, String> p, Collection<Long> ids, int max) {
        List<Long> newest = new ArrayList<>(ids);
        Collections.reverse(newest);
        return page(p, "ids", newest, max, max, "true".equals(p.get("stringify_ids")) ? String::valueOf : id -> id);
    }

    private Map<String, Object> users(Map<String, String> p, Collection<Long> ids, User me, int max) {
        List<Long> newest = new ArrayList<>(ids);
        Collections.reverse(newest);
        return page(p, "users", newest, 20, max, id -> userJson(users.get((Long) id), me));
    }

    // ---- JSON as Twitter writes it, as seen by the asking user me ----

    private static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private Map<String, Object> userJson(User u, User me) {
        String image = base + "profile_images/" + u.id + "/" + u.screenName + "_normal.png";
        return json("id", u.id, "id_str", "" + u.id, "name", u.name, "screen_name", u.screenName, "location", u.location,
                "description", u.description, "url", null, "protected", u.isProtected, "verified", u.verified,
                "followers_count", followers(u.id).size(), "friends_count", rel(following, u.id).size(),
                "listed_count", lists.values().stream().filter(l -> l.members.contains(u.id)).count(),
                "favourites_count", rel(likes, u.id).size(), "statuses_count", tweets.values().stream().filter(t -> t.user == u.id).count(),
                "created_at", DATE.format(Instant.ofEpochMilli(u.created)), "profile_image_url", image, "profile_image_url_https", image,
                "profile_banner_url", base + "profile_banners/" + u.id, "default_profile_image", false,
                "following", rel(following, me.id).contains(u.id), "follow_request_sent", rel(pending, me.id).contains(u.id),
                "blocking", rel(blocking, me.id).contains(u.id), "muting", rel(muting, me.id).contains(u.id), "notifications", false);
    }

    private Map<String, Object> tweetJson(Tweet t, User me) {
        Tweet o = orig(t), quoted = tweets.get(t.quoted);
        User author = users.get(t.user), replied = users.get(t.replyToUser);
        Map<String, Object> entities = entities(t.text);
        // text is always the whole text with truncated false; tweet_mode=extended is ignored, so
        // there is no full_text or display_text_range as Twitter gives in extended mode.
        Map<String, Object> j = json("created_at", DATE.format(Instant.ofEpochMilli(t.created)), "id", t.id, "id_str", "" + t.id,
                "text", t.text, "truncated", false, "entities", entities);
        if (!o.media.isEmpty()) {
            List<Object> all = new ArrayList<>();
            for (long id : o.media) {
                Media md = media.get(id);
                String url = base + "media/" + id;
                String type = md.type.startsWith("video/") ? "video" : md.type.equals("image/gif") ? "animated_gif" : "photo";
                // Twitter appends a t.co link for the media to the tweet text and points indices
                // at it, while here the text is unchanged and the indices mark an empty range at
                // its end.
                Map<String, Object> mj = json("id", id, "id_str", "" + id, "indices", List.of(t.text.length(), t.text.length()),
                        "media_url", url, "media_url_https", url, "url", url, "display_url", "pic.twitter.com/" + id,
                        "expanded_url", "https://twitter.com/" + users.get(o.user).screenName + "/status/" + o.id + "/photo/" + (all.size() + 1),
                        "type", type, "sizes", json());
                if (!type.equals("photo")) {
                    mj.put("video_info", json("aspect_ratio", List.of(1, 1), "variants", List.of(json("bitrate", 0, "content_type", md.type, "url", url))));
                }
                all.add(mj);
            }
            entities.put("media", all.subList(0, 1));
            j.put("extended_entities", json("media", all));
        }
        j.putAll(json("in_reply_to_status_id", t.replyTo == 0 ? null : t.replyTo, "in_reply_to_status_id_str", t.replyTo == 0 ? null : "" + t.replyTo,
                "in_reply_to_user_id", replied == null ? null : replied.id, "in_reply_to_user_id_str", replied == null ? null : "" + replied.id,
                "in_reply_to_screen_name", replied == null ? null : replied.screenName, "user", userJson(author, me), "geo", null, "coordinates", null,
                "place", t.place == null ? null : placeJson(places.get(t.place)), "is_quote_status", t.quoted != 0));
        if (t.quoted != 0) {
            j.put("quoted_status_id", t.quoted);
            j.put("quoted_status_id_str", "" + t.quoted);
            if (quoted != null && canSee(me, users.get(quoted.user))) {
                j.put("quoted_status", tweetJson(quoted, me));
            }
        }
        if (o != t) {
            j.put("retweeted_status", tweetJson(o, me));
        }
        // lang is fixed to en, while Twitter detects a language for each tweet.
        j.putAll(json("retweet_count", tweets.values().stream().filter(x -> x.retweetOf == o.id).count(),
                "favorite_count", likes.values().stream().filter(s -> s.contains(o.id)).count(),
                "favorited", rel(likes, me.id).contains(o.id), "retweeted", myRetweet(me, o) != null, "lang", "en"));
        return j;
    }

    private Map<String, Object> entities(String text) {
        List<Object> tags = new ArrayList<>(), mentions = new ArrayList<>(), urls = new ArrayList<>();
        Matcher x = TOKENS.matcher(text);
        while (x.find()) {
            List<Integer> at = List.of(x.start(), x.end());
            if (x.group(1) != null) {
                // A link keeps its own address as url and expanded_url, while Twitter replaces
                // each link with a t.co address and keeps the original only in expanded_url.
                urls.add(json("url", x.group(1), "expanded_url", x.group(1), "display_url", x.group(1).replaceFirst("^https?://", ""), "indices", at));
            } else if (x.group(2).equals("#")) {
                tags.add(json("text", x.group(3), "indices", at));
            } else {
                users.values().stream().filter(u -> u.screenName.equalsIgnoreCase(x.group(3))).findFirst().ifPresent(u ->
                        mentions.add(json("screen_name", u.screenName, "name", u.name, "id", u.id, "id_str", "" + u.id, "indices", at)));
            }
        }
        return json("hashtags", tags, "symbols", List.of(), "user_mentions", mentions, "urls", urls);
    }

    private Map<String, Object> listJson(TwitterList l, User me) {
        String owner = users.get(l.owner).screenName;
        return json("id", l.id, "id_str", "" + l.id, "name", l.name, "uri", "/" + owner + "/lists/" + l.slug, "subscriber_count", l.subscribers.size(),
                "member_count", l.members.size(), "mode", "public", "description", l.description, "slug", l.slug,
                "full_name", "@" + owner + "/" + l.slug, "created_at", DATE.format(Instant.ofEpochMilli(l.created)),
                "following", l.subscribers.contains(me.id), "user", userJson(users.get(l.owner), me));
    }

    private Map<String, Object> messageJson(DirectMessage d, User me) {
        User from = users.get(d.from), to = users.get(d.to);
        return json("id", d.id, "id_str", "" + d.id, "text", d.text, "created_at", DATE.format(Instant.ofEpochMilli(d.created)),
                "sender_id", from.id, "sender_id_str", "" + from.id, "sender_screen_name", from.screenName, "sender", userJson(from, me),
                "recipient_id", to.id, "recipient_id_str", "" + to.id, "recipient_screen_name", to.screenName, "recipient", userJson(to, me),
                "entities", entities(d.text));
    }

    private Map<String, Object> placeJson(Place x) {
        // place_type is always city and contained_within is empty, while Twitter places carry
        // their own type (poi, neighborhood, city, admin or country) and their parent places.
        return json("id", x.id, "url", base + "1.1/geo/id/" + x.id + ".json", "place_type", "city", "name", x.name, "full_name", x.fullName,
                "country_code", x.countryCode, "country", x.country, "contained_within", List.of(), "attributes", json(),
                "centroid", List.of(x.lon, x.lat));
    }
}
