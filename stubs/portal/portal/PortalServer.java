// Replacement of the portal server for tests and the start driver -- NOT the real portal server.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Replacement of the portal server (the app's ApiService endpoints, all but getDeptList) for
 * tests and the start driver. It runs in-process on a free loopback port over an in-memory store
 * seeded from seed.json: System property {@code portal.seed}, default
 * {@code <user.dir>/stubs/portal/portal/seed.json}.
 *
 * Public API:
 * <pre>
 *   static PortalServer start()              start on a free 127.0.0.1 port (caller sets portal.url = url())
 *   String url()                             "http://127.0.0.1:PORT/"
 *   void stop()                              must be called; the HTTP dispatcher thread is not a daemon
 *   void reset()                             reload the seed, drop everything added since (tokens too)
 *   String lastSmsCode(String phone)         latest SMS code sent to phone (any purpose), or null
 *   Store.User user(String phone)            registered user, or null
 *   List&lt;Store.Collect&gt; collections(String phone)
 *   List&lt;Store.Disclose&gt; disclosures(String phone)
 *   Map&lt;String, String&gt; votes(String phone)   vote id -&gt; option id the user chose
 *   List&lt;Store.Comment&gt; comments(String contentId)   oldest first
 *   List&lt;Store.Message&gt; messages(String phone)
 *   boolean liked(String phone, String contentId)
 *   Store store()                            the live store, for tests that change the data between requests
 * </pre>
 * Protocol: every API call is a POST with a JSON body (the two uploads are multipart, part
 * "file"); answers are {code, msg, data} with code "200" on success, "500" plus a Chinese msg on
 * failure and "4001" when a per-user call has no known token (header accessToken, else body field
 * accessToken). Login adds a top-level accessToken. Lists are paged by 1-based "page", 10 a page.
 * GET upload/NAME serves uploaded files, or a generated solid-colour PNG for any other image name;
 * GET share/content/ID serves the article as a small HTML page (the share link).
 */
public class PortalServer {
    static final int PAGE_SIZE = 10;
    static final String OK = "200", FAIL = "500", EXPIRED = "4001";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path seed;
    private HttpServer http;
    private ExecutorService executor;
    private Store store;
    private final Map<String, String> smsCodes = new HashMap<>();   // phone|type -> code
    private final Map<String, String> lastSms = new HashMap<>();    // phone -> code
    private final Map<String, byte[]> pngs = new HashMap<>();

    private PortalServer(Path seed) {
        this.seed = seed;
        this.store = Store.load(seed);
    }

