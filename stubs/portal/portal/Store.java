// Replacement of the portal server for tests and the start driver -- NOT the real portal server.
// In-memory store: seeded from seed.json (channels, contents, adverts, live channels, votes,
// periodicals, users, messages, comments) plus everything the app adds while it runs.
package portal;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Load reads the seed JSON with Gson into the seeded lists, while Gson skips the transient
 * run-time collections, so they start empty; it then sorts contents newest first by releaseDate
 * string, with ties broken by id descending, and sets each message's and comment's vipId from the
 * user with the same phone. Lookups scan lists linearly and return null on a miss, subtree repeats
 * passes over the channels until no new child of a collected id is added, and nextId hands out ids
 * from 10001 upward.
 */
public class Store {
    public static class Channel {
        public String id, name, alias, parent;
    }

    public static class Media {
        public String path, intr;
    }

    /** modelId: "1" photo set, "2"/"5" article (HTML), "4" video. */
    public static class Content {
        public String id, channelId, modelId, title, titleImg, releaseDate, description, origin, txt, periodicalId;
        public boolean recommend;
        public List<Media> media;
    }

    public static class Advert {
        public String id, name, location, content, url;
    }

    public static class Live {
        public String id, name, httpIp;
    }

    public static class Option {
        public String id, content;
        public int count;
    }

    /** number and Option.count are the tallies before this run; recorded votes add to them. */
    public static class Vote {
        public String id, title, description, startTime, endTime;
        public int number;
        public List<Option> options;
    }

    public static class Periodical {
        public String id, name, pic, createDate;
    }

    public static class User {
        public String id, telphone, password, name, sex, pic;
    }

    public static class Message {
        public String id, phone, vipId, message, createTime, readFlag;
    }

    public static class Comment {
        public String id, contentId, phone, vipId, comment, createTime;
    }

    public static class Collect {
        public String id, vipId, soureId, collectType, title, createDate;
    }

    public static class Disclose {
        public String id, vipId, title, content, fileSrc, createTime;
    }

    public static class Upload {
        public String id, path, vipId;
        public byte[] bytes;
    }

    // Seeded
    public List<Channel> channels = new ArrayList<>();
    public List<Content> contents = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    public List<Live> lives = new ArrayList<>();
    public List<Vote> votes = new ArrayList<>();
    public List<Periodical> periodicals = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();

    // Added at run time (lists are in insertion order, oldest first)
    public transient List<Collect> collects = new ArrayList<>();
    public transient List<Disclose> disclosures = new ArrayList<>();
    public transient Map<String, Upload> uploads = new HashMap<>();          // path -> file
    public transient Map<String, Upload> uploadsById = new HashMap<>();      // id -> file
    public transient Map<String, String> tokens = new HashMap<>();           // token -> user id
    public transient Set<String> likes = new HashSet<>();                    // userId|contentId
    public transient Map<String, Map<String, String>> voteRecords = new HashMap<>(); // voteId -> userId -> optionId
    private transient int seq = 10000;

    String nextId() {
        return String.valueOf(++seq);
    }

    static Store load(Path seed) {
        Store s;
        try (Reader r = new InputStreamReader(Files.newInputStream(seed), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("portal seed not readable: " + seed, e);
        }
        // Newest first, as every content list is served
        Collections.sort(s.contents, new Comparator<Content>() {
            @Override
            public int compare(Content a, Content b) {
                int c = b.releaseDate.compareTo(a.releaseDate);
                return c != 0 ? c : b.id.compareTo(a.id);
            }
        });
        for (Message m : s.messages) m.vipId = s.userByPhone(m.phone).id;
        for (Comment c : s.comments) c.vipId = s.userByPhone(c.phone).id;
        return s;
    }

    User userByPhone(String phone) {
        for (User u : users) if (u.telphone.equals(phone)) return u;
        return null;
    }

    User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    Channel channel(String id) {
        for (Channel c : channels) if (c.id.equals(id)) return c;
        return null;
    }

    Channel channelByAlias(String alias) {
        for (Channel c : channels) if (alias.equals(c.alias)) return c;
        return null;
    }

    /** The channel and all its descendants. */
    Set<String> subtree(String channelId) {
        Set<String> ids = new HashSet<>();
        ids.add(channelId);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Channel c : channels) if (ids.contains(c.parent) && ids.add(c.id)) grown = true;
        }
        return ids;
    }

    Content content(String id) {
        for (Content c : contents) if (c.id.equals(id)) return c;
        return null;
    }
}