    public static PortalServer start() {
        String p = System.getProperty("portal.seed");
        Path seed = p != null ? Paths.get(p)
                : Paths.get(System.getProperty("user.dir"), "stubs", "portal", "portal", "seed.json");
        PortalServer s = new PortalServer(seed);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "portal");
                t.setDaemon(true);
                return t;
            }
        });
        s.http.setExecutor(s.executor);
        final PortalServer server = s;
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.handle(ex);
            }
        });
        s.http.start();
        System.out.println("[portal] listening on " + s.url() + " (seed " + seed + ")");
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized void reset() {
        store = Store.load(seed);
        smsCodes.clear();
        lastSms.clear();
    }

    public synchronized Store store() {
        return store;
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized Store.User user(String phone) {
        return store.userByPhone(phone);
    }

    public synchronized List<Store.Collect> collections(String phone) {
        List<Store.Collect> out = new ArrayList<>();
        Store.User u = store.userByPhone(phone);
        for (Store.Collect c : store.collects) if (u != null && c.vipId.equals(u.id)) out.add(c);
        return out;
    }

    public synchronized List<Store.Disclose> disclosures(String phone) {
        List<Store.Disclose> out = new ArrayList<>();
        Store.User u = store.userByPhone(phone);
        for (Store.Disclose d : store.disclosures) if (u != null && d.vipId.equals(u.id)) out.add(d);
        return out;
    }

    public synchronized Map<String, String> votes(String phone) {
        Map<String, String> out = new HashMap<>();
        Store.User u = store.userByPhone(phone);
        for (Map.Entry<String, Map<String, String>> e : store.voteRecords.entrySet()) {
            if (u != null && e.getValue().containsKey(u.id)) out.put(e.getKey(), e.getValue().get(u.id));
        }
        return out;
    }

    public synchronized List<Store.Comment> comments(String contentId) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : store.comments) if (c.contentId.equals(contentId)) out.add(c);
        return out;
    }

    public synchronized List<Store.Message> messages(String phone) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : store.messages) if (m.phone.equals(phone)) out.add(m);
        return out;
    }

    public synchronized boolean liked(String phone, String contentId) {
        Store.User u = store.userByPhone(phone);
        return u != null && store.likes.contains(u.id + "|" + contentId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                if (path.startsWith("upload/")) {
                    serveFile(ex, path);
                } else if (path.startsWith("share/content/")) {
                    servePage(ex, path.substring("share/content/".length()));
                } else {
                    Map<String, Object> resp = api(ex, path, body);
                    if (resp == null) {
                        send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "application/json; charset=utf-8", gson.toJson(resp).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(HttpExchange ex, String path, byte[] raw) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        JsonObject b = new JsonObject();
        if (!multipart && raw.length > 0) {
            JsonObject parsed = gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
            if (parsed != null) b = parsed;
        }
        String token = ex.getRequestHeaders().getFirst("accessToken");
        if (!has(token)) token = str(b, "accessToken");
        String uid = token == null ? null : store.tokens.get(token);
        Store.User u = uid == null ? null : store.userById(uid);

        switch (path) {
            case "app/system/sms/get": return getSms(b);
            case "lcmh_login/vip/register/add": return register(b);
            case "lcmh_login/vip/login": return login(b);
            case "lcmh_login/vip/password/reset": return resetPassword(b);
            case "app/cms/channel/list": return channelList(b);
            case "app/cms/content/list": return contentList(b);
            case "app/cms/content/get": return contentDetail(b);
            case "app/cms/comment/list": return commentList(b);
            case "app/ad/recommend/imgList": return imgList(b);
            case "app/ad/advertisement/list": return advertList(b);
            case "app/cms/video/list": return videoList();
            case "app/vote/list": return voteList(b, u, false);
            case "app/vote/get": return voteDetail(b, u);
            case "app/cms/periodical/list": return periodicalList(b);
            default:
        }
        switch (path) {
            case "app/cms/comment/record": case "app/cms/content/ups": case "app/cms/content/cancelUps":
            case "app/cms/content/others": case "app/vip/password/modify": case "app/vip/vip/get":
            case "app/vip/vip/update": case "app/vip/upload/profile": case "app/guestbook/batch/uploadImage":
            case "app/guestbook/add": case "app/guestbook/del": case "app/guestbook/list":
            case "app/vip/collect/add": case "app/vip/collect/del": case "app/vip/collect/list":
            case "app/vote/record": case "app/vote/mylist": case "app/vip/message/set":
            case "app/vip/message/list": case "app/vip/message/notRead":
                if (u == null) return resp(EXPIRED, "会话信息失效，请重新登录");
                break;
            default:
                return null;
        }
        switch (path) {
            case "app/cms/comment/record": return commentRecord(b, u);
            case "app/cms/content/ups": return like(b, u, true);
            case "app/cms/content/cancelUps": return like(b, u, false);
            case "app/cms/content/others": return shareContent(b, u);
            case "app/vip/password/modify": return updatePassword(b, u);
            case "app/vip/vip/get": return ok("成功", userInfo(u));
            case "app/vip/vip/update": return updateUser(b, u);
            case "app/vip/upload/profile": return upload(ex, raw, u, true);
            case "app/guestbook/batch/uploadImage": return upload(ex, raw, u, false);
            case "app/guestbook/add": return addDisclose(b, u);
            case "app/guestbook/del": return delDisclose(b, u);
            case "app/guestbook/list": return discloseList(b, u);
            case "app/vip/collect/add": return addCollect(b, u);
            case "app/vip/collect/del": return delCollect(b, u);
            case "app/vip/collect/list": return collectList(b, u);
            case "app/vote/record": return vote(b, u);
            case "app/vote/mylist": return voteList(b, u, true);
            case "app/vip/message/set": return setMsg(b, u);
            case "app/vip/message/list": return messageList(b, u);
            default: return notRead(u);
        }
    }

    // ---- account ----

    private Map<String, Object> getSms(JsonObject b) {
        String phone = str(b, "telphone"), type = str(b, "type");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号码");
        boolean exists = store.userByPhone(phone) != null;
        if ("1".equals(type)) {
            if (exists) return fail("该手机号已注册");
        } else if ("2".equals(type)) {
            if (!exists) return fail("该手机号未注册");
        } else {
            return fail("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        lastSms.put(phone, code);
        System.out.println("[portal] SMS code for " + phone + " (" + ("1".equals(type) ? "register" : "reset password") + "): " + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> register(JsonObject b) {
        String phone = str(b, "telphone"), pwd = str(b, "password"), code = str(b, "captcha");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号码");
        if (store.userByPhone(phone) != null) return fail("该手机号已注册");
        if (!has(code) || !code.equals(smsCodes.get(phone + "|1"))) return fail("验证码错误");
        if (!has(pwd)) return fail("请输入密码");
        smsCodes.remove(phone + "|1");
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.telphone = phone;
        u.password = pwd;
        u.name = "罗城用户" + phone.substring(7);
        u.sex = "";
        u.pic = "";
        store.users.add(u);
        return ok("注册成功", null);
    }

    private Map<String, Object> login(JsonObject b) {
        Store.User u = store.userByPhone(str(b, "telphone"));
        if (u == null) return fail("该手机号未注册");
        if (!u.password.equals(str(b, "password"))) return fail("密码错误");
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte x : t) token.append(String.format("%02x", x));
        store.tokens.put(token.toString(), u.id);
        Map<String, Object> entity = userInfo(u);
        entity.put("level", m("id", "1", "name", "普通会员"));
        Map<String, Object> r = ok("登录成功", entity);
        r.put("accessToken", token.toString());
        return r;
    }

    private Map<String, Object> resetPassword(JsonObject b) {
        String phone = str(b, "telphone"), pwd = str(b, "password"), code = str(b, "captcha");
        Store.User u = store.userByPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!has(code) || !code.equals(smsCodes.get(phone + "|2"))) return fail("验证码错误");
        if (!has(pwd)) return fail("请输入密码");
        smsCodes.remove(phone + "|2");
        u.password = pwd;
        return ok("密码重置成功", null);
    }

    private Map<String, Object> updatePassword(JsonObject b, Store.User u) {
        if (!u.password.equals(str(b, "oldPassword"))) return fail("原密码错误");
        String pwd = str(b, "password");
        if (!has(pwd)) return fail("请输入新密码");
        u.password = pwd;
        return ok("修改密码成功", null);
    }

    private Map<String, Object> userInfo(Store.User u) {
        return m("id", u.id, "name", u.name, "sex", u.sex, "telphone", u.telphone, "pic", u.pic,
                "points", "0", "status", "1");
    }

    private Map<String, Object> updateUser(JsonObject b, Store.User u) {
        String name = str(b, "name"), sex = str(b, "sex"), pic = str(b, "pic");
        if (!has(name)) return fail("请输入昵称");
        if (!has(sex)) return fail("请选择性别");
        u.name = name;
        u.sex = sex;
        if (has(pic)) u.pic = pic;
        return ok("修改成功", null);
    }

    private Map<String, Object> upload(HttpExchange ex, byte[] raw, Store.User u, boolean profile) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        Store.Upload f = at < 0 ? null : filePart(raw, type.substring(at + 9).replace("\"", ""));
        if (f == null) return fail("请选择要上传的图片");
        f.id = store.nextId();
        f.path = "upload/" + (profile ? "p" : "g") + f.id + f.path;
        f.vipId = u.id;
        store.uploads.put(f.path, f);
        store.uploadsById.put(f.id, f);
        Map<String, Object> r = ok("上传成功", profile ? f.path : f.id);
        r.put(profile ? "filePath" : "fileIds", profile ? f.path : f.id);
        return r;
    }

    /** Finds the multipart part named "file"; returns its bytes with the file extension in path. */
    private static Store.Upload filePart(byte[] raw, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return null;
            int next = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) return null;
            String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Store.Upload f = new Store.Upload();
                Matcher name = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})\"").matcher(head);
                f.path = name.find() ? name.group(1).toLowerCase() : ".jpg";   // the extension, for now
                f.bytes = new byte[next - headEnd - 4];
                System.arraycopy(raw, headEnd + 4, f.bytes, 0, f.bytes.length);
                return f;
            }
            pos = next + 2;
        }
        return null;
    }

    // ---- channels, contents, comments ----

    private Map<String, Object> channelList(JsonObject b) {
        String id = str(b, "id"), alias = str(b, "anotherName");
        boolean children = "1".equals(str(b, "isGetChild"));
        Store.Channel parent = has(id) ? store.channel(id) : has(alias) ? store.channelByAlias(alias) : null;
        List<Object> out = new ArrayList<>();
        if (parent == null && (has(id) || has(alias))) return ok("成功", out);
        if (parent != null && !children) {
            out.add(channel(parent));
        } else {
            String pid = parent == null ? "" : parent.id;
            for (Store.Channel c : store.channels) if (pid.equals(c.parent)) out.add(channel(c));
        }
        return ok("成功", out);
    }

    private Map<String, Object> channel(Store.Channel c) {
        return m("id", c.id, "channelId", c.id, "channelName", c.name, "anotherName", c.alias, "parentId", c.parent,
                "channelExt", m("channelId", c.id, "channelName", c.name));
    }

    private Map<String, Object> contentList(JsonObject b) {
        String alias = str(b, "anotherName"), channelId = str(b, "channelId"), keywords = str(b, "keywords"),
                modelId = str(b, "modelId"), periodicalId = str(b, "periodicalId");
        Set<String> inAlias = null, inChannel = null;
        if (has(alias)) {
            Store.Channel c = store.channelByAlias(alias);
            inAlias = c == null ? new HashSet<String>() : store.subtree(c.id);
        }
        if (has(channelId)) inChannel = store.subtree(channelId);
        List<Object> out = new ArrayList<>();
        for (Store.Content c : store.contents) {
            if (inAlias != null && !inAlias.contains(c.channelId)) continue;
            if (inChannel != null && !inChannel.contains(c.channelId)) continue;
            if (has(modelId) && !modelId.equals(c.modelId)) continue;
            if (has(periodicalId) && !periodicalId.equals(c.periodicalId)) continue;
            if (has(keywords) && !c.title.contains(keywords.trim())
                    && (c.description == null || !c.description.contains(keywords.trim()))) continue;
            out.add(listItem(c));
        }
        return ok("成功", page(out, b));
    }

    /** List item: contentExt always present, never a mediaPath (the news list has no row for it). */
    private Map<String, Object> listItem(Store.Content c) {
        return m("id", c.id, "channelId", c.channelId, "modelId", c.modelId, "channelAnotherName", alias(c),
                "isRecommend", c.recommend ? "1" : "0", "upsDay", String.valueOf(likeCount(c)),
                "contentExt", ext(c));
    }

    private Map<String, Object> ext(Store.Content c) {
        return m("id", c.id, "contentId", c.id, "title", c.title, "titleImg", c.titleImg,
                "releaseDate", c.releaseDate, "description", c.description, "origin", c.origin);
    }

    private Map<String, Object> contentDetail(JsonObject b) {
        Store.Content c = store.content(str(b, "id"));
        if (c == null) return fail("内容不存在");
        Map<String, Object> ext = ext(c);
        List<Object> media = new ArrayList<>();
        if (c.media != null) {
            for (int i = 0; i < c.media.size(); i++) {
                Store.Media md = c.media.get(i);
                media.add(m("id", c.id + "-" + i, "contentId", c.id, "mediaPath", md.path, "mediaIntr", md.intr,
                        "mediaType", "4".equals(c.modelId) ? "video" : "image", "priority", String.valueOf(i)));
            }
            if ("4".equals(c.modelId) && !c.media.isEmpty()) ext.put("mediaPath", c.media.get(0).path);
        }
        return ok("成功", m("id", c.id, "modelId", c.modelId, "channelId", c.channelId, "channelAnotherName", alias(c),
                "upsDay", String.valueOf(likeCount(c)), "contentExt", ext,
                "contentTxt", m("id", c.id, "contentId", c.id, "txt", txt(c)),
                "contentMediaList", media, "contentAttachList", new ArrayList<Object>()));
    }

    private String txt(Store.Content c) {
        String t = c.txt != null ? c.txt : "<p>" + (c.description == null ? "" : c.description) + "</p>";
        return t.replace("{base}", url());
    }

    private String alias(Store.Content c) {
        Store.Channel ch = store.channel(c.channelId);
        return ch == null ? null : ch.alias;
    }

    private int likeCount(Store.Content c) {
        int n = 0;
        for (String l : store.likes) if (l.endsWith("|" + c.id)) n++;
        return n;
    }

    private Map<String, Object> commentList(JsonObject b) {
        String contentId = str(b, "contentId");
        List<Object> out = new ArrayList<>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            Store.Comment c = store.comments.get(i);
            if (!c.contentId.equals(contentId)) continue;
            Store.User u = store.userById(c.vipId);
            out.add(m("id", c.id, "contentId", c.contentId, "comment", c.comment, "commentVipId", c.vipId,
                    "createTime", c.createTime, "nickName", u == null ? "" : u.name, "headPic", u == null ? "" : u.pic,
                    "isChecked", "1", "ups", "0", "replyCount", "0"));
        }
        return ok("成功", page(out, b));
    }

    private Map<String, Object> commentRecord(JsonObject b, Store.User u) {
        Store.Content content = store.content(str(b, "contentId"));
        String text = str(b, "comment");
        if (content == null) return fail("内容不存在");
        if (!has(text)) return fail("请输入评论内容");
        Store.Comment c = new Store.Comment();
        c.id = store.nextId();
        c.contentId = content.id;
        c.phone = u.telphone;
        c.vipId = u.id;
        c.comment = text;
        c.createTime = now();
        store.comments.add(c);
        return ok("评论成功", null);
    }

    private Map<String, Object> like(JsonObject b, Store.User u, boolean up) {
        Store.Content c = store.content(str(b, "contentId"));
        if (c == null) return fail("内容不存在");
        String key = u.id + "|" + c.id;
        if (up) {
            if (!store.likes.add(key)) return fail("您已经点过赞了");
            return ok("点赞成功", null);
        }
        if (!store.likes.remove(key)) return fail("您还没有点赞");
        return ok("取消点赞成功", null);
    }

    private Map<String, Object> shareContent(JsonObject b, Store.User u) {
        Store.Content c = store.content(str(b, "id"));
        if (c == null) return fail("内容不存在");
        return ok("成功", m("title", c.title, "shareUrl", url() + "share/content/" + c.id,
                "userUpsFlag", store.likes.contains(u.id + "|" + c.id) ? "1" : "0",
                "userCollectFlag", findCollect(u, c.id) != null ? "1" : "0"));
    }

    private Map<String, Object> imgList(JsonObject b) {
        String alias = str(b, "anotherName");
        Set<String> in = null;
        if (has(alias)) {
            Store.Channel ch = store.channelByAlias(alias);
            in = ch == null ? new HashSet<String>() : store.subtree(ch.id);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Content c : store.contents) {
            if (!c.recommend || (in != null && !in.contains(c.channelId))) continue;
            if (out.size() < 5) out.add(m("contentId", c.id, "modelId", c.modelId, "titleImg", firstImg(c), "title", c.title));
        }
        return ok("成功", out);
    }

    private Map<String, Object> advertList(JsonObject b) {
        String location = str(b, "location");
        List<Object> out = new ArrayList<>();
        for (Store.Advert a : store.adverts) {
            if (has(location) && !location.equals(a.location)) continue;
            out.add(m("id", a.id, "name", a.name, "location", a.location, "content", a.content,
                    "url", a.url.replace("{base}", url()), "advertisementSort", String.valueOf(out.size() + 1)));
        }
        return ok("成功", out);
    }

    private Map<String, Object> videoList() {
        List<Object> out = new ArrayList<>();
        for (Store.Live l : store.lives) out.add(m("id", l.id, "name", l.name, "httpIp", l.httpIp.replace("{base}", url()), "videoType", "1"));
        return ok("成功", out);
    }

    private Map<String, Object> periodicalList(JsonObject b) {
        List<Object> out = new ArrayList<>();
        for (int i = store.periodicals.size() - 1; i >= 0; i--) {
            Store.Periodical p = store.periodicals.get(i);
            out.add(m("id", p.id, "name", p.name, "pic", p.pic, "createDate", p.createDate, "releaseDate", p.createDate));
        }
        return ok("成功", page(out, b));
    }

    // ---- collections ----

    private Store.Collect findCollect(Store.User u, String contentId) {
        for (Store.Collect c : store.collects) if (c.vipId.equals(u.id) && c.soureId.equals(contentId)) return c;
        return null;
    }

    private Map<String, Object> addCollect(JsonObject b, Store.User u) {
        Store.Content content = store.content(str(b, "soureId"));
        if (content == null) return fail("内容不存在");
        if (findCollect(u, content.id) != null) return fail("您已收藏过该内容");
        Store.Collect c = new Store.Collect();
        c.id = store.nextId();
        c.vipId = u.id;
        c.soureId = content.id;
        String type = str(b, "collectType");   // modelId as a String, or an int from the orphan caller
        c.collectType = has(type) ? type : content.modelId;
        c.title = has(str(b, "title")) ? str(b, "title") : content.title;
        c.createDate = now();
        store.collects.add(c);
        return ok("收藏成功", null);
    }

    private Map<String, Object> delCollect(JsonObject b, Store.User u) {
        String ids = str(b, "ids"), contentId = str(b, "contentId");
        int removed = 0;
        for (Iterator<Store.Collect> it = store.collects.iterator(); it.hasNext(); ) {
            Store.Collect c = it.next();
            if (!c.vipId.equals(u.id)) continue;
            if ((has(ids) && listed(ids, c.id)) || (has(contentId) && contentId.equals(c.soureId))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) return fail("收藏不存在");
        return ok("删除成功", null);
    }

    private Map<String, Object> collectList(JsonObject b, Store.User u) {
        String type = str(b, "collectType");
        List<Object> out = new ArrayList<>();
        for (int i = store.collects.size() - 1; i >= 0; i--) {
            Store.Collect c = store.collects.get(i);
            if (!c.vipId.equals(u.id) || (has(type) && !type.equals(c.collectType))) continue;
            Store.Content content = store.content(c.soureId);
            out.add(m("id", c.id, "vipId", c.vipId, "soureId", c.soureId, "collectType", c.collectType,
                    "title", c.title, "createDate", c.createDate,
                    "titleImg", content == null ? null : firstImg(content), "origin", content == null ? null : content.origin));
        }
        return ok("成功", page(out, b));
    }

    // ---- disclosures ----

    private Map<String, Object> addDisclose(JsonObject b, Store.User u) {
        String title = str(b, "title"), content = str(b, "content"), fileIds = str(b, "fileIds");
        if (!has(title)) return fail("请输入标题");
        if (!has(content)) return fail("请输入简介");
        StringBuilder src = new StringBuilder();
        if (has(fileIds)) {
            for (String id : fileIds.split(",")) {
                Store.Upload f = store.uploadsById.get(id.trim());
                if (f == null) return fail("图片不存在，请重新上传");
                if (src.length() > 0) src.append(',');
                src.append(f.path);
            }
        }
        Store.Disclose d = new Store.Disclose();
        d.id = store.nextId();
        d.vipId = u.id;
        d.title = title;
        d.content = content;
        d.fileSrc = src.toString();
        d.createTime = now();
        store.disclosures.add(d);
        return ok("提交成功", null);
    }

    private Map<String, Object> delDisclose(JsonObject b, Store.User u) {
        String ids = str(b, "ids");
        int removed = 0;
        for (Iterator<Store.Disclose> it = store.disclosures.iterator(); it.hasNext(); ) {
            Store.Disclose d = it.next();
            if (d.vipId.equals(u.id) && has(ids) && listed(ids, d.id)) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) return fail("爆料不存在");
        return ok("删除成功", null);
    }

    private Map<String, Object> discloseList(JsonObject b, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (int i = store.disclosures.size() - 1; i >= 0; i--) {
            Store.Disclose d = store.disclosures.get(i);
            if (!d.vipId.equals(u.id)) continue;
            out.add(m("id", d.id, "vipId", d.vipId, "createTime", d.createTime, "isChecked", "0", "guestbookType", "1",
                    "guestbookExt", m("id", d.id, "title", d.title, "content", d.content, "fileSrc", d.fileSrc)));
        }
        return ok("成功", page(out, b));
    }

    // ---- votes ----

    private String voteStatus(Store.Vote v) {
        String now = now();
        if (now.compareTo(v.startTime) < 0) return "0";
        return now.compareTo(v.endTime) > 0 ? "2" : "1";
    }

    private Map<String, String> records(Store.Vote v) {
        Map<String, String> r = store.voteRecords.get(v.id);
        if (r == null) {
            r = new HashMap<>();
            store.voteRecords.put(v.id, r);
        }
        return r;
    }

    private Map<String, Object> voteList(JsonObject b, Store.User u, boolean mine) {
        List<Object> out = new ArrayList<>();
        for (Store.Vote v : store.votes) {
            boolean voted = u != null && records(v).containsKey(u.id);
            if (mine && !voted) continue;
            out.add(m("id", v.id, "title", v.title, "description", v.description, "startTime", v.startTime,
                    "endTime", v.endTime, "number", String.valueOf(v.number + records(v).size()),
                    "voteStatus", voteStatus(v), "userVoteStatus", voted ? "1" : "0"));
        }
        return ok("成功", page(out, b));
    }

    private Map<String, Object> voteDetail(JsonObject b, Store.User u) {
        String id = str(b, "id");
        for (Store.Vote v : store.votes) {
            if (!v.id.equals(id)) continue;
            Map<String, String> r = records(v);
            String mine = u == null ? null : r.get(u.id);
            List<Object> options = new ArrayList<>();
            for (int i = 0; i < v.options.size(); i++) {
                Store.Option o = v.options.get(i);
                int n = o.count + Collections.frequency(r.values(), o.id);
                options.add(m("id", o.id, "voteId", v.id, "content", o.content, "totalCount", String.valueOf(n),
                        "sortNum", String.valueOf(i + 1), "vipVoteStatus", o.id.equals(mine) ? "1" : "0"));
            }
            return ok("成功", m("id", v.id, "title", v.title, "description", v.description, "startTime", v.startTime,
                    "endTime", v.endTime, "number", String.valueOf(v.number + r.size()), "optionList", options));
        }
        return fail("投票活动不存在");
    }

    private Map<String, Object> vote(JsonObject b, Store.User u) {
        String optionId = str(b, "optionId");
        for (Store.Vote v : store.votes) {
            for (Store.Option o : v.options) {
                if (!o.id.equals(optionId)) continue;
                String status = voteStatus(v);
                if ("0".equals(status)) return fail("投票活动尚未开始");
                if ("2".equals(status)) return fail("投票活动已结束");
                if (records(v).containsKey(u.id)) return fail("您已投过票");
                records(v).put(u.id, o.id);
                return ok("投票成功", null);
            }
        }
        return fail("投票选项不存在");
    }

    // ---- messages ----

    private Map<String, Object> messageList(JsonObject b, Store.User u) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message msg : store.messages) if (msg.vipId.equals(u.id)) mine.add(msg);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        for (Store.Message msg : mine) {
            out.add(m("id", msg.id, "type", "1", "vipId", msg.vipId, "message", msg.message,
                    "readFlag", msg.readFlag, "createTime", msg.createTime));
        }
        return ok("成功", page(out, b));
    }

    private Map<String, Object> setMsg(JsonObject b, Store.User u) {
        String id = str(b, "messageId");
        for (Store.Message msg : store.messages) {
            if (msg.id.equals(id) && msg.vipId.equals(u.id)) {
                msg.readFlag = "1";
                return ok("设置成功", null);
            }
        }
        return fail("消息不存在");
    }

    private Map<String, Object> notRead(Store.User u) {
        int n = 0;
        for (Store.Message msg : store.messages) if (msg.vipId.equals(u.id) && !"1".equals(msg.readFlag)) n++;
        Map<String, Object> r = ok("成功", String.valueOf(n));
        r.put("number", String.valueOf(n));
        return r;
    }

    // ---- files and pages ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.Upload f = store.uploads.get(path);
        if (f != null) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f.bytes);
        } else if (path.matches("upload/[\\w.-]+\\.(png|jpg|jpeg|gif)")) {
            send(ex, 200, "image/png", png(path));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A solid-colour 320x200 PNG whose colour follows the name. */
    private byte[] png(String name) throws IOException {
        byte[] bytes = pngs.get(name);
        if (bytes == null) {
            int w = 320, h = 200;
            int[] pixels = new int[w * h];
            Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, w, h, pixels, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            pngs.put(name, bytes);
        }
        return bytes;
    }

    private void servePage(HttpExchange ex, String id) throws IOException {
        Store.Content c = store.content(id);
        if (c == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + c.title + "</title></head><body>"
                + "<h3>" + c.title + "</h3><p>" + c.releaseDate + "</p>" + txt(c) + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private static Map<String, Object> resp(String code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> r = resp(OK, msg);
        if (data != null) r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        return resp(FAIL, msg);
    }

    /** Map from key/value pairs, null values left out. */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** The String form of a body field (numbers included), or null when absent. */
    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean has(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static boolean listed(String commaList, String id) {
        for (String s : commaList.split(",")) if (s.trim().equals(id)) return true;
        return false;
    }

    /** 1-based "page" (missing means 1), PAGE_SIZE a page; past the end is an empty list. */
    private static List<Object> page(List<Object> all, JsonObject b) {
        int page = 1;
        String p = str(b, "page");
        if (has(p)) page = Math.max(1, (int) Double.parseDouble(p));
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static String firstImg(Store.Content c) {
        return c.titleImg == null ? null : c.titleImg.split(",")[0];
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}
