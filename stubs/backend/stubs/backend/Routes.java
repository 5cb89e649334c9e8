/*
 * Stand-in for the company REST back end: its route table and the generic handlers behind it.
 * Test code only. Three kinds of route:
 *  1. the endpoints of the app's Retrofit interfaces, by method and path pattern (table below);
 *  2. DataServerRO / DataServerRW / RestAPIDataConsumer (under apex/ or services/apexrest/<org>/):
 *     dispatched on ?target=&action= with the JSON of the form field "data" (actions table in
 *     dataServer(); anything else falls to the generic collection handler chosen by the target's
 *     name: feed, people, site, content/page/event/album, file, question, survey, notification,
 *     campaign, newsletter, expertise, topic, recognition, award);
 *  3. generic REST for the parts' own interfaces: GET {coll} (filters: any field, term/q), GET
 *     {coll}/{id}, POST {coll}, PUT|PATCH {coll}/{id}, DELETE {coll}/{id}, POST|PUT {coll}/{id}/{verb}
 *     (like, unlike, favorite, unfavorite, follow, unfollow, join, leave, rsvp, vote, read, share,
 *     cheer), DELETE {coll}/{id}/{verb} (undo), GET|POST {coll}/{id}/{sub} (replies, comments,
 *     answers, members, files, contents, questions). Collections in ALIASES; "me", "config",
 *     "settings", "app-config", "search" are special. Lists are {listOfItems, nextPageToken, total}
 *     inside the envelope {status:"success", message, responseTimeStamp, result}.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.backend.BackendServer.Req;
import static stubs.backend.BackendServer.Res;
import static stubs.backend.BackendServer.arr;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendServer.raw;
import static stubs.backend.BackendServer.str;
import static stubs.backend.Store.obj;

final class Routes {
    private Routes() { }

    static final Map<String, String> ALIASES = Map.ofEntries(
            Map.entry("feed", "feed"), Map.entry("feeds", "feed"), Map.entry("posts", "feed"), Map.entry("post", "feed"),
            Map.entry("replies", "replies"), Map.entry("reply", "replies"), Map.entry("comments", "replies"),
            Map.entry("content", "contents"), Map.entry("contents", "contents"), Map.entry("pages", "contents"),
            Map.entry("events", "contents"), Map.entry("albums", "contents"), Map.entry("page", "contents"),
            Map.entry("event", "contents"), Map.entry("album", "contents"), Map.entry("people", "people"),
            Map.entry("users", "people"), Map.entry("user", "people"), Map.entry("profile", "people"), Map.entry("sites", "sites"),
            Map.entry("site", "sites"), Map.entry("files", "files"), Map.entry("file", "files"), Map.entry("questions", "questions"),
            Map.entry("question", "questions"), Map.entry("answers", "answers"), Map.entry("answer", "answers"),
            Map.entry("notifications", "notifications"), Map.entry("alerts", "alerts"), Map.entry("campaigns", "campaigns"),
            Map.entry("campaign", "campaigns"), Map.entry("newsletters", "newsletters"), Map.entry("newsletter", "newsletters"),
            Map.entry("surveys", "surveys"), Map.entry("awards", "awards"), Map.entry("recognitions", "recognitions"),
            Map.entry("expertise", "expertise"), Map.entry("expertises", "expertise"), Map.entry("topics", "topics"),
            Map.entry("values", "values"), Map.entry("nominations", "nominations"), Map.entry("members", "people"),
            Map.entry("me", "me"), Map.entry("config", "config"), Map.entry("settings", "config"),
            Map.entry("app-config", "config"), Map.entry("appconfig", "config"), Map.entry("search", "search"));

    static boolean isCollection(String seg) { return ALIASES.containsKey(seg.toLowerCase(Locale.ROOT)); }

    static void install(BackendServer b) {
        Store s = b.store;
        // ---- sign-in (open) ----
        b.open("POST", "services/oauth2/token", r -> token(b, r));
        b.open("POST", "v1/identity/oauth/token", r -> token(b, r));
        b.open("GET", "services/oauth2/authorize", r -> BackendServer.Res.text(200, "text/html; charset=utf-8",
                "<html><body><form method='post'><input name='username'><input name='password' type='password'>"
                        + "<input type='hidden' name='redirect_uri' value='" + esc(r.q("redirect_uri")) + "'>"
                        + "<input type='hidden' name='state' value='" + esc(r.q("state")) + "'>"
                        + "<button type='submit'>Log in</button></form></body></html>"));
        b.open("POST", "services/oauth2/authorize", r -> {
            String user = b.check(r.s("username", "email"), r.s("password"));
            if (user == null) return BackendServer.loginRefused();
            String code = "code-" + Store.rnd();
            b.codes.put(code, user);
            String to = r.s("redirect_uri");
            Res res = new Res(302, null);
            res.headers.put("Location", (to == null ? b.baseUrl() + "services/oauth2/success" : to)
                    + "?code=" + code + (r.s("state") == null ? "" : "&state=" + r.s("state")));
            return res;
        });
        b.open("POST", "services/oauth2/revoke", r -> {
            b.tokens.remove(String.valueOf(r.s("token")));
            b.refresh.remove(String.valueOf(r.s("token")));
            return raw(obj());
        });
        b.open("POST", "mobile/verify-domain", r -> verifyDomain(b, r));
        b.open("POST", "verify-domain", r -> verifyDomain(b, r));

        // ---- DataServer (apex/..., services/apexrest/<org>/...) ----
        for (String p : List.of("DataServerRO", "DataServerRW", "RestAPIDataConsumer")) {
            b.on("POST", p, r -> dataServer(b, r));
            b.on("GET", p, r -> dataServer(b, r));
        }

        // ---- IRestApiService ----
        // Parsing a link reads no user data: the app's deep-link client sends no token.
        b.open("POST", "v1/deeplink", r -> deepLink(s, r));
        b.open("POST", "deeplinking/mobile-deeplink.php", r -> deepLink(s, r));

        // ---- type-2 RestAPIInterface: favourites by id in the body, the org's profile fields ----
        for (String coll : List.of("files", "content")) {
            b.on("POST", "v1/" + coll + "/favorite", r -> {
                String action = String.valueOf(r.s("action"));
                JsonObject o = s.get(coll.equals("files") ? "files" : "contents", r.s("id"));
                return verb(b, r, o, "favorite", !action.toLowerCase(Locale.ROOT).startsWith("un"));
            });
        }
        // The device's push token: answered with the registration it was sent (nothing is kept).
        b.on("POST", "v1/identity/devices", r -> ok(obj("deviceToken", r.s("deviceToken"), "deviceType", r.s("deviceType"))));
        b.on("GET", "v1/identity/custom-fields", r -> raw(obj("customFields", Store.list(
                obj("id", 1, "mapping_key", "about", "label", "About me", "is_html", true, "is_displayable", true, "is_editable", true),
                obj("id", 2, "mapping_key", "department", "label", "Department", "is_html", false, "is_displayable", true, "is_editable", false)))));

        // ---- album media (IRestApiService): add an uploaded image (by its file) or video; the list ----
        b.on("POST", "v1/albums/{id}/media", r -> {
            JsonObject album = s.get("contents", r.v("id"));
            if (album == null) return notFound();
            String video = r.s("videoId");
            String doc = r.s("fileContentDocId");
            // A photo's picture is its file's content link (which the album grid and viewer load); a video's, its entry's thumbnail at the video service.
            String img = video != null ? b.baseUrl() + "p/1000/thumbnail/entry_id/" + video + "/width/550/height/480"
                    : doc != null ? b.baseUrl() + "services/data/v43.0/connect/files/" + doc + "/content" : null;
            JsonObject m = obj("id", "med-" + Store.rnd().substring(0, 8), "title", video == null ? r.s("fileDescription") : r.s("videoTitle"),
                    "fileId", doc, "thumbnailImg", img, "img", img, "isVideo", video != null, "videoId", video,
                    "videoProvider", r.s("videoProvider"), "authorId", r.user, "createdAt", Store.now());
            Store.arr(album, "listOfMediaFiles").add(m);
            album.addProperty(video == null ? "imageCount" : "videoCount", Store.num(album, video == null ? "imageCount" : "videoCount") + 1);
            return ok(m);
        });
        // The type-2 picker's save: files uploaded before (listOfMedia: fileId), each added to the album as a photo titled by its file, at the back end's full download address (as the viewer loads it).
        b.on("PUT", "v1/albums/{id}/media", r -> {
            JsonObject album = s.get("contents", r.v("id"));
            if (album == null || r.json == null || !r.json.isJsonObject()) return notFound();
            for (JsonElement e : Store.arr(r.json.getAsJsonObject(), "listOfMedia")) {
                JsonObject f = s.get("files", str(e.getAsJsonObject(), "fileId"));
                if (f == null) return notFound();
                String img = b.baseUrl() + "files/" + str(f, "id") + "/download";
                Store.arr(album, "listOfMediaFiles").add(obj("id", "med-" + Store.rnd().substring(0, 8), "title", str(f, "title"), "fileId", str(f, "id"),
                        "thumbnailImg", img, "img", img, "isVideo", false, "authorId", r.user, "createdAt", Store.now()));
                album.addProperty("imageCount", Store.num(album, "imageCount") + 1);
            }
            return ok(obj());
        });
        b.on("GET", "v1/albums/{id}/media", r -> {
            JsonObject album = s.get("contents", r.v("id"));
            if (album == null) return notFound();
            List<JsonObject> media = views(b, mediaOf(album), r.user);
            for (JsonObject m : media) { m.add("imgTHUMB720BY480URL", m.get("img")); m.add("imgTHUMB240BY180URL", m.get("thumbnailImg")); } // the names its grid and viewer read, as the contents view sends them
            JsonObject answer = page(media);
            answer.add("listOfMediaFiles", answer.get("listOfItems")); // the type-2 album screen reads them there
            return ok(answer);
        });
        // ---- a content's title and body in the language asked (IRestApiService, type 2), marked with it as the
        // translation service marks its texts; no target is refused ----
        b.on("GET", "v1/content/{id}/translation", r -> {
            JsonObject c = s.get("contents", r.v("id"));
            if (c == null) return notFound();
            String to = r.q("targetLangCode");
            if (to == null || to.isEmpty()) return BackendServer.error(400, "Invalid Value");
            return raw(obj("status", "success", "result", obj("title", "[" + to + "] " + str(c, "title"), "body", "[" + to + "] " + str(c, "body"))));
        });
        // ---- an event's attending people (IRestApiService): those whose RSVP is yes, a page at a time ----
        b.on("GET", "v1/events/{id}/attending", r -> {
            JsonObject event = s.get("contents", r.v("id"));
            if (event == null) return notFound();
            JsonObject rs = event.has("rsvp") && event.get("rsvp").isJsonObject() ? event.getAsJsonObject("rsvp") : obj();
            List<JsonObject> yes = s.where("people", p -> rs.has(str(p, "id")) && rs.get(str(p, "id")).getAsString().toLowerCase(Locale.ROOT).startsWith("y"));
            return ok(paged(views(b, yes, r.user), r.q("nextPageToken"), r.q("size")));
        });
        // ---- an event's organisers (IRestApiService): eventId in the query, a page at a time ----
        b.on("POST", "v1/events/organizers", r -> {
            JsonObject event = s.get("contents", r.q("eventId"));
            if (event == null) return notFound();
            List<JsonObject> organizers = new ArrayList<>();
            for (JsonElement o : Store.arr(event, "listOfOrganizers")) organizers.add(s.get("people", str(o.getAsJsonObject(), "id")));
            return ok(paged(views(b, organizers, r.user), r.q("nextPageToken"), r.q("size")));
        });

        // ---- the translation service (its own base URL, no token): the text it got, marked with
        // the target language, as its only translation (nothing is translated); no target is refused ----
        b.open("GET", "language/translate/v2", r -> r.q("target") == null || r.q("target").isEmpty()
                ? BackendServer.error(400, "Invalid Value")
                : raw(obj("data", obj("translations", Store.list(obj("translatedText", "[" + r.q("target") + "] " + r.q("q")))))));

        // The service's language detection of q: the language a stand-in translation marks, else that
        // of the stored content whose title or body q is, else the org's.
        b.open("POST", "language/translate/v2/detect", r -> {
            String q = r.q("q") == null ? "" : r.q("q");
            java.util.regex.Matcher marked = java.util.regex.Pattern.compile("^\\[([a-zA-Z-]+)\\] ").matcher(q);
            String language = marked.find() ? marked.group(1) : s.where("contents", c -> q.equals(str(c, "title")) || q.equals(str(c, "body")))
                    .stream().map(c -> str(c, "language")).filter(java.util.Objects::nonNull).findFirst().orElse(str(s.get("config", "org"), "language"));
            return raw(obj("data", obj("detections", Store.list(Store.list(obj("language", language, "confidence", 1, "isReliable", true))))));
        });

        // ---- IRestExternalApiService: file download by URL ----
        // A file's content by id, at its download link or as the app builds its link on the instance
        // URL (images). The app's image loads send no token (its token goes only to Salesforce hosts,
        // which the stand-in isn't), so none is asked.
        b.open("GET", "files/{id}/download", r -> fileContent(b, r));
        b.open("GET", "services/data/v43.0/connect/files/{id}/content", r -> fileContent(b, r));
        // The type-1 profile's cover: the picture stored as a new content version, answered as the stored file itself.
        b.on("POST", "services/data/v43.0/sobjects/ContentVersion", r -> {
            Res stored = upload(b, r);
            return stored.code != 200 ? stored : raw(stored.json.getAsJsonObject().get("result"));
        });
        // The type-1 user's photo (part "fileUpload"): the picture stored as a file, whose content link the person keeps as
        // their photo (profileImageUrl, smallPhotoUrl), answered as the photo.
        b.on("POST", "services/data/v43.0/chatter/users/{id}/photo", r -> {
            JsonObject p = s.get("people", r.v("id"));
            if (p == null) return notFound();
            Res stored = upload(b, r);
            if (stored.code != 200) return stored;
            String url = b.baseUrl() + "services/data/v43.0/connect/files/" + str(stored.json.getAsJsonObject().getAsJsonObject("result"), "id") + "/content";
            p.addProperty("profileImageUrl", url);
            p.addProperty("smallPhotoUrl", url);
            p.addProperty("profileImageUrlOriginal", url); // one photo, whichever type set it
            changed(b, "people", p);
            return raw(obj("smallPhotoUrl", url, "largePhotoUrl", url, "fullEmailPhotoUrl", url));
        });

        // ---- Q&A (IRestAwsEnvService) ----
        b.on("GET", "qna/v1/question/search/suggestion", r -> ok(page(search(b, "questions", r.q("term"), x -> true, r.user))));
        // The global list ("gl") is of every site: it sends an empty siteId.
        b.on("POST", "qna/v1/question/search/listing", r -> ok(page(search(b, "questions", r.s("term", "searchTerm"),
                by("gl".equals(r.s("listType")) ? null : r.s("siteId"), "siteId").and(mine(b, r.s("filter"), r.user)), r.user))));
        b.on("POST", "qna/v1/question/content-feed/listing", r -> ok(page(search(b, "questions", null, by(r.s("contentId"), "contentId"), r.user))));
        b.on("POST", "qna/v1/question/new", r -> {
            // The body comes as a message document, as an answer's does; it is kept as the HTML it reads back.
            String body = r.s("body");
            if (body != null && body.startsWith("{")) body = textOf(body);
            JsonObject q = s.put("questions", obj("title", r.s("title"), "body", body, "siteId", r.s("siteId"),
                    "contentId", r.s("contentId"), "author", Seed.brief(s, r.user), "createdAt", Store.now(), "viewCount", 0,
                    "isDeleted", false, "listOfFiles", filesOf(s, r)));
            q.addProperty("questionId", str(q, "id"));
            return ok(view(b, q, r.user));
        });
        b.on("GET", "qna/v1/question/{id}/view", r -> {
            JsonObject q = s.get("questions", r.v("id"));
            if (q == null) return notFound();
            q.addProperty("viewCount", Store.num(q, "viewCount") + 1);
            JsonObject v = view(b, q, r.user);
            v.addProperty("questionId", r.v("id"));
            v.add("question", view(b, q, r.user));
            v.add("listOfAnswers", arr(answers(b, r.v("id"), r.user)));
            return ok(v);
        });
        b.on("POST", "qna/v1/answer/search/listing", r -> ok(paged(answers(b, r.s("questionId", "id"), r.user), r.s("nextPageToken"), r.s("size"))));
        b.on("GET", "qna/v1/answer/{id}/view", r -> one(b, "answers", r.v("id"), r.user, true));
        b.on("POST", "qna/v1/answer/new", r -> {
            String qid = r.s("questionId");
            if (s.get("questions", qid) == null) return BackendServer.error(400, "Unknown question " + qid);
            // The app sends the answer as a message document; it is kept as the HTML it reads back.
            String body = r.s("body");
            if (body != null && body.startsWith("{")) body = textOf(body);
            JsonObject a = s.put("answers", obj("questionId", qid, "body", body, "author", Seed.brief(s, r.user),
                    "createdAt", Store.now(), "upvoters", Store.list(), "downvoters", Store.list(), "isApproved", false,
                    "listOfFiles", filesOf(s, r)));
            return ok(view(b, a, r.user));
        });
        // An answer's edit: its new text (a message document, as for a new answer).
        b.on("PUT", "qna/v1/answer/{id}/edit", r -> {
            JsonObject a = s.get("answers", r.v("id"));
            if (a == null) return notFound();
            String body = r.s("body");
            a.addProperty("body", body != null && body.startsWith("{") ? textOf(body) : body);
            return ok(view(b, a, r.user));
        });
        b.on("DELETE", "qna/v1/{type}/{id}/{action}", r -> {
            String coll = r.v("type").startsWith("q") ? "questions" : "answers";
            return s.remove(coll, r.v("id")) ? ok(new com.google.gson.JsonPrimitive("deleted")) : notFound();
        });
        b.on("POST", "qna/v1/answer/{id}/{vote}", r -> {
            JsonObject a = s.get("answers", r.v("id"));
            if (a == null) return notFound();
            String v = r.v("vote").toLowerCase(Locale.ROOT);
            Store.remove(Store.arr(a, "upvoters"), r.user);
            Store.remove(Store.arr(a, "downvoters"), r.user);
            if (v.contains("up") && !v.contains("remove")) Store.arr(a, "upvoters").add(r.user);
            else if (v.contains("down") && !v.contains("remove")) Store.arr(a, "downvoters").add(r.user);
            return ok(new com.google.gson.JsonPrimitive(v));
        });

        // ---- recognition (IRestAwsEnvService, RecognitionService) ----
        // Company values go with awards ("ATTACH") when the org's awards carry them.
        b.on("GET", "recognition/tenant/{orgId}/config", r -> raw(obj("orgId", r.v("orgId"),
                "isCompanyValuesEnabled", true, "isExpertiseEnabled", true, "isRecognitionEnabled", true,
                "isNominationEnabled", true, "isDirectAwardEnabled", true, "companyValues", arr(s.all("values")),
                "companyValueMode", s.all("awards").stream().anyMatch(a -> a.has("companyValues") && a.getAsJsonArray("companyValues").size() > 0) ? "ATTACH" : null)));
        // People to recognise for a term, within the chosen departments and locations (by name), if any.
        b.on("GET", "recognition/search/users", r -> ok(arr(search(b, "people", r.q("q"),
                x -> (r.qs("departmentIds").isEmpty() || r.qs("departmentIds").contains(str(x, "department")))
                        && (r.qs("locationIds").isEmpty() || r.qs("locationIds").contains(str(x, "location"))), r.user))));
        b.on("GET", "recognition/relevantActivity", r -> ok(arr(limit(views(b, s.all("recognitions"), r.user), r.q("size")))));
        b.on("GET", "v1/recognition/awards", r -> ok(arr(s.all("awards"))));
        // The awards to give, under "results" as the award picker reads them.
        b.on("GET", "recognition/awards", r -> { JsonObject o = page(s.all("awards")); o.add("results", o.get("listOfItems")); return raw(o); });
        b.on("GET", "recognition/awards/{id}", r -> one(b, "awards", r.v("id"), r.user, false));
        b.on("GET", "recognition/hub/activity", r -> {
            List<String> types = r.qs("type");
            List<JsonObject> l = views(b, s.where("recognitions", x -> types.isEmpty() || types.contains(str(x, "type"))), r.user);
            // Also under "results", as the dashboard's recent winners read them.
            JsonObject o = page(skip(l, r.q("skip"), r.q("size")));
            o.add("results", o.get("listOfItems"));
            return raw(o);
        });
        b.on("GET", "recognition/recognitionsByIds", r -> raw(page(views(b,
                s.where("recognitions", x -> r.qs("ids").stream().anyMatch(i -> List.of(i.split(",")).contains(str(x, "id")))), r.user))));
        b.on("POST", "recognition/create", r -> raw(recognise(b, r, "peer")));
        b.on("POST", "recognition/recognition", r -> raw(recognise(b, r, "peer")));
        b.on("GET", "recognition/recognition/{id}", r -> one(b, "recognitions", r.v("id"), r.user, false));
        b.on("PUT", "recognition/recognition/{id}/cheer", r -> toggle(b, "recognitions", r.v("id"), "cheers", r.user, true, false));
        b.on("DELETE", "recognition/recognition/{id}/cheer", r -> toggle(b, "recognitions", r.v("id"), "cheers", r.user, false, false));
        b.on("GET", "recognition/recognition/{id}/comments", r -> raw(page(skip(views(b,
                s.where("awardcomments", by(r.v("id"), "recognitionId")), r.user), r.q("skip"), r.q("size")))));
        b.on("PUT", "recognition/recognition/{id}/comment", r -> {
            JsonObject rec = s.get("recognitions", r.v("id"));
            if (rec == null) return notFound();
            // The app sends the comment as a message document; it is kept as the HTML it reads back.
            String m = r.s("message", "body", "text");
            if (m != null && m.startsWith("{")) m = textOf(m);
            s.put("awardcomments", obj("recognitionId", r.v("id"), "message", m,
                    "author", Seed.brief(s, r.user), "createdAt", Store.now(), "likes", Store.list()));
            return raw(obj("status", "success"));
        });
        b.on("PUT", "recognition/recognition/{id}/comment/{cid}/like", r -> toggle(b, "awardcomments", r.v("cid"), "likes", r.user, true, false));
        b.on("DELETE", "recognition/recognition/{id}/comment/{cid}/like", r -> toggle(b, "awardcomments", r.v("cid"), "likes", r.user, false, false));
        // Before "recognition/dorlaZa/{u}", which would take "search" for a user id.
        b.on("GET", "recognition/dorlaZa/search", r -> raw(page(search(b, "values", r.q("q"), x -> true, r.user))));
        b.on("GET", "recognition/users/{u}/awards", r -> raw(page(views(b, s.where("recognitions", received(r.v("u"))), r.user))));
        // A profile's awards (or its company values), each with the ids of the recognitions behind it.
        b.on("GET", "recognition/v2/users/{u}/awards", r -> raw(page(groups(b, s.all("awards"), "awardId", r.v("u"), r.q("companyValueId")))));
        // The type-2 profile's awards block: each award the person received, with its count and the feed posts of its recognitions.
        b.on("GET", "v1/recognition/users/{u}/awards", r -> {
            List<JsonObject> got = groups(b, s.all("awards"), "awardId", r.v("u"), null);
            for (JsonObject g : got) {
                JsonArray posts = new JsonArray();
                for (JsonElement id : Store.arr(g, "postIds")) { String p = str(s.get("recognitions", id.getAsString()), "feedPostId"); if (p != null) posts.add(p); }
                g.add("postIds", posts);
            }
            return ok(page(got));
        });
        b.on("GET", "recognition/dorlaZa/{u}", r -> raw(page(groups(b, s.all("values"), "companyValues", r.v("u"), null))));
        // A person's awards grouped: each award and each company value they were recognised with, with its count.
        b.on("GET", "recognition/users/{u}/awardsByGroup", r -> {
            List<JsonObject> values = groups(b, s.all("values"), "companyValues", r.v("u"), null);
            values.forEach(v -> v.addProperty("companyValueId", str(v, "id")));
            return raw(obj("awards", arr(groups(b, s.all("awards"), "awardId", r.v("u"), null)),
                    "recurringAwards", arr(new ArrayList<>()), "companyValues", arr(values)));
        });
        // The colleagues to recognise, under "results" as the hub's teammates section reads them.
        b.on("GET", "recognition/users/{u}/colleagues", r -> { JsonObject o = page(views(b,
                s.where("people", x -> !r.v("u").equals(str(x, "id"))), r.user)); o.add("results", o.get("listOfItems")); return raw(o); });
        b.on("GET", "recognition/feedpost/{fid}", r -> {
            List<JsonObject> l = s.where("recognitions", by(r.v("fid"), "feedPostId"));
            return l.isEmpty() ? notFound() : raw(view(b, l.get(0), r.user));
        });
        b.on("POST", "recognition/nominationInstance/{id}/nominate", r -> nominate(b, r, r.v("id")));
        // A nomination instance's award given to the winners chosen among its nominees; the instance is then done.
        b.on("POST", "recognition/v2/recognition/nomination", r -> {
            JsonObject n = s.get("nominationinstances", r.s("nominationInstanceId"));
            if (n == null) return notFound();
            JsonObject given = recognise(b, r, "nomination", str(n, "awardId"));
            n.addProperty("status", "COMPLETED");
            return raw(given);
        });
        b.on("GET", "recognition/nominationInstance/{id}/feedPost", r -> one(b, "nominationinstances", r.v("id"), r.user, false));
        // The instance's nominees, each with the number of nominations (votes) they have.
        b.on("GET", "recognition/nominationInstance/{id}/nominations", r -> {
            Map<String, JsonObject> nominees = new java.util.LinkedHashMap<>();
            List<JsonObject> all = s.where("nominations", by(r.v("id"), "nominationInstanceId"));
            for (JsonObject n : all) {
                JsonObject p = nominees.computeIfAbsent(str(n.getAsJsonObject("nominee"), "id"), k -> n.getAsJsonObject("nominee").deepCopy());
                p.addProperty("totalVotes", (p.has("totalVotes") ? p.get("totalVotes").getAsInt() : 0) + 1);
            }
            return raw(obj("nominees", arr(new ArrayList<>(nominees.values())), "totalVotes", all.size(), "nextPageToken", null));
        });
        // A nominee's voters: the nominator of each of their nominations, with its message.
        b.on("GET", "recognition/nominationInstance/{id}/nominations/{u}", r -> {
            List<JsonObject> voters = new ArrayList<>();
            for (JsonObject n : s.where("nominations", by(r.v("id"), "nominationInstanceId")
                    .and(x -> r.v("u").equals(str(x.getAsJsonObject("nominee"), "id"))))) {
                JsonObject v = n.getAsJsonObject("nominator").deepCopy();
                v.addProperty("nominationId", str(n, "id"));
                v.add("message", n.get("message"));
                v.add("personalMessage", n.get("personalMessage"));
                voters.add(v);
            }
            return raw(page(voters));
        });
        b.on("PUT", "recognition/nomination/{id}/personalize", r -> {
            JsonObject n = s.get("nominations", r.v("id"));
            if (n == null) return notFound();
            n.addProperty("personalMessage", r.s("message", "personalMessage"));
            return raw(obj());
        });
        b.on("GET", "recognition/directAwardInstance/{id}", r -> one(b, "directawardinstances", r.v("id"), r.user, false));
        b.on("POST", "recognition/directAwardInstance/{id}", r -> {
            JsonObject d = s.get("directawardinstances", r.v("id"));
            if (d == null) return notFound();
            recognise(b, r, "direct", str(d, "awardId"));
            d.addProperty("status", "COMPLETED");
            return raw(obj());
        });
        b.on("GET", "recognition/v2/hub/actions", r -> raw(obj("nominations", arr(s.all("nominationinstances")),
                "delegates", arr(s.all("directawardinstances")), "total", s.all("nominationinstances").size() + s.all("directawardinstances").size())));
        b.on("GET", "recognition/user/getNominations", r -> raw(arr(s.all("nominationinstances"))));
        b.on("POST", "recognition/{type}/{id}/skip", r -> {
            JsonObject o = s.find(r.v("id"), "nominationinstances", "directawardinstances");
            if (o == null) return notFound();
            Store.arr(o, "skippedBy").add(r.user);
            return raw(obj());
        });
        // The home: its fixed sections (carousel and content lists, dates as the content rows parse them) and its tiles.
        b.on("GET", "v1/home/sections", r -> {
            String site = r.q("siteId");
            List<JsonObject> contents = views(b, s.where("contents", by(site, "siteId")), r.user);
            contents.forEach(Routes::dataServerDates);
            JsonArray events = new JsonArray(), pages = new JsonArray(), mustRead = new JsonArray(), carousel = new JsonArray();
            for (JsonObject c : contents) {
                if ("event".equalsIgnoreCase(str(c, "type"))) events.add(c); else pages.add(c);
                if (Store.flag(c, "isMustRead")) mustRead.add(c);
                if (carousel.size() < 3) carousel.add(obj("itemType", "content", "item", c));
            }
            return ok(obj("carouselData", obj("layout", "Standard", "listOfItems", carousel),
                    "mustReadContentList", mustRead, "onBoardingContentList", new JsonArray(),
                    "recommendedContentList", pages, "popularContentList", pages,
                    "latestContentList", pages, "upcommingEventList", events));
        });
        // The home's tiles, or those of a site's home (siteId); a site's about tile carries the site's about as it stands.
        b.on("GET", "v1/home/tiles", r -> {
            List<JsonObject> tiles = new ArrayList<>();
            for (JsonObject t : s.where("tiles", x -> java.util.Objects.equals(r.q("siteId"), str(x, "siteId")))) {
                JsonObject tile = t.deepCopy(), site = s.get("sites", str(t, "siteId"));
                if ("site_about".equals(str(t, "type")) && site != null) {
                    tile.add("siteAboutData", obj("title", str(t, "title"), "description", str(site, "about")));
                }
                tiles.add(0, tile);
            }
            return ok(arr(tiles));
        });
        b.on("GET", "v1/identity/expertises", r -> ok(page(search(b, "expertise", r.q("term"), x -> true, r.user))));
        // The type-2 people directory's filter values (department, location, title), under status "200".
        b.on("GET", "v1/identity/people/{id}/endorsements", r -> {
            JsonObject p = s.get("people", r.v("id"));
            return p == null ? notFound() : ok(page(endorsements(s, p, r.user)));
        });
        // The type-2 person's cover and photo: the picture stored as a file, whose download link the person keeps (a photo also as
        // the type-1 photo: one photo, whichever type set it).
        b.on("POST", "v1/identity/people/{id}/cover", r -> keptPicture(b, r, "coverImageUrlOriginal"));
        b.on("POST", "v1/identity/people/{id}/photo", r -> keptPicture(b, r, "profileImageUrlOriginal", "profileImageUrl", "smallPhotoUrl"));
        // The type-2 org chart around the person the body names.
        b.on("POST", "v1/identity/people/org-chart", r -> orgChart(b, r, r.s("peopleId")));
        b.on("GET", "v1/identity/people/filters/{field}", r -> coded(ok(page(filterValues(s, r.v("field"), r.q("term"))))));
        // The type-2 people directory: a page of the people matching the term and the chosen filters, under status "200".
        b.on("POST", "v1/identity/people", r -> coded(ok(paged(search(b, "people", r.s("term"), filters(r.data(), "people"), r.user),
                r.s("nextPageToken"), r.s("size")))));

        // Content moderation of a text about to be posted ("textBody"): toxic when it holds a moderation term.
        b.on("POST", "v1/content/moderation", r -> {
            String text = String.valueOf(r.s("textBody", "text")).toLowerCase(Locale.ROOT);
            JsonArray reasons = new JsonArray();
            for (JsonObject m : s.where("moderationterms", x -> text.matches("(?s).*\\b" + java.util.regex.Pattern.quote(str(x, "term")) + "\\b.*"))) {
                if (!reasons.contains(m.get("category"))) reasons.add(m.get("category"));
            }
            return ok(obj("isToxic", reasons.size() > 0, "reasons", reasons));
        });

        // ---- surveys, awareness, sentiment, enterprise-search token ----
        b.on("GET", "v1/my-surveys", r -> raw(obj("surveys", arr(views(b, s.where("surveys",
                x -> !Store.contains(Store.arr(x, "dismissedBy"), r.user) && !Store.contains(Store.arr(x, "submittedBy"), r.user)), r.user)))));
        b.on("POST", "v1/my-surveys/dismiss", r -> {
            JsonObject sv = s.get("surveys", r.s("surveyInstanceId", "surveyId", "id"));
            if (sv != null) Store.arr(sv, "dismissedBy").add(r.user);
            return raw(obj("surveys", arr(views(b, s.where("surveys", x -> !Store.contains(Store.arr(x, "dismissedBy"), r.user)), r.user))));
        });
        // A survey's errors carry the code the survey screens read: 404 not found, 1008 already answered.
        b.on("GET", "v1/surveys/participation/{id}", r -> {
            if (s.get("surveys", r.v("id")) == null) return new Res(404, obj("errorCode", 404, "msg", "Survey not found"));
            List<JsonObject> mine = s.where("surveyanswers", by(r.v("id"), "surveyInstanceId").and(by(r.user, "userId")));
            if (!mine.isEmpty()) {
                // The answer's day as the survey screens parse it (with milliseconds).
                JsonObject at = obj("respondedAt", str(mine.get(0), "submittedAt"));
                dates(at, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "respondedAt");
                return new Res(400, obj("errorCode", 1008, "msg", at.toString()));
            }
            return one(b, "surveys", r.v("id"), r.user, false);
        });
        b.on("POST", "v1/surveys/participation/{id}", r -> {
            JsonObject sv = s.get("surveys", r.v("id"));
            if (sv == null) return notFound();
            // A required question must be answered: a picked option, a choice or a comment.
            for (JsonElement q : Store.arr(sv, "questions")) {
                String qid = str(q.getAsJsonObject(), "id");
                if (Store.flag(q.getAsJsonObject(), "isRequired") && !answered(r.json, qid)) {
                    return BackendServer.error(400, "Question " + qid + " is required");
                }
            }
            s.put("surveyanswers", obj("surveyInstanceId", r.v("id"), "userId", r.user, "answers", r.json, "submittedAt", Store.now()));
            Store.arr(sv, "submittedBy").add(r.user);
            return raw(obj("status", "success", "surveyInstanceId", r.v("id"), "message", "Thank you for your response"));
        });
        // Its question also as the type-1 check reads it: questions with their options, the right one marked.
        b.on("GET", "v1/awareness/{id}/configuration", r -> raw(obj("contentId", r.v("id"), "isEnabled", true,
                "question", "I have read and understood this content", "options", Store.list("Yes", "No"),
                "questions", Store.list(obj("id", "awq-1", "question", "I have read and understood this content", "options", Store.list(
                        obj("id", "awo-1", "option", "Yes", "correct", true), obj("id", "awo-2", "option", "No", "correct", false)))))));
        b.on("GET", "v1/awareness/{id}/participation", r -> {
            JsonObject p = s.get("awareness", r.v("id") + ":" + r.user);
            return raw(p != null ? p : obj("contentId", r.v("id"), "hasParticipated", false));
        });
        b.on("POST", "v1/awareness/{id}/participation", r -> raw(s.put("awareness", obj("id", r.v("id") + ":" + r.user,
                "contentId", r.v("id"), "userId", r.user, "hasParticipated", true, "response", r.json, "createdAt", Store.now()))));
        b.on("GET", "v1/sentiment/{id}/configuration", r -> raw(obj("contentId", r.v("id"), "isEnabled", true,
                "options", Store.list("positive", "neutral", "negative"))));
        b.on("GET", "v1/sentiment/{id}", r -> {
            JsonObject p = s.get("sentiment", r.v("id") + ":" + r.user);
            // The reader's stored rating (with its ratedAt) or none yet; the check is on where the org has sentiment.
            JsonObject a = p != null ? p.deepCopy() : obj("contentId", r.v("id"), "sentiment", null);
            a.add("isEnabled", s.get("config", "org").get("isSentimentEnabled"));
            return raw(a);
        });
        b.on("POST", "v1/sentiment/{id}", r -> {
            JsonObject o = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().deepCopy() : obj();
            o.addProperty("id", r.v("id") + ":" + r.user);
            o.addProperty("contentId", r.v("id"));
            o.addProperty("ratedAt", Store.now());
            return raw(s.put("sentiment", o));
        });
        // The enterprise search's token, issued to the user for the org's search.
        b.on("POST", "v1/search/garlanix/token", r -> ok(obj("body", obj("token", "st-" + Store.rnd(), "expiresIn", 3600,
                "organizationId", str(s.get("config", "org"), "orgId"), "email", r.s("email")))));

        // ---- a few explicit REST reads the jobs need, beyond the generic scheme ----
        b.on("GET", "v1/search", r -> search(b, r));
        b.on("POST", "v1/notifications/read-all", r -> readAll(b, r));
        // The type-2 network-account connection (social campaigns): as the data server's connectApp and saveAppToken.
        b.on("GET", "v1/social/connect", r -> socialConnect(b, r));
        b.on("POST", "v1/social/tokens", r -> socialToken(b, r));
        // The network's redirect back to the back end (type 2), in the app's web view: no bearer, the state names the request.
        b.open("GET", "v1/account/oauth/callback/mobile/{app}", r -> socialCallback(b, r));
        // The live-update socket (Sockets): a URL that opens it for the signed-in user.
        b.on("GET", "v1/ws/endpoint", r -> ok(obj("url", b.sockets.url(r.user))));

        // ---- the parts' own v1 calls that the generic scheme can't read ----
        b.on("POST", "v1/app-config/version", r -> ok(s.put("appversions", obj("id", r.user, "version", r.json, "createdAt", Store.now()))));
        // Help & feedback: the message is kept and acknowledged.
        b.on("POST", "v1/feedback", r -> ok(s.put("feedback", obj("userId", r.user, "feedbackMsg", r.s("feedbackMsg"),
                "helpTopics", r.s("helpTopics"), "pageUrl", r.s("pageUrl"), "pageTitle", r.s("pageTitle"), "createdAt", Store.now()))));
        // The org's launchpad (type 2): the apps and the links it offers.
        b.on("GET", "v1/launchpad/apps", r -> ok(page(s.all("launchpadapps"))));
        b.on("GET", "v1/launchpad/links", r -> ok(page(s.all("launchpadlinks"))));
        // The pages of a site's page category (type 2).
        b.on("GET", "v1/sites/pages", r -> ok(page(search(b, "contents", null,
                by("page", "type").and(by(r.q("categoryId"), "categoryId")).and(by(r.q("siteId"), "siteId")), r.user))));
        // The page categories (of a site, with siteId), as its pages name them.
        b.on("GET", "v1/pages/categories", r -> {
            Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
            for (JsonObject p : search(b, "contents", null, by("page", "type").and(by(r.q("siteId"), "siteId")), r.user))
                if (str(p, "categoryId") != null) found.putIfAbsent(str(p, "categoryId"), obj("categoryId", str(p, "categoryId"), "name", str(p, "categoryName")));
            return ok(page(new ArrayList<>(found.values())));
        });
        // A site's content for the type-2 detail screens (page, event, blog post, album): an event's
        // dates as they parse them (with milliseconds).
        b.on("GET", "v1/sites/{siteId}/contents/{id}", r -> {
            JsonObject o = s.get("contents", r.v("id"));
            if (o == null) return notFound();
            JsonObject v = view(b, o, r.user);
            dates(v, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "startsAt", "endsAt");
            return ok(v);
        });
        // A like or unlike (body: id, type, action) of a content of the site.
        b.on("POST", "v1/sites/{siteId}/contents/like", r -> {
            JsonObject o = s.get("contents", r.s("id"));
            boolean mine = o != null && r.v("siteId").equals(str(o, "siteId"));
            return verb(b, r, mine ? o : null, "like", !"unlike".equalsIgnoreCase(r.s("action")));
        });
        // A moderation (body: action, rejectionComment) of a content of the site: a reject as the type-1
        // reject is answered, an approve publishes it as the type-1 approve does.
        b.on("POST", "v1/sites/{siteId}/contents/{id}/moderation", r -> {
            JsonObject o = s.get("contents", r.v("id"));
            if (o == null || !r.v("siteId").equals(str(o, "siteId"))) return notFound();
            if ("reject".equalsIgnoreCase(r.s("action"))) return verb(b, r, o, "reject", true);
            if (!"approve".equalsIgnoreCase(r.s("action"))) return BackendServer.error(400, "Unknown action " + r.s("action"));
            o.addProperty("status", "published");
            return ok(view(b, o, r.user));
        });
        b.on("POST", "v1/contents/{id}/must-read/confirm", r -> verb(b, r, s.get("contents", r.v("id")), "read", true));
        // A must-read's message (its id goes with the must-read push), as it was told when the content was made a must-read.
        b.on("GET", "v1/contents/{id}/must-read/messages/{messageId}", r -> {
            JsonObject c = s.get("contents", r.v("id"));
            if (c == null) return notFound();
            for (JsonElement m : Store.arr(c, "mustReadMessages")) if (r.v("messageId").equals(str(m.getAsJsonObject(), "id"))) return ok(m);
            return notFound();
        });
        b.on("POST", "v1/content/validation", r -> validation(b, r, "validatedOn"));
        b.on("POST", "v1/content/validation/dismiss", r -> validation(b, r, "validationDismissedOn"));
        b.on("POST", "v1/content/validation/unpublish", r -> validation(b, r, "unpublishedOn"));
        b.on("POST", "v1/favourite", r -> {
            String f = String.valueOf(r.s("isFavorite", "isFavourite", "favourite", "favorite", "action")).toLowerCase(Locale.ROOT);
            boolean on = !f.equals("false") && !f.startsWith("un") && !f.startsWith("remove");
            return verb(b, r, find(s, r.data()), "favorite", on);
        });
        // ---- video service: the session (ks) for the signed-in user, then its own API (answers errors as
        // HTTP 200 with a KalturaAPIException), which takes the ks instead of the bearer token ----
        b.on("GET", "v1/videos/upload-key", r -> {
            long expiry = System.currentTimeMillis() / 1000 + 86400;
            JsonObject session = s.put("videosessions", obj("id", "ks-" + Store.rnd(), "userId", r.user, "expiry", expiry));
            return raw(obj("status", "success", "message", null, "result", obj("accessToken", obj("ks", str(session, "id"),
                    "expiry", expiry, "partnerId", 1000), "partnerId", 1000, "subPartnerId", 100000, "uiconfId", 2000, "playerId", "player-1")));
        });
        b.open("POST", "api_v3/service/uploadtoken/action/add", r -> videoService(s, r, () -> s.put("videotokens", obj("id", "tok-" + Store.rnd(),
                "fileName", r.s("uploadToken:fileName"), "fileSize", r.s("uploadToken:fileSize"), "uploadedFileSize", 0, "status", 0))));
        b.open("POST", "api_v3/service/uploadtoken/action/upload", r -> videoService(s, r, () -> {
            JsonObject token = s.get("videotokens", r.s("uploadTokenId"));
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"fileData\"[^\\n]*\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([\\s\\S]*?)\\r?\\n--").matcher(r.body);
            if (token == null || !m.find()) return null;
            int from = r.s("resumeAt") == null ? Store.num(token, "uploadedFileSize") : Integer.parseInt(r.s("resumeAt"));
            Store.set(token, "uploadedFileSize", from + m.group(1).length());
            if ("1".equals(r.s("finalChunk"))) Store.set(token, "status", 2);
            return token;
        }));
        b.open("POST", "api_v3/service/media/action/add", r -> videoService(s, r, () -> {
            JsonObject entry = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().getAsJsonObject("entry") : null;
            return entry == null ? null : s.put("videoentries", obj("id", "0_" + Store.rnd().substring(0, 8), "name", str(entry, "name"), "status", 0));
        }));
        // The entry takes the uploaded file of its token and is then ready to play (status 2).
        b.open("POST", "api_v3/service/media/action/addContent", r -> videoService(s, r, () -> {
            JsonObject entry = s.get("videoentries", r.s("entryId"));
            JsonObject resource = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().getAsJsonObject("resource") : null;
            JsonObject token = s.get("videotokens", str(resource, "token"));
            if (entry == null || token == null || Store.num(token, "uploadedFileSize") == 0) return null;
            Store.set(entry, "size", Store.num(token, "uploadedFileSize"));
            Store.set(entry, "status", 2);
            return entry;
        }));
        b.on("POST", "v1/videos/status", r -> {
            JsonObject entry = s.get("videoentries", r.s("entryId"));
            return entry == null ? notFound() : raw(obj("id", str(entry, "id"), "status", Store.num(entry, "status")));
        });
        b.on("POST", "v1/videos/status/update", r -> {
            JsonObject entry = s.get("videoentries", r.s("entryId"));
            if (entry == null) return notFound();
            Store.set(entry, "reportedStatus", Store.num(r.data(), "status"));
            return raw(obj("status", "success"));
        });
        b.on("GET", "v1/videos/{id}", r -> one(b, "files", r.v("id"), r.user, true));
        b.on("GET", "v1/videos/{id}/favourite", r -> {
            JsonObject o = s.get("files", r.v("id"));
            return o == null ? notFound() : ok(obj("id", r.v("id"), "isFavorited", Store.contains(Store.arr(o, "favoritedBy"), r.user)));
        });
        b.on("POST", "v1/files/listing", r -> ok(page(search(b, "files", r.s("term", "searchTerm"),
                by(r.s("siteId"), "siteId").and(by(r.s("contentId"), "contentId")), r.user))));
        // A connected storage's files (a provider's) matching the term (the type-2 global search), page by page; none before the user connects
        // their account on it. Without a provider, the intranet's files.
        b.on("GET", "v1/files", r -> r.q("provider") == null ? rest(b, r, new String[] {"files"})
                : s.get("socialaccounts", r.user + ":" + r.q("provider")) == null ? BackendServer.error(400, "Account not connected")
                : ok(paged(search(b, "storagefiles", r.q("term"), by(r.q("provider"), "provider"), r.user), r.q("nextPageToken"), r.q("size"))));
        b.on("POST", "v1/identity/expertises/search", r -> ok(page(search(b, "expertise", r.s("term", "q"), x -> true, r.user))));
        b.on("GET", "v1/sites/{id}/status", r -> siteStatus(b, r, r.v("id")));
        b.on("GET", "v1/sites/status", r -> siteStatus(b, r, r.s("siteId", "chatterGroupId")));
        // A site's about: its followers, members and managers as people.
        b.on("GET", "v1/sites/{id}/about", r -> {
            JsonObject o = s.get("sites", r.v("id"));
            if (o == null) return notFound();
            JsonObject v = view(b, o, r.user);
            for (String k : new String[] {"followers", "members", "managers"}) {
                JsonArray ids = Store.arr(o, k);
                v.add(k.equals("managers") ? "managerList" : k, arr(views(b, s.where("people", x -> Store.contains(ids, str(x, "id"))), r.user)));
            }
            return ok(v);
        });
        // Its followers; with favorite=true, only those among the user's favourite people.
        b.on("GET", "v1/sites/{id}/followers", r -> {
            JsonObject o = s.get("sites", r.v("id"));
            if (o == null) return notFound();
            boolean fav = "true".equals(r.q("favorite"));
            return ok(arr(views(b, s.where("people", x -> Store.contains(Store.arr(o, "followers"), str(x, "id"))
                    && (!fav || Store.contains(Store.arr(x, "favoritedBy"), r.user))), r.user)));
        });
        b.on("POST", "v1/sites/leave", r -> verb(b, r, s.get("sites", r.s("siteId")), "leave", false));
        b.on("POST", "v1/files/upload", r -> upload(b, r));
        b.on("GET", "v1/feed/link-preview", r -> linkPreview(r.q("url")));
        b.on("POST", "v1/sites/{siteId}/membership/request", r -> {
            JsonObject o = s.get("sites", r.v("siteId"));
            if (o == null) return notFound();
            // An app manager or one of the site's managers joins at once ("Become a member"); others ask.
            if (Store.flag(s.get("people", r.user), "isAppManager") || Store.contains(Store.arr(o, "managers"), r.user)) {
                if (!Store.contains(Store.arr(o, "members"), r.user)) Store.arr(o, "members").add(r.user);
                return ok(obj("siteId", str(o, "id"), "userId", r.user, "status", "approved"));
            }
            return ok(s.put("membershiprequests", obj("siteId", str(o, "id"), "userId", r.user, "status", "pending", "createdAt", Store.now())));
        });
        // Feed posts by id (a profile award's recognition posts), in the order asked.
        b.on("POST", "v1/feed/listing", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : Store.arr(r.data(), "items")) { JsonObject p = s.get("feed", id.getAsString()); if (p != null) out.add(view(b, p, r.user)); }
            return ok(out);
        });
        b.on("POST", "v1/sites/membership/request", r -> {
            JsonObject o = s.get("sites", r.s("siteId", "chatterGroupId"));
            if (o == null) return notFound();
            return ok(s.put("membershiprequests", obj("siteId", str(o, "id"), "userId", r.user, "status", "pending", "createdAt", Store.now())));
        });
        // A request as its managers see it: the site (and their part in it) and who asked.
        b.on("GET", "v1/sites/membership/requests/{id}", r -> {
            JsonObject q = s.get("membershiprequests", r.v("id"));
            if (q == null) return notFound();
            JsonObject site = view(b, s.get("sites", str(q, "siteId")), r.user), v = view(b, q, r.user);
            v.addProperty("requestId", str(q, "id"));
            v.add("site", obj("siteId", str(site, "id"), "name", str(site, "name"),
                    "isOwner", r.user.equals(str(site.getAsJsonObject("owner"), "id")), "isManager", Store.flag(site, "isManager")));
            v.add("people", view(b, s.get("people", str(q, "userId")), r.user));
            return ok(v);
        });
        b.on("POST", "v1/sites/{siteId}/membership/requests/action", r -> {
            JsonObject q = s.get("membershiprequests", r.s("request_id", "requestId"));
            JsonObject o = s.get("sites", r.v("siteId"));
            if (q == null || o == null) return notFound();
            boolean yes = String.valueOf(r.s("action")).toLowerCase(Locale.ROOT).startsWith("approve");
            q.addProperty("status", yes ? "approved" : "rejected");
            if (yes && !Store.contains(Store.arr(o, "members"), str(q, "userId"))) Store.arr(o, "members").add(str(q, "userId"));
            return ok(q);
        });
    }

    /** The user's standing with a site: membership, a pending request, and the site's details when it is open to them. */
    static Res siteStatus(BackendServer b, Req r, String id) {
        Store s = b.store;
        JsonObject o = s.get("sites", id);
        if (o == null) return notFound();
        boolean member = Store.contains(Store.arr(o, "members"), r.user);
        boolean asked = s.where("membershiprequests", by(id, "siteId").and(by(r.user, "userId")).and(by("pending", "status"))).size() > 0;
        boolean open = member || !Store.flag(o, "isPrivate");
        return ok(obj("siteId", id, "name", str(o, "name"), "isMember", member, "isAccessRequested", asked,
                "isPrivate", Store.flag(o, "isPrivate"), "siteDetail", open ? view(b, o, r.user) : null));
    }

    /** The question filters of one user: asked by, answered by or voted on by them (else all). */
    static Predicate<JsonObject> mine(BackendServer b, String filter, String user) {
        String f = filter == null ? "" : filter;
        Predicate<JsonObject> answer = a -> f.equals("answeredByMe") ? user.equals(str(a.getAsJsonObject("author"), "id"))
                : Store.contains(Store.arr(a, "upvoters"), user) || Store.contains(Store.arr(a, "downvoters"), user);
        switch (f) {
            case "askedByMe": return q -> user.equals(str(q.getAsJsonObject("author"), "id"));
            case "answeredByMe": case "votedByMe": return q -> b.store.where("answers", by(str(q, "id"), "questionId")).stream().anyMatch(answer);
            default: return q -> true;
        }
    }

    /** Whether the submission (listOfSubmission) answers question qid. */
    static boolean answered(JsonElement submission, String qid) {
        if (submission == null || !submission.isJsonObject()) return false;
        for (JsonElement e : Store.arr(submission.getAsJsonObject(), "listOfSubmission")) {
            JsonObject a = e.getAsJsonObject();
            if (!qid.equals(str(a, "questionId"))) continue;
            if (Store.num(a, "selectedOption") > 0 || Store.arr(a, "selectedIds").size() > 0) return true;
            String c = str(a, "comment");
            if (c != null && !c.isBlank()) return true;
        }
        return false;
    }

    /** Stores the file of a multipart upload (its name, type, size and bytes) as a new file of the user. */
    static Res upload(BackendServer b, Req r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"[\\s\\S]*?Content-Type: *([^\\r\\n]*)").matcher(r.body);
        if (!m.find()) return BackendServer.error(400, "No file in the request");
        // Its type as the app's files give it: the name's extension in capitals (the part's own type kept as its mimeType).
        JsonObject f = b.store.put("files", obj("title", m.group(1), "name", m.group(1), "mimeType", m.group(2),
                "fileType", m.group(1).substring(m.group(1).lastIndexOf('.') + 1).toUpperCase(Locale.ROOT),
                "size", r.body.length(), "ownerId", r.user, "owner", Seed.brief(b.store, r.user), "createdAt", Store.now(), "isImage", m.group(2).startsWith("image/")));
        f.addProperty("fileId", str(f, "id"));
        f.addProperty("fileUrl", b.baseUrl() + "files/" + str(f, "id") + "/download");
        // The link as the posts' files read it (url), and a picture's thumbnail: the picture itself.
        f.addProperty("url", str(f, "fileUrl"));
        if (Store.flag(f, "isImage")) { f.addProperty("thumbnail", str(f, "fileUrl")); f.addProperty("thumbnailImg", str(f, "fileUrl")); } // thumbnailImg: as a site's Files tab reads it
        // The part's bytes: after its headers, up to the next boundary line (the body's first line).
        String bytes = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int from = bytes.indexOf("\r\n\r\n", bytes.indexOf("filename=\"")) + 4;
        int to = bytes.indexOf("\r\n" + bytes.substring(0, bytes.indexOf("\r\n")), from);
        b.blobs.put(str(f, "id"), java.util.Arrays.copyOfRange(r.raw, from, to < 0 ? r.raw.length : to));
        return ok(view(b, f, r.user));
    }

    /** The picture of a multipart upload, kept as person r.v("id")'s [fields] (its download link); answered as the person. */
    static Res keptPicture(BackendServer b, Req r, String... fields) {
        JsonObject p = b.store.get("people", r.v("id"));
        if (p == null) return notFound();
        Res stored = upload(b, r);
        if (stored.code != 200) return stored;
        for (String field : fields) p.add(field, stored.json.getAsJsonObject().getAsJsonObject("result").get("fileUrl"));
        changed(b, "people", p);
        return ok(view(b, p, r.user));
    }

    /** A file's content: the bytes uploaded, with the type they were sent as; a seed file's stand-in text. */
    static Res fileContent(BackendServer b, Req r) {
        JsonObject f = b.store.get("files", r.v("id"));
        if (f == null) return notFound();
        byte[] kept = b.blobs.get(str(f, "id"));
        return kept != null ? Res.bytes(200, str(f, "mimeType"), kept)
                : Res.text(200, "application/octet-stream", "stand-in content of " + str(f, "title"));
    }

    /** Reads the page at url and answers its title, description and image (Open Graph tags first). */
    static Res linkPreview(String url) {
        String html;
        try {
            java.net.http.HttpRequest q = java.net.http.HttpRequest.newBuilder(java.net.URI.create(url)).timeout(java.time.Duration.ofSeconds(5)).build();
            html = java.net.http.HttpClient.newBuilder().followRedirects(java.net.http.HttpClient.Redirect.NORMAL).build()
                    .send(q, java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception | Error e) {
            return BackendServer.error(404, "No preview for " + url);
        }
        String site = tag(html, "og:site_name", null);
        return ok(obj("url", url, "title", tag(html, "og:title", "<title>([^<]*)</title>"),
                "description", tag(html, "og:description", null), "image", tag(html, "og:image", null),
                "provider_name", site != null ? site : java.net.URI.create(url).getHost()));
    }

    private static String tag(String html, String property, String fallback) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<meta[^>]+property=[\"']" + property + "[\"'][^>]+content=[\"']([^\"']*)").matcher(html);
        if (m.find()) return m.group(1);
        if (fallback == null) return null;
        m = java.util.regex.Pattern.compile(fallback, java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Marks the content that the form's data names as validated, dismissed or unpublished now. */
    static Res validation(BackendServer b, Req r, String field) {
        JsonObject o = b.store.get("contents", r.s("contentId", "id"));
        if (o == null) return notFound();
        o.addProperty(field, Store.now());
        if (field.equals("unpublishedOn")) {
            o.addProperty("isPublished", false);
            o.addProperty("status", "unpublished");
        } else o.addProperty("isValidationRequired", false);
        return ok(view(b, o, r.user));
    }

    /**
     * The events (of the site, if named) matching term that start from now on (filter "future") or
     * started before now (filter "past"), bucketed by start: within 7 days, within 31 days, later; each by start
     * (past ones newest first).
     */
    static Res calendar(BackendServer b, Req r, JsonObject d) {
        java.time.Instant now = java.time.Instant.now();
        String site = str(d, "siteId");
        boolean past = "past".equalsIgnoreCase(str(d, "filter"));
        List<JsonObject> week = new ArrayList<>(), month = new ArrayList<>(), later = new ArrayList<>();
        for (JsonObject e : search(b, "contents", str(d, "term"), by("event", "type")
                .and(x -> site == null || site.isEmpty() || site.equals(str(x, "siteId"))), r.user)) {
            if (str(e, "startsAt") == null) continue;
            java.time.Instant at = java.time.Instant.parse(str(e, "startsAt"));
            if (at.isBefore(now) != past) continue;
            long days = java.time.Duration.between(now, at).abs().toDays();
            (days < 7 ? week : days < 31 ? month : later).add(e);
        }
        java.util.Comparator<JsonObject> byStart = java.util.Comparator.comparing(e -> java.time.Instant.parse(str(e, "startsAt")));
        for (List<JsonObject> l : List.of(week, month, later)) l.sort(past ? byStart.reversed() : byStart);
        // A period's list comes a page at a time: size events from the token on, with the token after
        // them while more remain (0 at the end). Asked without a period, the three lists are paged as one.
        String from = str(d, "nextPageToken"), size = str(d, "size");
        if (str(d, "period") == null) {
            List<JsonObject> all = new ArrayList<>(week);
            all.addAll(month);
            all.addAll(later);
            java.util.Set<JsonObject> shown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            shown.addAll(skip(all, from, size));
            for (List<JsonObject> l : List.of(week, month, later)) l.removeIf(e -> !shown.contains(e));
            int next = after(all, from, size);
            return ok(obj("listOfThisWeekEvents", arr(week), "listOfThisMonthEvents", arr(month), "listOfLaterEvents", arr(later),
                    "nextPageTokenThisWeek", next, "nextPageTokenThisMonth", next, "nextPageTokenLater", next));
        }
        return ok(obj("listOfThisWeekEvents", arr(skip(week, from, size)), "listOfThisMonthEvents", arr(skip(month, from, size)),
                "listOfLaterEvents", arr(skip(later, from, size)), "nextPageTokenThisWeek", after(week, from, size),
                "nextPageTokenThisMonth", after(month, from, size), "nextPageTokenLater", after(later, from, size)));
    }

    /** The offset after the page of [l] from [from], [size] long, while more remain; else 0. */
    static int after(List<JsonObject> l, String from, String size) {
        int end = (from == null ? 0 : Integer.parseInt(from)) + (size == null ? l.size() : Integer.parseInt(size));
        return end < l.size() ? end : 0;
    }

    // ---- sign-in ------------------------------------------------------------------------------

    static Res token(BackendServer b, Req r) {
        String grant = r.s("grant_type");
        String user;
        if ("authorization_code".equals(grant)) user = b.codes.remove(String.valueOf(r.s("code")).replace("%3D", "="));
        else if ("refresh_token".equals(grant)) user = b.refresh.get(String.valueOf(r.s("refresh_token", "refreshToken")));
        else user = b.check(r.s("username", "email", "userName"), r.s("password"));
        if (user == null) return BackendServer.loginRefused();
        JsonObject t = b.issue(user);
        if ("refresh_token".equals(grant)) t.addProperty("refresh_token", r.s("refresh_token", "refreshToken"));
        t.addProperty("accessToken", str(t, "access_token"));
        t.addProperty("refreshToken", str(t, "refresh_token"));
        t.addProperty("instanceUrl", str(t, "instance_url"));
        if (r.path.contains("identity")) t.add("result", t.deepCopy());
        return raw(t);
    }

    static Res verifyDomain(BackendServer b, Req r) {
        // The org is found by the e-mail's domain (the app of one org may hand its own domain's address).
        String email = r.s("email");
        String domain = email == null ? "" : email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        boolean known = b.store.get("config", "org").getAsJsonArray("emailDomains").contains(new com.google.gson.JsonPrimitive(domain));
        if (!known) return BackendServer.error(404, "No organisation found for " + email);
        JsonObject signIn = obj("org_sf_oauth_url", b.baseUrl(), "client_id", "mobile-app", "client_secret", "mobile-app-secret", "redirect_url", b.baseUrl() + "services/oauth2/success",
                "login_using_mobile_browser", Store.flag(b.store.get("config", "org"), "loginUsingMobileBrowser") ? 1 : 0, "auto_fill_domain", 0);
        return ok(obj("orgId", Seed.ORG_ID, "orgName", "Example Org", "baseUrl", b.baseUrl(), "instanceUrl", b.baseUrl(),
                "loginUrl", b.baseUrl(), "restServicesBaseUrl", b.baseUrl(), "appType", "NATIVE",
                "orgInfo", sealed(signIn.toString(), domain + Seed.ORG_ID.substring(Seed.ORG_ID.length() - 6))));
    }

    /**
     * The org's sign-in settings as the type-2 log-in reads them: hex of 32 unread characters, the
     * IV and the AES-CBC text (blank-padded), keyed by the first 32 hex digits of SHA-256(keyBase).
     */
    static String sealed(String text, String keyBase) {
        try {
            String key = hex(java.security.MessageDigest.getInstance("SHA-256").digest(keyBase.getBytes(java.nio.charset.StandardCharsets.UTF_8))).substring(0, 32);
            byte[] iv = new byte[16];
            new java.security.SecureRandom().nextBytes(iv);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(iv));
            String padded = text + " ".repeat((16 - text.length() % 16) % 16);
            return "0".repeat(32) + hex(iv) + hex(c.doFinal(padded.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder h = new StringBuilder();
        for (byte x : bytes) h.append(String.format("%02x", x));
        return h.toString();
    }

    /**
     * The org's basic info for the signed-in user: who they are (sfUserId, peopleId, name), their
     * language (their own, else the org's locale key, such as "en_GB") and the org's switches, from
     * its config and the user's unread notifications.
     */
    static JsonObject orgInfo(BackendServer b, String user) {
        JsonObject c = b.store.get("config", "org"), me = b.store.get("people", user);
        long unread = b.store.where("notifications", n -> !Store.flag(n, "isRead")
                && (str(n, "forUser") == null || user.equals(str(n, "forUser")))).size();
        return obj("orgId", str(c, "orgId"), "orgName", str(c, "orgName"), "config", c, "sfUserId", user,
                "peopleId", str(me, "peopleId"), "userName", str(me, "name"), "userEmail", str(me, "email"),
                "primaryColor", str(c, "brandingColor"), "languageLocaleKey", str(me, "languageLocaleKey") != null ? str(me, "languageLocaleKey") : str(c, "locale"),
                "userTimezoneIso", str(c, "timezoneIso"), "userTimeZoneName", str(c, "timezoneName"),
                "notificationCount", unread, "isFeedEnabled", Store.flag(c, "isFeedEnabled"), "isAppManager", Store.flag(me, "isAppManager"),
                "isQuestionAnswerEnabled", Store.flag(c, "isQuestionAnswerEnabled"),
                "isRecognitionUserReady", Store.flag(c, "isRecognitionEnabled"),
                "recognitionMasterEnabled", Store.flag(c, "isRecognitionEnabled"),
                "isRecognitionMasterEnabled", Store.flag(c, "isRecognitionEnabled"),
                "addOns", c.get("addOns"),
                "isMaintenanceModeEnabled", Store.flag(c, "isMaintenanceModeEnabled"),
                "isMobileAppAdditionalSecurityEnabled", Store.flag(c, "isMobileAppAdditionalSecurityEnabled"),
                "isSegmentationInProgress", Store.flag(c, "isSegmentationInProgress"),
                "isSegmentsEnabled", Store.flag(c, "isSegmentsEnabled"), "segmentID", str(c, "segmentId"),
                "isFeedbackEnabled", Store.flag(c, "isFeedbackEnabled"), "isEmailProductResearch", false, "launchpadEnabled", Store.flag(c, "launchpadEnabled"),
                "allowFileUpload", Store.num(c, "maxFileSize") > 0 ? "all" : "none", "harnessAPIKey", str(c, "harnessAPIKey"));
    }

    /** A time stamp as the app sends it (epoch milliseconds) or as the store keeps it (ISO), in milliseconds; 0 if none. */
    static long millis(String t) {
        if (t == null || t.isBlank()) return 0;
        return t.chars().allMatch(Character::isDigit) ? Long.parseLong(t) : java.time.Instant.parse(t).toEpochMilli();
    }

    /** A link's kind (the type of the store's content it ends in, else the path part before its id), id and site. */
    static Res deepLink(Store s, Req r) {
        String url = String.valueOf(r.s("url", "link"));
        String[] p = url.replaceAll("^https?://[^/]+", "").replaceAll("^/+", "").split("[/?#]");
        String id = p.length > 1 ? p[p.length - 1] : null;
        JsonObject content = s.get("contents", id);
        return ok(obj("url", url, "type", content != null ? str(content, "type") : p.length > 1 ? p[p.length - 2] : p[0], "id", id,
                "siteId", p.length > 2 && "site".equals(p[0]) ? p[1] : null));
    }

    // ---- DataServer ---------------------------------------------------------------------------

    static Res dataServer(BackendServer b, Req r) {
        Store s = b.store;
        String target = String.valueOf(r.q("target")).toLowerCase(Locale.ROOT);
        String action = String.valueOf(r.s("action")).toLowerCase(Locale.ROOT);
        JsonObject d = r.data();
        // Under maintenance the org's data servers are down; its utility server (org info, app
        // configuration, polling: how the app finds maintenance over) still answers.
        if (Store.flag(s.get("config", "org"), "isMaintenanceModeEnabled") && !target.equals("mobileutilitydataserver")) {
            return BackendServer.error(503, "Service unavailable: under maintenance");
        }
        if (target.equals("notificationdataserver") && r.s("object") != null) {
            // The device's push token: kept on the user ("tokenupdate"), or taken off ("cleartoken").
            JsonObject me = s.get("people", r.user);
            if ("cleartoken".equalsIgnoreCase(r.s("object"))) me.remove("fcmToken");
            else me.addProperty("fcmToken", r.s("token"));
            return ok(obj("fcmToken", str(me, "fcmToken")));
        }
        switch (action) {
            case "getbasicorginfo": return ok(orgInfo(b, r.user));
            case "getvideofiledetail": { // videoId: the id, or the type-1 file screen's {"id": ...}
                String v = String.valueOf(str(d, "videoId"));
                return dataServerFile(b, v.startsWith("{") ? str(com.google.gson.JsonParser.parseString(v).getAsJsonObject(), "id") : v, r.user);
            }
            case "getappconfig": {
                // The app's configuration from the org's: flat (the splash reads it so) and under
                // listOfItems (the config poll), with the poll's time stamp.
                JsonObject c = s.get("config", "org").deepCopy();
                for (String on : List.of("isFeedOn", "isEventOn", "isPageOn", "isAlbumOn", "isFileOn", "isHomeCarouselEnabled", "isSiteCarouselEnabled")) {
                    c.addProperty(on, !on.equals("isFeedOn") || Store.flag(c, "isFeedEnabled"));
                }
                c.addProperty("primaryColor", str(c, "brandingColor"));
                // A full feed: posts on timelines and comments on contents (a "timeline" mode hides a content's comments).
                c.addProperty("feedMode", "full");
                c.addProperty("recognitionUserReady", Store.flag(c, "isRecognitionEnabled"));
                c.addProperty("recognitionMasterEnabled", Store.flag(c, "isRecognitionEnabled"));
                // The user's hire date and whether the org has onboarding contents (the drawer's Onboarding row).
                c.addProperty("hireDate", str(s.get("people", r.user), "hireDate"));
                c.addProperty("onboardingContentExist", !s.where("contents", x -> Store.flag(x, "isOnboarding")).isEmpty());
                JsonObject res = c.deepCopy();
                res.add("listOfItems", c);
                res.addProperty("requestTimeStamp", String.valueOf(System.currentTimeMillis()));
                return ok(res);
            }
            case "getpollingstatus": {
                // Whether the org's configuration or its people changed after the poll's time stamps (the configuration is new to an app without its stamp).
                String people = r.s("peoplePollTimeStamp"), config = r.s("appConfigPollTimeStamp");
                return ok(obj("requestTimeStamp", String.valueOf(System.currentTimeMillis()),
                        "hasAppConfigUpdated", config == null || millis(str(s.get("config", "org"), "modifiedAt")) > millis(config),
                        "hasPeopleUpdated", people != null && s.all("people").stream().anyMatch(p -> millis(str(p, "modifiedAt")) > millis(people))));
            }
            case "getlatest": if (target.equals("contentdataserver")) {
                // A page of the home's (no siteId) or a site's latest contents, newest first; a site's page names the site.
                String site = str(d, "siteId") == null || str(d, "siteId").isEmpty() ? null : str(d, "siteId");
                List<JsonObject> latest = new ArrayList<>(s.where("contents", by(site, "siteId")));
                latest.sort((x, y) -> String.valueOf(str(y, "publishAt")).compareTo(String.valueOf(str(x, "publishAt"))));
                JsonObject p = paged(views(b, latest, r.user), str(d, "nextPageToken"), str(d, "size"));
                p.getAsJsonArray("listOfItems").forEach(c -> dataServerDates(c.getAsJsonObject()));
                JsonObject res = obj("latest", p.get("listOfItems"), "nextPageTokenLatest", str(p, "nextPageToken") == null ? 0 : Integer.parseInt(str(p, "nextPageToken")));
                if (site != null) res.add("siteDetail", view(b, s.get("sites", site), r.user));
                return ok(res);
            }
                break;
            case "get": if (target.equals("carouseldataserver")) {
                // The home's carousel (no or an empty siteId, as the home sends): the contents the org placed on it; a
                // site's: its newest published contents. Dates as the carousel's rows parse them.
                String site = str(d, "siteId") == null || str(d, "siteId").isEmpty() ? null : str(d, "siteId");
                List<JsonObject> latest = new ArrayList<>(s.where("contents", by(site, "siteId")));
                latest.sort((x, y) -> String.valueOf(str(y, "publishAt")).compareTo(String.valueOf(str(x, "publishAt"))));
                if (site == null) latest.removeIf(c -> !Store.contains(Store.arr(s.get("config", "org"), "homeCarousel"), str(c, "id")));
                JsonArray items = new JsonArray();
                for (JsonObject c : views(b, latest.subList(0, Math.min(3, latest.size())), r.user)) {
                    dataServerDates(c);
                    items.add(obj("itemType", "content", "item", c));
                }
                return ok(obj("layout", "Standard", "listOfItems", items));
            }
                break;
            // The user's alerts: the org's, and those of the sites they are a member of, less those they dismissed.
            case "getalerts": return ok(page(s.where("alerts", x -> !Store.contains(Store.arr(x, "dismissedBy"), r.user)
                    && (!"site".equals(str(x, "recipient")) || Store.contains(Store.arr(s.get("sites", str(x.getAsJsonObject("site"), "id")), "members"), r.user)))));
            case "dismissalert": { // data: the alert's id
                JsonObject a = s.get("alerts", r.s("data"));
                if (a == null || !Store.flag(a, "isDismissible")) return notFound();
                Store.arr(a, "dismissedBy").add(r.user);
                return ok(obj("alertId", str(a, "id"), "isDismissed", true));
            }
            case "getjwttoken": return ok(obj("jwtToken", "jwt-" + Store.rnd(), "expiresIn", 3600));
            // The user's network accounts (social campaigns, SharePoint): how to connect one, its token kept, taken off.
            case "connectapp": return socialConnect(b, r);
            case "saveapptoken": return socialToken(b, r);
            case "disconnectapp":
                s.remove("socialaccounts", r.user + ":" + r.s("appName"));
                return ok(obj("appName", r.s("appName"), "isConnected", false));
            case "getbyids": {
                JsonElement ids = d.has("peopleIds") ? d.get("peopleIds") : d.has("ids") ? d.get("ids") : d.get("listOfIds");
                String all = ids == null ? "" : ids.toString();
                return ok(arr(views(b, s.where("people", x -> all.contains("\"" + str(x, "id") + "\"")), r.user)));
            }
            case "posttextpost": {
                // A content's comment (feedElementType "content") is a post on the content, in the content's site.
                JsonObject on = "content".equals(str(d, "feedElementType")) ? s.get("contents", str(d, "subjectId")) : null;
                String site = "news".equals(str(d, "feedElementType")) ? null : on != null ? str(on, "siteId") : str(d, "subjectId");
                JsonObject p = Seed.post(s, s.nextId("feed"), r.user, site, String.valueOf(str(d, "textBody")), 0);
                if (on != null) p.addProperty("contentId", str(on, "id"));
                p.addProperty("createdAt", Store.now());
                if (d.has("listOfAttachedFileId")) p.add("listOfFiles", files(s, d.get("listOfAttachedFileId")));
                // A site post's files are the site's files too (its Files tab lists them).
                if ("site".equals(str(d, "feedElementType")) && p.has("listOfFiles")) p.getAsJsonArray("listOfFiles").forEach(f -> f.getAsJsonObject().addProperty("siteId", site));
                if (d.has("poll")) p.add("poll", d.get("poll"));
                return ok(view(b, p, r.user));
            }
            case "share": if (target.equals("feeddataserver")) {
                // A content shared into the home feed: a new post of the user's, posted on the content.
                JsonObject c = s.get("contents", str(d, "contentId"));
                if (c == null) return notFound();
                JsonObject p = Seed.post(s, s.nextId("feed"), r.user, null, String.valueOf(str(d, "textToPost")), 0);
                p.addProperty("createdAt", Store.now());
                JsonObject site = s.get("sites", str(c, "siteId"));
                p.add("postedOn", obj("id", str(c, "id"), "title", str(c, "title"), "type", str(c, "type"), "url", str(d, "url"), "siteId", str(c, "siteId"),
                        "site", obj("id", str(site, "id"), "siteId", str(site, "id"), "name", str(site, "name"))));
                // The post links the content: its kind, title, author, site, dates and picture (the type-2 post screen's card).
                p.addProperty("postType", "link");
                p.add("link", obj("id", str(c, "id"), "type", str(c, "type"), "title", str(c, "title"), "url", str(d, "url") != null ? str(d, "url") : str(c, "url"),
                        "createdAt", str(c, "createdAt"), "startsAt", str(c, "startsAt"), "imgTHUMB720BY480URL", str(c, "imgUrl"), "authoredBy", c.get("authoredBy"), "site", c.get("site")));
                return ok(view(b, p, r.user));
            }
                break;
            case "postcomment": {
                String feedId = str(d, "feedElementId");
                if (b.store.get("feed", feedId) == null) return BackendServer.error(404, "Unknown feed element " + feedId);
                String id = s.nextId("replies");
                Seed.reply(s, id, feedId, r.user, String.valueOf(str(d, "textBody")));
                // A reply's attached file (one, by contentDocumentId) stays on it and lists with it.
                if (str(d, "contentDocumentId") != null) {
                    s.get("replies", id).addProperty("contentDocumentId", str(d, "contentDocumentId"));
                    s.get("replies", id).add("listOfFiles", files(s, Store.list(str(d, "contentDocumentId"))));
                }
                return ok(view(b, s.get("replies", id), r.user));
            }
            case "getfeed": {
                // One post (the type-1 post screen) as a page of one, with its latest replies.
                String feedId = str(d, "feedElementId");
                // The user's favourites feed: the posts they favourited.
                if (feedId == null && "favorites".equals(str(d, "filter"))) {
                    return ok(page(views(b, s.where("feed", x -> Store.contains(Store.arr(x, "favoritedBy"), r.user)), r.user)));
                }
                if (feedId == null) break;
                JsonObject post = s.get("feed", feedId);
                if (post == null) return BackendServer.error(404, "Unknown feed element " + feedId);
                return ok(page(List.of(view(b, post, r.user))));
            }
            case "getcomments": {
                // A post's replies (postID), oldest first, under listOfItems.
                String feedId = str(d, "postID") != null ? str(d, "postID") : str(d, "feedElementId");
                if (feedId == null) return notFound();
                List<JsonObject> rep = s.where("replies", by(feedId, "feedElementId"));
                String token = str(d, "nextPageToken");
                if (token == null || token.isEmpty()) return ok(page(views(b, rep, r.user)));
                // An earlier page: the token counts the replies before those shown; they come oldest first.
                java.util.Collections.reverse(rep);
                int end = Math.min(rep.size(), Integer.parseInt(token)), from = Math.max(0, end - (d.has("size") ? d.get("size").getAsInt() : 10));
                JsonObject earlier = page(views(b, rep.subList(from, end), r.user));
                if (from > 0) earlier.addProperty("nextPageToken", String.valueOf(from));
                return ok(earlier);
            }
            case "reportfeed": case "reportcomment": {
                JsonObject o = s.get(action.equals("reportfeed") ? "feed" : "replies", str(d, "feedElementId"));
                if (o == null) return notFound();
                o.addProperty("isReported", true);
                o.addProperty("reportReason", str(d, "reason"));
                return ok(obj("id", str(o, "id"), "isReported", true));
            }
            case "getmembers": {
                // A site's members, or its followers (data.type), as a page of people.
                JsonObject site = s.get("sites", str(d, "siteId"));
                if (site == null) return notFound();
                JsonArray ids = Store.arr(site, "followers".equalsIgnoreCase(str(d, "type")) ? "followers" : "members");
                return ok(page(views(b, s.where("people", x -> Store.contains(ids, str(x, "id"))), r.user)));
            }
            case "addpeople": case "setpeoplepermission": // the user becomes a member of the site
                return verb(b, r, s.get("sites", str(d, "siteId")), "join", true);
            case "getlinkpreview": return linkPreview(String.valueOf(str(d, "url")));
            case "searchdepartment": case "searchlocation":
                return ok(page(filterValues(s, action.endsWith("department") ? "department" : "location", str(d, "term"))));
            case "getfavorites": {
                // The user's favourites of the kind data.filter (people, content, site, file) or else the target names.
                String coll = collectionFor(String.valueOf(str(d, "filter")).toLowerCase(Locale.ROOT));
                if (coll == null) coll = collectionFor(target);
                // The favourite videos: the user's favourite files of a video type.
                boolean videos = target.toLowerCase(Locale.ROOT).contains("video");
                if (videos) coll = "files";
                List<JsonObject> found = search(b, coll == null ? "people" : coll, str(d, "term"),
                        x -> Store.contains(Store.arr(x, "favoritedBy"), r.user)
                                && (!videos || String.valueOf(str(x, "type")).matches("mp4|mov|webm|avi")), r.user);
                // Contents' dates with millis and offset, as the favourite contents' rows parse them.
                if ("contents".equals(coll)) found.forEach(Routes::dataServerDates);
                return ok(page(found));
            }
            case "addendorsement": case "removeendorsement": {
                // A person's (sfUserId) expertise (topicId or expertiseId) endorsed by the user, or no longer.
                JsonObject p = s.get("people", str(d, "sfUserId"));
                String exp = str(d, "topicId") != null ? str(d, "topicId") : str(d, "expertiseId");
                if (p == null || s.get("expertise", exp) == null) return notFound();
                if (!p.has("endorsedBy") || !p.get("endorsedBy").isJsonObject()) p.add("endorsedBy", obj());
                JsonArray by = Store.arr(p.getAsJsonObject("endorsedBy"), exp);
                Store.remove(by, r.user);
                if (action.startsWith("add")) by.add(r.user);
                return ok(obj("peopleId", str(p, "id"), "expertiseId", exp, "count", by.size(), "isEndorsed", action.startsWith("add")));
            }
            case "getendorsements": {
                // A person's expertise, each with how many endorsed it and whether the user did.
                String id = r.q("peopleId") != null ? r.q("peopleId") : str(d, "peopleId");
                JsonObject p = s.get("people", id);
                if (p == null) return BackendServer.error(404, "Unknown person " + id);
                return ok(BackendServer.arr(endorsements(s, p, r.user)));
            }
            case "setcoverimage": { // the person's cover: the content document of the picture uploaded
                JsonObject p = s.get("people", r.q("peopleId"));
                if (p == null) return notFound();
                p.add("coverImageFile", obj("id", str(d, "contentDocumentId")));
                changed(b, "people", p);
                return ok(view(b, p, r.user));
            }
            case "getorgchart": return orgChart(b, r, r.q("peopleId") != null ? r.q("peopleId") : str(d, "peopleId"));
            case "interact": {
                // A type-1 post's like, unlike, favorite or unfavorite, named by data.action.
                String verb = String.valueOf(str(d, "action")).toLowerCase(Locale.ROOT);
                JsonObject o = s.get("feed", str(d, "feedElementId"));
                if (o == null) return notFound();
                return verb(b, r, o, verb, !verb.startsWith("un"));
            }
            case "vote": case "pollvote": case "feedpollvote": return vote(b, r, str(d, "feedElementId"), str(d, "optionId"));
            case "rsvp": return rsvp(b, r, str(d, "contentId"), str(d, "rsvpResponse"), str(d, "note"));
            case "upload": return upload(b, r);
            case "markasread": case "markread": case "read": return verb(b, r, find(s, d), "read", true);
            case "markasmustread": { // a content made a must-read for its audience, with a message (kept, its id given back)
                JsonObject c = find(s, d);
                if (c == null) return notFound();
                JsonObject m = obj("id", s.nextId("mustreadmessages"), "message", str(d, "message"), "audience", str(d, "audience") == null ? "everyone" : str(d, "audience"),
                        "createdBy", Seed.brief(s, r.user), "createdAt", Store.now());
                Store.arr(c, "mustReadMessages").add(m);
                c.addProperty("isMustRead", true);
                c.add("mustReadDetails", m);
                return ok(obj("messageId", str(m, "id")));
            }
            case "markallread": case "markallasread": return readAll(b, r);
            case "search": if (target.contains("calendar")) return calendar(b, r, d);
                if (target.contains("site") && str(d, "categoryId") != null) { // the sites of a category
                    String cat = str(d, "categoryId");
                    return ok(paged(search(b, "sites", str(d, "term"), x -> cat.equals(str(x.getAsJsonObject("category"), "id")), r.user), str(d, "nextPageToken"), str(d, "size")));
                }
                if (target.contains("expertise")) return ok(page(search(b, "expertise", str(d, "term"), x -> true, r.user)));
                if (target.contains("global") || target.equals("null") || target.contains("search")) return search(b, r);
                break;
            default:
        }
        for (String verb : List.of("unlike", "like", "unfavorite", "removefavorite", "unfavoritepeople", "favoritepeople",
                "addfavorite", "favorite", "unbookmark", "bookmark", "unfollowuser", "unfollowsite", "unfollow", "followuser",
                "followsite", "follow", "request_membership", "leave", "join", "share", "setactive", "expire", "delete", "reject")) {
            if (action.equals(verb)) {
                JsonObject o = find(s, d);
                // An album's medium (mediaId) is kept in its album.
                if (o == null && str(d, "mediaId") != null) o = s.all("contents").stream().flatMap(c -> mediaOf(c).stream()).filter(m -> str(d, "mediaId").equals(str(m, "id"))).findFirst().orElse(null);
                if (o == null && verb.contains("people") || o == null && verb.endsWith("user")) o = s.get("people", str(d, "peopleId"));
                // The profile and the people sheets name the person by their Salesforce user id.
                if (o == null && verb.endsWith("user")) o = s.where("people", p -> str(d, "sfUserId") != null && str(d, "sfUserId").equals(str(p, "sfUserId"))).stream().findFirst().orElse(null);
                if (o == null) return BackendServer.error(404, "Nothing to " + verb);
                return verb(b, r, o, verb, !verb.startsWith("un") && !verb.startsWith("remove") && !verb.equals("leave"));
            }
        }
        String coll = collectionFor(target + " " + action);
        if (coll == null) return BackendServer.error(404, "No such target/action: " + target + "/" + action);
        String id = str(d, "id") != null ? str(d, "id") : str(d, idKey(coll));
        if (action.startsWith("create") || action.startsWith("add") || action.startsWith("save") || action.startsWith("post")) {
            return ok(view(b, create(b, coll, d, r.user), r.user));
        }
        if (action.startsWith("update") || action.startsWith("edit")) {
            JsonObject o = s.get(coll, id);
            if (o == null) return notFound();
            d.entrySet().forEach(e -> { if (!e.getKey().equals("id")) o.add(e.getKey(), e.getValue()); });
            changed(b, coll, o);
            return ok(view(b, o, r.user));
        }
        if (id != null && !action.contains("list") && !action.contains("search") && !action.contains("all")) {
            if (coll.equals("contents") && s.get(coll, id) != null) { JsonObject v = view(b, s.get(coll, id), r.user); dataServerDates(v); return ok(v); }
            return coll.equals("files") ? dataServerFile(b, id, r.user) : one(b, coll, id, r.user, true);
        }
        Predicate<JsonObject> f = filters(d, coll);
        // A file list's "owned_by_me" filter: the user's own files (seeded with an owner, uploaded with an ownerId).
        if (coll.equals("files") && "owned_by_me".equalsIgnoreCase(str(d, "filter"))) f = f.and(x -> r.user.equals(str(x, "ownerId"))
                || x.has("owner") && x.get("owner").isJsonObject() && r.user.equals(str(x.getAsJsonObject("owner"), "id")));
        // A favourites list (a site listing's "favorites" filter): what the user favourited.
        if ("favorites".equalsIgnoreCase(str(d, "filter"))) f = f.and(x -> Store.contains(Store.arr(x, "favoritedBy"), r.user));
        if (coll.equals("contents") && str(d, "siteId") != null) f = f.and(listed(r.user));
        List<JsonObject> found = search(b, coll, str(d, "term"), f, r.user);
        // The must reads' "unreadNewest": the user's unread contents first, then the read ones, each newest first.
        if ("unreadNewest".equals(str(d, "sortBy"))) found.sort(java.util.Comparator.comparing((JsonObject x) -> Store.flag(x, "hasRead"))
                .thenComparing(x -> String.valueOf(str(x, "publishAt")), java.util.Comparator.reverseOrder()));
        if (coll.equals("contents") || coll.equals("files")) found.forEach(Routes::dataServerDates);
        // Contents, people, posts and sites a page at a time from the token on (a profile's published contents, the type-1
        // people directory, feed and site lists page through them).
        if (coll.equals("contents") || coll.equals("people") || coll.equals("feed") || coll.equals("sites")) return ok(paged(found, str(d, "nextPageToken"), str(d, "size")));
        return ok(page(found));
    }

    static Res dataServerFile(BackendServer b, String id, String user) {
        JsonObject o = b.store.get("files", id);
        if (o == null) return notFound();
        JsonObject v = view(b, o, user);
        dataServerDates(v);
        v.addProperty("likedCount", Store.num(v, "likeCount")); // the count the file screen shows
        return ok(v);
    }

    /** A content's or file's dates (an event's start and end too) as the DataServer writes them: with millis and a numeric offset (…T09:00:00.000+0000). */
    static void dataServerDates(JsonObject o) { dates(o, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "publishAt", "modifiedAt", "createdAt", "startsAt", "endsAt"); }

    /** The stored dates (ISO, whole seconds, "Z") in the pattern that the screens showing [o] parse. */
    static void dates(JsonObject o, String pattern) { dates(o, pattern, "publishAt", "modifiedAt", "createdAt"); }

    static void dates(JsonObject o, String pattern, String... keys) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern(pattern).withZone(java.time.ZoneOffset.UTC);
        for (String k : keys) {
            if (str(o, k) != null && str(o, k).endsWith("Z")) o.addProperty(k, f.format(java.time.Instant.parse(str(o, k))));
        }
    }

    // ---- generic REST -------------------------------------------------------------------------

    static Res rest(BackendServer b, Req r, String[] seg) {
        Store s = b.store;
        String coll = ALIASES.get(seg[0].toLowerCase(Locale.ROOT));
        JsonObject d = r.data();
        if (coll.equals("search")) return search(b, r);
        if (coll.equals("config")) return seg.length == 1 && r.method.equals("GET") ? ok(s.get("config", "org")) : null;
        if (coll.equals("me")) return seg.length == 1 ? ok(view(b, s.get("people", r.user), r.user)) : null;
        String type = seg[0].toLowerCase(Locale.ROOT).matches("pages?|events?|albums?") ? seg[0].toLowerCase(Locale.ROOT).replaceAll("s$", "") : null;
        if (seg.length == 1) {
            switch (r.method) {
                case "GET": {
                    // A new-hires or celebrations tile's people (its tileId, no filter): the tile's own list.
                    JsonObject tile = coll.equals("people") && str(d, "filter") == null ? s.get("tiles", str(d, "tileId")) : null;
                    if (tile != null && "new_hires".equals(str(tile, "variant"))) d.addProperty("filter", "newHires");
                    if (tile != null && "celebrations".equals(str(tile, "variant"))) d.addProperty("filter", "celebrations");
                    // A links tile's links; a site categories tile's categories, those of the sites, as sites (siteId the category's id).
                    JsonObject home = s.get("tiles", str(d, "tileId"));
                    if (home != null && "links".equals(str(home, "type"))) return ok(page(s.where("links", by(str(home, "id"), "tileId"))));
                    if (home != null && "site_categories".equals(str(home, "type"))) {
                        Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
                        for (JsonObject x : s.all("sites")) found.putIfAbsent(str(x.getAsJsonObject("category"), "id"),
                                obj("siteId", str(x.getAsJsonObject("category"), "id"), "name", str(x.getAsJsonObject("category"), "name")));
                        return ok(page(new ArrayList<>(found.values())));
                    }
                    Predicate<JsonObject> f = filters(d, coll);
                    // A people tile of chosen people: those it names.
                    if (tile != null && tile.has("peopleIds")) f = f.and(x -> Store.contains(Store.arr(tile, "peopleIds"), str(x, "id")));
                    if (type != null) f = f.and(by(type, "type"));
                    if (coll.equals("notifications")) f = f.and(x -> x.get("forUser").isJsonNull() || r.user.equals(str(x, "forUser")));
                    // A favourites feed (the type-2 feed's source favorite): the posts the user favourited.
                    if ("favorite".equalsIgnoreCase(str(d, "source"))) f = f.and(x -> Store.contains(Store.arr(x, "favoritedBy"), r.user));
                    List<JsonObject> found = search(b, coll, d.has("term") ? str(d, "term") : str(d, "q"), f, r.user);
                    // Contents' dates with millis and offset, as the type-2 home's content rows parse them.
                    if (coll.equals("contents")) found.forEach(Routes::dataServerDates);
                    // Notifications come 20 at a time unless a size is asked.
                    String size = str(d, "size") == null && coll.equals("notifications") ? "20" : str(d, "size");
                    return ok(paged(found, str(d, "skip") != null ? str(d, "skip") : str(d, "nextPageToken"), size));
                }
                case "POST": {
                    if (type != null && !d.has("type")) d.addProperty("type", type);
                    return ok(view(b, create(b, coll, d, r.user), r.user));
                }
                default: return null;
            }
        }
        JsonObject o = s.get(coll, seg[1]);
        if (o == null && coll.equals("people") && seg[1].equals("me")) o = s.get("people", r.user);
        if (o == null) return notFound();
        if (seg.length == 2) {
            switch (r.method) {
                case "GET": return ok(view(b, o, r.user));
                case "PUT": case "PATCH": {
                    JsonObject t = o;
                    d.entrySet().forEach(e -> { if (!e.getKey().equals("id")) t.add(e.getKey(), e.getValue()); });
                    changed(b, coll, o);
                    return ok(view(b, o, r.user));
                }
                case "DELETE": s.remove(coll, seg[1]); return ok(obj("id", seg[1], "isDeleted", true));
                default: return null;
            }
        }
        if (seg.length != 3) return null;
        String sub = seg[2].toLowerCase(Locale.ROOT);
        String subColl = ALIASES.get(sub);
        if (subColl != null && !subColl.equals(coll)) {
            String parent = str(o, "id");
            if (r.method.equals("POST")) {
                if (subColl.equals("replies")) {
                    String id = s.nextId("replies");
                    Seed.reply(s, id, parent, r.user, String.valueOf(r.s("body", "textBody", "text")));
                    return ok(view(b, s.get("replies", id), r.user));
                }
                if (subColl.equals("people") && coll.equals("sites")) return verb(b, r, o, "join", true);
                d.addProperty(idKey(coll), parent);
                return ok(view(b, create(b, subColl, d, r.user), r.user));
            }
            if (subColl.equals("people") && coll.equals("sites")) {
                JsonArray m = Store.arr(o, "members");
                return ok(page(views(b, s.where("people", x -> Store.contains(m, str(x, "id"))), r.user)));
            }
            String key = subColl.equals("replies") ? "feedElementId" : idKey(coll);
            // A post's replies, newest first: skip and size, with their total.
            if (subColl.equals("replies")) return ok(paged(views(b, s.where(subColl, by(parent, key)), r.user), str(d, "skip"), str(d, "size")));
            // A site's contents: of the asked type (and other filters), skip and size, with the token of the next page while more remain.
            if (subColl.equals("contents")) return ok(paged(views(b, s.where(subColl, by(parent, key).and(filters(d, subColl)).and(listed(r.user))), r.user), str(d, "skip"), str(d, "size")));
            // A site's files: those in the asked folder (directory), else those outside any folder.
            if (subColl.equals("files")) return ok(page(views(b, s.where(subColl, by(parent, key).and(x -> java.util.Objects.equals(str(d, "directory"), str(x, "directory")))), r.user)));
            return ok(page(views(b, s.where(subColl, by(parent, key)), r.user)));
        }
        if (sub.equals("rsvp")) return rsvp(b, r, seg[1], r.s("rsvpResponse", "response", "status", "choice"), r.s("note"));
        if (sub.equals("vote")) return vote(b, r, seg[1], r.s("optionId", "id"));
        // An undo named by the path, or by the data's action (a site's favorite with action "unfavorite").
        boolean on = !r.method.equals("DELETE") && !sub.startsWith("un") && !sub.equals("leave") && !String.valueOf(r.s("action")).toLowerCase(Locale.ROOT).startsWith("un");
        return verb(b, r, o, sub, on);
    }

    // ---- shared handlers ----------------------------------------------------------------------

    /** like/favorite/follow/join/read/share/cheer and their undo, on any stored object. */
    static Res verb(BackendServer b, Req r, JsonObject o, String verb, boolean on) {
        if (o == null) return notFound();
        String v = verb.toLowerCase(Locale.ROOT).replaceFirst("^(un|remove|add)", "");
        String field = v.startsWith("like") ? "likedBy" : v.contains("favorite") || v.contains("bookmark") ? "favoritedBy"
                : v.startsWith("follow") ? "followers" : v.startsWith("join") || v.startsWith("leave") || v.contains("membership") ? "members"
                : v.startsWith("read") ? "readBy" : v.startsWith("share") ? "sharedBy" : v.startsWith("cheer") ? "cheers" : null;
        if (v.equals("delete")) { b.store.remove(b.store.collectionOf(o), str(o, "id")); return ok(obj("id", str(o, "id"), "isDeleted", true)); }
        if (v.equals("expire") || v.equals("setactive")) { o.addProperty("isActive", false); return ok(view(b, o, r.user)); }
        // A content's reject takes it out of review (status rejected); a site's drops the membership request.
        if (v.equals("reject") && "contents".equals(b.store.collectionOf(o))) { o.addProperty("status", "rejected"); return ok(view(b, o, r.user)); }
        if (v.equals("reject")) { Store.remove(Store.arr(o, "membershipRequests"), r.s("userId", "peopleId")); return ok(view(b, o, r.user)); }
        if (field == null) return null;
        if (v.contains("membership") && Store.flag(o, "isPrivate")) field = "membershipRequests";
        if (field.equals("readBy") && o.has("isRead")) o.addProperty("isRead", on);
        if (field.equals("readBy") && o.has("isSeen")) o.addProperty("isSeen", on);
        JsonArray a = Store.arr(o, field);
        // A post's author hears of a new like on it.
        if (field.equals("likedBy") && on && !Store.contains(a, r.user) && "feed".equals(b.store.collectionOf(o)) && !r.user.equals(str(o.getAsJsonObject("authoredBy"), "id"))) {
            note(b, str(o.getAsJsonObject("authoredBy"), "id"), r.user, str(Seed.brief(b.store, r.user), "name") + " liked your post", "like_my_post", str(o, "id"));
        }
        Store.remove(a, r.user);
        if (on) a.add(r.user);
        if (field.equals("members") && on && !Store.contains(Store.arr(o, "followers"), r.user)) Store.arr(o, "followers").add(r.user);
        if (field.equals("sharedBy")) o.addProperty("shareCount", a.size());
        return ok(view(b, o, r.user));
    }

    static Res toggle(BackendServer b, String coll, String id, String field, String user, boolean on, boolean envelope) {
        JsonObject o = b.store.get(coll, id);
        if (o == null) return notFound();
        JsonArray a = Store.arr(o, field);
        Store.remove(a, user);
        if (on) a.add(user);
        return envelope ? ok(view(b, o, user)) : raw(obj("status", "success", "count", a.size()));
    }

    static Res rsvp(BackendServer b, Req r, String contentId, String answer, String note) {
        JsonObject e = b.store.get("contents", contentId);
        if (e == null) return notFound();
        if (!e.has("rsvp") || !e.get("rsvp").isJsonObject()) e.add("rsvp", obj());
        e.getAsJsonObject("rsvp").addProperty(r.user, answer == null ? "Yes" : answer);
        // A note comes with a "yes"; each user's is kept beside the answers.
        if (note != null) {
            if (!e.has("rsvpNotes")) e.add("rsvpNotes", obj());
            e.getAsJsonObject("rsvpNotes").addProperty(r.user, note);
        }
        return ok(view(b, e, r.user));
    }

    static Res vote(BackendServer b, Req r, String feedId, String optionId) {
        JsonObject p = b.store.get("feed", feedId);
        if (p == null || !p.has("poll") || !p.get("poll").isJsonObject()) return notFound();
        JsonObject poll = p.getAsJsonObject("poll");
        int total = 0;
        for (JsonElement e : Store.arr(poll, "listOfAnswers")) {
            JsonObject opt = e.getAsJsonObject();
            JsonArray voters = Store.arr(opt, "voters");
            Store.remove(voters, r.user);
            if (str(opt, "id").equals(optionId)) voters.add(r.user);
            opt.addProperty("voteCount", voters.size());
            total += voters.size();
        }
        poll.addProperty("totalVotes", total);
        return ok(view(b, p, r.user));
    }

    static Res readAll(BackendServer b, Req r) {
        for (JsonObject n : b.store.all("notifications")) {
            n.addProperty("isRead", true);
            n.addProperty("isSeen", true);
        }
        return ok(obj("unreadCount", 0));
    }

    static JsonObject recognise(BackendServer b, Req r, String type) {
        return recognise(b, r, type, null);
    }

    /** A recognition of [awardId] (else the one the request names, else the thank-you award). */
    static JsonObject recognise(BackendServer b, Req r, String type, String awardId) {
        Store s = b.store;
        JsonObject d = r.data();
        if (awardId == null) awardId = str(d, "awardId") != null ? str(d, "awardId") : "awa-1";
        JsonArray to = new JsonArray();
        for (String key : List.of("recipients", "recipientIds", "userIds", "users", "nominees", "winners")) {
            if (d.has(key) && d.get(key).isJsonArray()) for (JsonElement e : d.getAsJsonArray(key)) {
                JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : null;
                String id = p == null ? e.getAsString() : str(p, p.has("id") ? "id" : p.has("peopleId") ? "peopleId" : "userId");
                to.add(Seed.brief(s, id));
            }
        }
        if (to.size() == 0 && str(d, "recipientId") != null) to.add(Seed.brief(s, str(d, "recipientId")));
        // The hub sends the message as {payload: a document of text and mention nodes, mentions}.
        String message = d.has("message") && d.get("message").isJsonObject() ? textOf(str(d.getAsJsonObject("message"), "payload")) : str(d, "message");
        JsonArray values = new JsonArray();
        for (JsonElement e : Store.arr(d, "companyValueIds")) { JsonObject v = s.get("values", e.getAsString()); if (v != null) values.add(v); }
        JsonObject post = Seed.post(s, s.nextId("feed"), r.user, null, String.valueOf(message), 0);
        post.addProperty("postType", "recognition");
        // What a type-1 recognition row reads: its kind, the award, who gave it and to whom.
        post.addProperty("subType", "RECOGNITION");
        post.add("awardDetail", s.get("awards", awardId));
        post.add("recognitionAwardedBy", Seed.brief(s, r.user));
        post.add("recognitionAwardedTo", to);
        JsonObject rec = s.put("recognitions", obj("awardId", awardId, "award", s.get("awards", awardId), "sender", Seed.brief(s, r.user),
                "recipients", to, "message", message, "companyValues", values.size() > 0 ? values : jsonOr(d.get("companyValues")),
                "createdAt", Store.now(), "type", type, "cheers", Store.list(), "feedPostId", str(post, "id")));
        post.addProperty("recognitionId", str(rec, "id"));
        for (JsonElement e : to) note(b, str(e.getAsJsonObject(), "id"), r.user, "You were recognised", "recognition", str(rec, "id"));
        return obj("status", "success", "id", str(rec, "id"), "recognitionId", str(rec, "id"), "feedPostId", str(post, "id"),
                "result", view(b, rec, r.user));
    }

    /** Each of [of] that [u]'s received recognitions name (by [key]), with their count and ids. */
    static List<JsonObject> groups(BackendServer b, List<JsonObject> of, String key, String u, String valueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : of) {
            String id = str(g, "id");
            JsonArray ids = new JsonArray();
            for (JsonObject x : b.store.where("recognitions", received(u))) {
                if (!(x.get(key) == null ? "" : x.get(key).toString()).contains("\"" + id + "\"")) continue;
                if (valueId != null && !Store.arr(x, "companyValues").toString().contains("\"" + valueId + "\"")) continue;
                ids.add(str(x, "id"));
            }
            if (ids.size() > 0) out.add(obj("id", id, "awardName", str(g, "name"), "name", str(g, "name"), "type", str(g, "type"),
                    "awardIcon", str(g, "awardIcon"), "isDefaultIcon", Store.flag(g, "isDefaultIcon"), "count", ids.size(), "postIds", ids));
        }
        return out;
    }

    /** The text of a message document, in a paragraph; mentions read "@name", and its line breaks are kept as breaks. */
    static String textOf(String payload) {
        if (payload == null) return null;
        StringBuilder t = new StringBuilder();
        textOf(com.google.gson.JsonParser.parseString(payload), t);
        return "<p>" + t.toString().replace("\n", "<br>") + "</p>";
    }

    private static void textOf(JsonElement e, StringBuilder t) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) textOf(c, t);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (str(o, "text") != null) t.append(str(o, "text"));
        if ("mention".equals(str(o, "type"))) t.append('@').append(str(o.getAsJsonObject("attrs"), "label"));
        if (o.has("content")) textOf(o.get("content"), t);
    }

    static Res nominate(BackendServer b, Req r, String instanceId) {
        Store s = b.store;
        if (s.get("nominationinstances", instanceId) == null) return notFound();
        JsonObject d = r.data();
        String nominee = r.s("nomineeId", "userId", "peopleId");
        if (nominee == null && d.has("nominees") && d.get("nominees").isJsonArray() && d.getAsJsonArray("nominees").size() > 0) {
            JsonElement e = d.getAsJsonArray("nominees").get(0);
            nominee = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
        }
        JsonObject n = s.put("nominations", obj("nominationInstanceId", instanceId, "nominee", Seed.brief(s, nominee),
                "nominator", Seed.brief(s, r.user), "message", r.s("message", "note"), "createdAt", Store.now()));
        // The nomination is posted in the feed by its nominator: a recognition post of subtype NOMINATION on the instance.
        JsonObject post = Seed.post(s, s.nextId("feed"), r.user, null, String.valueOf(str(n, "message")), 0);
        post.addProperty("postType", "recognition");
        post.addProperty("subType", "NOMINATION");
        post.addProperty("objectId", instanceId);
        n.addProperty("feedPostId", str(post, "id"));
        return raw(obj("status", "success", "id", str(n, "id"), "nominationId", str(n, "id")));
    }

    /**
     * How to connect the user's account on the network appName: the org's OAuth client for it and the
     * network's authorisation page, which sends the browser back to the redirect_uri it names (the
     * network itself is not stood in for: nothing here serves that page).
     */
    static Res socialConnect(BackendServer b, Req r) {
        String app = r.s("appName");
        if (app == null || app.isEmpty()) return BackendServer.error(400, "appName is required");
        String client = str(b.store.get("config", "org"), "orgId") + "-" + app;
        String state = r.s("state");
        // With a state (type 2) the network sends the browser back to the back end, which keeps the token itself.
        if (state != null) b.store.put("socialstates", obj("id", state, "peopleId", r.user, "appName", app));
        String back = state != null ? b.baseUrl() + "v1/account/oauth/callback/mobile/" + app : b.baseUrl() + "social/" + app + "/connected";
        return ok(obj("appName", app, "clientId", client, "clientSecret", "secret-" + client, "redirectUrl", b.baseUrl() + "social/" + app
                + "/authorize?client_id=" + client + "&redirect_uri=" + java.net.URLEncoder.encode(back, java.nio.charset.StandardCharsets.UTF_8)
                + (state != null ? "&state=" + state : "")));
    }

    /** The network's answer for the connect request its state names: the account's token kept for its user, or the network's refusal. */
    static Res socialCallback(BackendServer b, Req r) {
        JsonObject asked = r.q("state") == null ? null : b.store.get("socialstates", r.q("state"));
        if (asked == null) return BackendServer.error(400, "Unknown connect request");
        b.store.remove("socialstates", str(asked, "id"));
        if (r.q("error_code") != null) return BackendServer.Res.text(200, "text/html; charset=utf-8", "<html><body>Not connected</body></html>");
        JsonObject account = r.data();
        account.remove("state");
        account.addProperty("id", str(asked, "peopleId") + ":" + r.v("app"));
        account.addProperty("peopleId", str(asked, "peopleId"));
        account.addProperty("connectedAt", Store.now());
        b.store.put("socialaccounts", account);
        return BackendServer.Res.text(200, "text/html; charset=utf-8", "<html><body>Connected</body></html>");
    }

    /** Keeps the token of the user's account on the network appName (the user's status then says it is connected). */
    static Res socialToken(BackendServer b, Req r) {
        String app = r.s("appName");
        if (app == null || app.isEmpty()) return BackendServer.error(400, "appName is required");
        JsonObject account = r.data();
        account.addProperty("id", r.user + ":" + app);
        account.addProperty("peopleId", r.user);
        account.addProperty("connectedAt", Store.now());
        b.store.put("socialaccounts", account);
        return ok(obj("appName", app, "isConnected", true, "screenName", r.s("screen_name", "screenName")));
    }

    /**
     * A change of the org's configuration (told to everyone, and stamped so that the app's config poll finds it) or of a
     * person's profile (told to them) on the live-update sockets.
     */
    static void changed(BackendServer b, String coll, JsonObject o) {
        if (coll.equals("config")) o.addProperty("modifiedAt", java.time.Instant.now().toString());
        if (coll.equals("config")) b.sockets.sendAll(obj("category", "app_config_change", "details", obj("change_type", "app-config")));
        if (coll.equals("people")) b.sockets.send(str(o, "id"), obj("category", "user_profile_change", "details", obj("change_type", "user-profile")));
    }

    /** A notification for [forUser], kept and sent on the user's open live-update sockets. */
    static void note(BackendServer b, String forUser, String from, String text, String category, String objId) {
        Store s = b.store;
        Seed.note(s, s.nextId("notifications"), from, text, category, category, null, objId, category);
        JsonObject n = s.all("notifications").get(0);
        n.addProperty("forUser", forUser);
        b.sockets.send(forUser, n);
    }

    static Res search(BackendServer b, Req r) {
        JsonObject d = r.data();
        String term = str(d, "term") != null ? str(d, "term") : str(d, "q") != null ? str(d, "q") : str(d, "searchTerm");
        List<JsonObject> people = search(b, "people", term, x -> true, r.user), sites = search(b, "sites", term, x -> true, r.user),
                contents = search(b, "contents", term, x -> true, r.user), files = search(b, "files", term, x -> true, r.user),
                questions = search(b, "questions", term, x -> true, r.user), feed = search(b, "feed", term, x -> true, r.user);
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> l : List.of(people, sites, contents, files, questions, feed)) all.addAll(l);
        // The type-1 search names a section (Top, People, File, Question, Content, Link).
        List<JsonObject> links = search(b, "links", term, x -> true, r.user);
        links.forEach(l -> l.addProperty("name", str(l, "title"))); // the search names a link hit by its title
        if (str(d, "section") != null) return ok(section(str(d, "section"), d, people, sites, contents, files, questions, links));
        // A search of one section (type people, content, file, site or question) lists that section alone.
        String type = str(d, "type") == null ? "" : str(d, "type").toLowerCase(Locale.ROOT);
        if (type.equals("autocomplete")) return ok(page(limit(suggestions(people, sites, contents), str(d, "size"))));
        // The type-2 video search: the files of a video type, as its video results read them ({items, totalCount}).
        if (type.equals("video")) {
            List<JsonObject> videos = files.stream().filter(x -> String.valueOf(str(x, "type")).matches("mp4|mov|webm|avi")).toList();
            return ok(obj("items", arr(videos), "totalCount", videos.size()));
        }
        if (type.equals("confluence")) {
            List<JsonObject> rows = new ArrayList<>();
            rows(rows, "page", search(b, "confluence", term, x -> true, r.user));
            return ok(page(rows));
        }
        List<JsonObject> section = switch (type) {
            case "people" -> people; case "content", "contents" -> contents; case "file", "files" -> files;
            case "site", "sites" -> sites; case "question", "questions" -> questions; default -> all; };
        // The type-2 search asks for a section's page by offset and size.
        JsonObject res = d.has("offset") ? paged(section, str(d, "offset"), str(d, "size")) : page(section);
        res.add("people", arr(people));
        res.add("sites", arr(sites));
        res.add("contents", arr(contents));
        res.add("files", arr(files));
        res.add("questions", arr(questions));
        res.add("feed", arr(feed));
        return ok(res);
    }

    /** A section's page (from d's nextPageToken, d's size long): Content as the items themselves, the others as rows {itemType, item}; Top has them all. */
    static JsonObject section(String section, JsonObject d, List<JsonObject> people, List<JsonObject> sites, List<JsonObject> contents,
                              List<JsonObject> files, List<JsonObject> questions, List<JsonObject> links) {
        List<JsonObject> rows = new ArrayList<>();
        switch (section.toLowerCase(Locale.ROOT)) {
            case "content": return paged(contents, str(d, "nextPageToken"), str(d, "size"));
            case "people": rows(rows, "user", people); break;
            case "file": rows(rows, "file", files); break;
            case "question": rows(rows, "Question", questions); break;
            case "site": rows(rows, "site", sites); break;
            case "top": rows(rows, "user", people); rows(rows, "site", sites); rows(rows, "content", spelled(contents));
                rows(rows, "file", files); rows(rows, "Question", questions); rows(rows, "Link", links); break;
            case "link": rows(rows, "Link", links); break;
            default:
        }
        return paged(rows, str(d, "nextPageToken"), str(d, "size"));
    }

    /** Contents with their type as the type-1 search's Top rows read it (Page, Album; the others as kept). */
    static List<JsonObject> spelled(List<JsonObject> contents) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : contents) {
            JsonObject v = c.deepCopy();
            if (String.valueOf(str(c, "type")).matches("page|album")) v.addProperty("type", str(c, "type").substring(0, 1).toUpperCase(Locale.ROOT) + str(c, "type").substring(1));
            l.add(v);
        }
        return l;
    }

    private static void rows(List<JsonObject> rows, String itemType, List<JsonObject> items) {
        for (JsonObject o : items) rows.add(obj("itemType", itemType, "item", o));
    }

    /** Auto-complete: the people, sites and contents found, by name, type and id. */
    static List<JsonObject> suggestions(List<JsonObject> people, List<JsonObject> sites, List<JsonObject> contents) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : people) l.add(obj("name", str(p, "name"), "type", "people", "id", str(p, "id"), "siteId", null));
        for (JsonObject x : sites) l.add(obj("name", str(x, "name"), "type", "site", "id", str(x, "id"), "siteId", str(x, "id")));
        for (JsonObject c : contents) l.add(obj("name", str(c, "title"), "type", str(c, "type"), "id", str(c, "id"),
                "siteId", str(c, "siteId"), "startsAt", str(c, "startsAt")));
        return l;
    }

    // ---- store helpers ------------------------------------------------------------------------

    static JsonObject create(BackendServer b, String coll, JsonObject d, String user) {
        Store s = b.store;
        if (coll.equals("feed")) {
            JsonObject p = Seed.post(s, s.nextId("feed"), user, str(d, "siteId"), String.valueOf(str(d, "body") != null ? str(d, "body") : str(d, "textBody")), 0);
            p.addProperty("createdAt", Store.now());
            return p;
        }
        if (coll.equals("replies")) {
            String id = s.nextId("replies");
            Seed.reply(s, id, str(d, "feedElementId") != null ? str(d, "feedElementId") : str(d, "feedId"), user,
                    String.valueOf(str(d, "body") != null ? str(d, "body") : str(d, "textBody")));
            return s.get("replies", id);
        }
        JsonObject o = d.deepCopy();
        o.remove("id");
        o.remove("action");
        o.remove("target");
        o.addProperty("createdAt", Store.now());
        o.add("authoredBy", Seed.brief(s, user));
        JsonObject stored = s.put(coll, o);
        stored.addProperty(idKey(coll), str(stored, "id"));
        return stored;
    }

    static String idKey(String coll) {
        return switch (coll) {
            case "contents" -> "contentId"; case "sites" -> "siteId"; case "people" -> "peopleId"; case "files" -> "fileId";
            case "questions" -> "questionId"; case "feed" -> "feedElementId"; case "campaigns" -> "campaignId";
            case "surveys" -> "surveyInstanceId"; case "recognitions" -> "recognitionId"; default -> coll.replaceAll("s$", "") + "Id";
        };
    }

    static String collectionFor(String name) {
        String[][] keys = {{"reply", "replies"}, {"comment", "replies"}, {"feed", "feed"}, {"people", "people"}, {"profile", "people"},
                {"user", "people"}, {"site", "sites"}, {"content", "contents"}, {"page", "contents"}, {"event", "contents"},
                {"album", "contents"}, {"file", "files"}, {"question", "questions"}, {"answer", "answers"}, {"survey", "surveys"},
                {"notification", "notifications"}, {"alert", "alerts"}, {"campaign", "campaigns"}, {"newsletter", "newsletters"},
                {"expertise", "expertise"}, {"topic", "topics"}, {"recognition", "recognitions"}, {"award", "awards"},
                {"config", "config"}, {"setting", "config"}};
        for (String[] k : keys) if (name.contains(k[0])) return k[1];
        return null;
    }

    /** Equality filters from request fields that the stored objects also have (siteId, type, ...). */
    static Predicate<JsonObject> filters(JsonObject d, String coll) {
        Predicate<JsonObject> p = x -> true;
        for (String k : List.of("siteId", "type", "contentType", "contentId", "questionId", "feedElementId", "feedId", "authorId", "category", "status")) {
            String v = str(d, k);
            if (v != null && !v.isEmpty() && !v.equalsIgnoreCase("all")) {
                p = p.and(x -> x.has(k) && v.equalsIgnoreCase(str(x, k)));
            }
        }
        if (Store.flag(d, "isMustRead")) p = p.and(x -> Store.flag(x, "isMustRead"));
        // A campaigns list: the campaigns still running (an expired one is listed no more).
        if (coll.equals("campaigns")) p = p.and(x -> !x.has("isActive") || Store.flag(x, "isActive"));
        if ("onboarding".equals(str(d, "filter"))) p = p.and(x -> Store.flag(x, "isOnboarding"));
        // A person's own contents (a profile's published contents: filter author with peopleId, or authoredBy).
        String author = "author".equals(str(d, "filter")) && str(d, "peopleId") != null ? str(d, "peopleId") : str(d, "authoredBy");
        if (coll.equals("contents") && author != null) p = p.and(x -> author.equals(str(x, "authorId")));
        // The pages of a page category.
        String category = str(d, "categoryId");
        if (coll.equals("contents") && category != null && !category.isEmpty()) p = p.and(by(category, "categoryId"));
        // Contents published within a listing's span (publishStartDateSpan past_24_hours, past_week, past_month, past_year).
        Integer span = Map.of("past_24_hours", 1, "past_week", 7, "past_month", 30, "past_year", 365).get(String.valueOf(str(d, "publishStartDateSpan")));
        if (coll.equals("contents") && span != null) p = p.and(x -> millis(str(x, "publishAt")) > System.currentTimeMillis() - span * 86400000L);
        // A people tile's list: new hires (hired in the last 90 days), celebrations (a birthday or a
        // work anniversary in the coming "days", 30 by default).
        int days = str(d, "days") == null ? 30 : Integer.parseInt(str(d, "days"));
        if (coll.equals("people") && "newHires".equals(str(d, "filter"))) p = p.and(x -> daysSince(str(x, "hireDate")) <= 90);
        if (coll.equals("people") && "celebrations".equals(str(d, "filter"))) p = p.and(x -> daysTo(str(x, "birthday")) <= days
                || daysSince(str(x, "hireDate")) >= 365 && daysTo(str(x, "hireDate")) <= days);
        // The people directory's chosen filter values (by name).
        if (coll.equals("people")) for (String k : List.of("department", "location")) {
            String v = str(d, k);
            if (v != null && !v.isEmpty()) p = p.and(x -> v.equalsIgnoreCase(str(x, k)));
        }
        return p;
    }

    /** Days from the date that [iso] starts with until today; a long way off when there is none. */
    static long daysSince(String iso) {
        return iso == null ? Long.MAX_VALUE : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(iso.substring(0, 10)),
                java.time.LocalDate.now(java.time.ZoneOffset.UTC));
    }

    /** Days from today until the next return of the day and month that [iso] starts with. */
    static long daysTo(String iso) {
        if (iso == null) return Long.MAX_VALUE;
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        java.time.LocalDate next = java.time.MonthDay.from(java.time.LocalDate.parse(iso.substring(0, 10))).atYear(today.getYear());
        return java.time.temporal.ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
    }

    /** What a site's listing shows [user]: its published contents and the user's own (not another's page awaiting approval). */
    static Predicate<JsonObject> listed(String user) {
        return x -> "published".equals(str(x, "status")) || user.equals(str(x, "authorId")) || user.equals(str(x.getAsJsonObject("authoredBy"), "id"));
    }

    static Predicate<JsonObject> by(String value, String key) { return x -> value == null || value.equals(str(x, key)); }

    static Predicate<JsonObject> received(String user) {
        return x -> Store.arr(x, "recipients").toString().contains("\"" + user + "\"");
    }

    static List<JsonObject> search(BackendServer b, String coll, String term, Predicate<JsonObject> f, String user) {
        String t = term == null ? "" : term.toLowerCase(Locale.ROOT);
        return views(b, b.store.where(coll, f.and(x -> t.isEmpty() || text(x).contains(t))), user);
    }

    private static String text(JsonObject x) {
        StringBuilder sb = new StringBuilder();
        for (String k : List.of("name", "title", "body", "description", "excerpt", "text", "email", "department", "message")) {
            String v = str(x, k);
            if (v != null) sb.append(v.toLowerCase(Locale.ROOT)).append(' ');
        }
        return sb.toString();
    }

    static List<JsonObject> answers(BackendServer b, String questionId, String user) {
        return views(b, b.store.where("answers", by(questionId, "questionId")), user);
    }

    static JsonObject find(Store s, JsonObject d) {
        for (String k : List.of("feedElementId", "feedCommentId", "commentId", "replyId", "contentId", "fileId", "siteId",
                "peopleId", "questionId", "answerId", "campaignId", "notificationId", "newsletterId", "recordId", "id")) {
            JsonObject o = s.find(str(d, k));
            if (o != null) return o;
        }
        return null;
    }

    static JsonArray files(Store s, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) {
            JsonObject f = s.get("files", e.getAsString());
            if (f != null) out.add(f);
        }
        return out;
    }

    static JsonElement jsonOr(JsonElement e) { return e == null || e.isJsonNull() ? new JsonArray() : e; }

    /** The files a question or answer sends (each upload's fileId, or its bare id), as the question page reads them. */
    static JsonArray filesOf(Store s, Req r) {
        JsonArray files = new JsonArray();
        for (JsonElement e : Store.arr(r.data(), "listOfFiles")) {
            JsonObject f = s.get("files", e.isJsonObject() ? str(e.getAsJsonObject(), "fileId") : e.getAsString());
            if (f != null) files.add(obj("id", str(f, "id"), "title", str(f, "title"), "type", str(f, "fileType"), "url", str(f, "fileUrl"), "thumbnail", str(f, "fileUrl")));
        }
        return files;
    }

    static <T> List<T> limit(List<T> l, String size) {
        int n = size == null ? l.size() : Math.min(l.size(), Integer.parseInt(size));
        return l.subList(0, n);
    }

    static <T> List<T> skip(List<T> l, String skip, String size) {
        int from = skip == null ? 0 : Math.min(l.size(), Integer.parseInt(skip));
        return limit(l.subList(from, l.size()), size);
    }

    /** The page of [l] from offset [from] (skip, or the token of the page before), [size] long; its nextPageToken the offset after it while more remain. */
    static JsonObject paged(List<JsonObject> l, String from, String size) {
        String start = from != null && from.matches("\\d+") ? from : null;
        JsonObject o = page(skip(l, start, size));
        int end = (start == null ? 0 : Math.min(l.size(), Integer.parseInt(start))) + o.getAsJsonArray("listOfItems").size();
        if (end < l.size()) o.addProperty("nextPageToken", String.valueOf(end));
        o.addProperty("total", l.size());
        o.addProperty("totalRecords", l.size());
        return o;
    }

    static Res one(BackendServer b, String coll, String id, String user, boolean envelope) {
        JsonObject o = b.store.get(coll, id);
        if (o == null) return notFound();
        return envelope ? ok(view(b, o, user)) : raw(view(b, o, user));
    }

    static List<JsonObject> mediaOf(JsonObject album) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Store.arr(album, "listOfMediaFiles")) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    /** A people-directory filter's values: the people's distinct values of field (department, location, title) matching the term. */
    static List<JsonObject> filterValues(Store s, String field, String term) {
        java.util.TreeSet<String> names = new java.util.TreeSet<>();
        String t = term == null ? "" : term.toLowerCase(Locale.ROOT);
        for (JsonObject p : s.all("people")) {
            String v = str(p, field);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(t)) names.add(v);
        }
        List<JsonObject> l = new ArrayList<>();
        for (String n : names) l.add(obj("id", n, "name", n));
        return l;
    }

    /** A video-service call under a valid ks: what [answer] gives, else the service's error. */
    static Res videoService(Store s, Req r, java.util.function.Supplier<JsonObject> answer) {
        JsonObject session = s.get("videosessions", r.s("ks"));
        JsonObject o = session == null || Store.num(session, "expiry") < System.currentTimeMillis() / 1000 ? null : answer.get();
        return raw(o != null ? o : obj("objectType", "KalturaAPIException", "code", session == null ? "INVALID_KS" : "INVALID_OBJECT_ID",
                "message", session == null ? "Invalid KS" : "Invalid object id"));
    }

    /** A person's manager ({person:{user}}) and direct reports ([{user}]), from managerId. */
    static Res orgChart(BackendServer b, Req r, String id) {
        Store s = b.store;
        JsonObject p = s.get("people", id);
        if (p == null) return BackendServer.error(404, "Unknown person " + id);
        JsonObject boss = s.get("people", str(p, "managerId"));
        JsonArray reports = new JsonArray();
        for (JsonObject x : s.where("people", by(id, "managerId"))) reports.add(obj("user", view(b, x, r.user)));
        return ok(obj("parent", boss == null ? null : obj("person", obj("user", view(b, boss, r.user))), "childrenList", reports));
    }

    static Res notFound() { return BackendServer.error(404, "Not found"); }

    /** The type-2 identity service's envelope: its status is the HTTP code as text. */
    static Res coded(Res r) {
        r.json.getAsJsonObject().addProperty("status", String.valueOf(r.code));
        return r;
    }

    private static String esc(String s) { return s == null ? "" : s.replace("'", "&#39;").replace("<", "&lt;"); }

    // ---- views: per-user flags and counts computed from what is stored --------------------------

    static List<JsonObject> views(BackendServer b, List<JsonObject> l, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(view(b, o, user));
        return out;
    }

    static JsonObject view(BackendServer b, JsonObject src, String user) {
        Store s = b.store;
        JsonObject o = src.deepCopy();
        count(o, "likedBy", "isLiked", "likeCount", user);
        count(o, "favoritedBy", "isFavorited", "favoriteCount", user);
        count(o, "followers", "isFollowing", "followerCount", user);
        count(o, "members", "isMember", "memberCount", user);
        count(o, "readBy", "hasRead", "readCount", user);
        count(o, "cheers", "isCheered", "cheerCount", user);
        count(o, "upvoters", "isVoted", "voteCount", user);
        count(o, "downvoters", "isDownvoted", "downvoteCount", user);
        count(o, "likes", "isLiked", "likeCount", user);
        count(o, "sharedBy", "hasShared", "shareCount", user);
        count(o, "membershipRequests", "isMembershipRequested", "membershipRequestCount", user);
        if (o.has("managers")) o.addProperty("isManager", Store.contains(o.getAsJsonArray("managers"), user));
        // An event's organisers: none is an empty list.
        if ("event".equals(str(o, "type")) && !o.has("listOfOrganizers")) o.add("listOfOrganizers", new JsonArray());
        // A colleague can be followed; oneself not.
        if (o.has("peopleId") && o.has("followers")) o.addProperty("canFollow", !String.valueOf(user).equals(str(o, "peopleId")));
        if (o.has("upvoters")) o.addProperty("userVote", Store.flag(o, "isVoted") ? "upvote" : Store.flag(o, "isDownvoted") ? "downvote" : null);
        if (o.has("rsvp") && o.get("rsvp").isJsonObject()) {
            JsonObject rs = o.getAsJsonObject("rsvp");
            // Answers are kept as sent ("Yes" or the app's "y"/"n"/"m"); the view gives the app's Rsvp.
            int attending = (int) rs.entrySet().stream().filter(e -> e.getValue().getAsString().toLowerCase(Locale.ROOT).startsWith("y")).count();
            String mine = str(rs, user);
            o.addProperty("rsvpResponse", mine);
            o.addProperty("attendingCount", attending);
            o.addProperty("hasRsvp", true);
            o.add("rsvp", obj("attendingCount", attending, "respondedWith", mine == null || mine.isEmpty() ? null
                    : mine.substring(0, 1).toLowerCase(Locale.ROOT), "hasMaybeOption", true, "expired", false, "capacityCount", 0,
                    "noteValue", o.has("rsvpNotes") ? str(o.getAsJsonObject("rsvpNotes"), user) : null));
        }
        // An album's media under the type-1 name too, with the type-1 thumbnail fields.
        if (o.has("listOfMediaFiles") && o.get("listOfMediaFiles").isJsonArray()) {
            JsonArray media = new JsonArray();
            for (JsonObject m : mediaOf(o)) {
                JsonObject v = view(b, m, user);
                v.add("imgTHUMB720BY480URL", m.get("img"));
                v.add("imgTHUMB240BY180URL", m.get("thumbnailImg"));
                media.add(v);
            }
            o.add("listOfMedia", media);
        }
        if (o.has("poll") && o.get("poll").isJsonObject()) {
            JsonObject poll = o.getAsJsonObject("poll");
            String mine = null;
            int total = 0;
            for (JsonElement e : Store.arr(poll, "listOfAnswers")) total += Store.arr(e.getAsJsonObject(), "voters").size();
            for (JsonElement e : Store.arr(poll, "listOfAnswers")) {
                if (Store.contains(Store.arr(e.getAsJsonObject(), "voters"), user)) mine = str(e.getAsJsonObject(), "id");
                // Each answer's share of the votes, in whole percent.
                e.getAsJsonObject().addProperty("percentage", total == 0 ? 0 : Store.arr(e.getAsJsonObject(), "voters").size() * 100 / total);
            }
            poll.addProperty("votedOptionId", mine);
            poll.addProperty("hasVoted", mine != null);
        }
        String coll = s.collectionOf(src);
        String id = str(o, "id");
        if ("feed".equals(coll) || "replies".equals(coll)) linked(s, o);
        if ("feed".equals(coll)) {
            List<JsonObject> rep = s.where("replies", by(id, "feedElementId"));
            java.util.Collections.reverse(rep);
            List<JsonObject> recent = views(b, rep.subList(Math.max(0, rep.size() - 3), rep.size()), user);
            JsonObject rc = page(recent);
            rc.addProperty("total", rep.size());
            rc.add("listOfRecentComments", rc.get("listOfItems"));
            if (rep.size() > 3) rc.addProperty("nextPageToken", String.valueOf(rep.size() - 3));
            o.add("recentComments", rc);
            o.addProperty("replyCount", rep.size());
            o.addProperty("commentCount", rep.size());
            o.addProperty("canDelete", user != null && user.equals(str(o.getAsJsonObject("authoredBy"), "id")));
            o.addProperty("canEdit", Store.flag(o, "canDelete"));
        } else if ("questions".equals(coll) || "answers".equals(coll)) {
            // The asker or answerer may delete it (and edit an answer).
            o.addProperty("canDelete", user != null && user.equals(str(o.getAsJsonObject("author"), "id")));
            o.addProperty("canEdit", Store.flag(o, "canDelete"));
            if ("answers".equals(coll)) return o;
            // The asker and the site, under the question page's names.
            o.add("askedBy", o.get("author"));
            JsonObject site = s.get("sites", str(o, "siteId"));
            if (site != null) o.add("site", obj("siteId", str(site, "id"), "name", str(site, "name")));
            o.addProperty("answerCount", s.where("answers", by(id, "questionId")).size());
            // The question's dates as the question page parses them (with millis and a numeric offset).
            dates(o, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        } else if ("recognitions".equals(coll)) {
            o.addProperty("commentCount", s.where("awardcomments", by(id, "recognitionId")).size());
            // The recognition API's shapes: the giver, and cheers and comments as counts.
            o.add("giver", o.get("sender"));
            o.add("cheers", obj("count", o.get("cheerCount"), "cheered", o.get("isCheered")));
            o.add("comments", obj("count", o.get("commentCount")));
        } else if ("awardcomments".equals(coll)) {
            o.add("user", o.get("author"));
            o.add("likes", obj("count", o.get("likeCount"), "liked", o.get("isLiked")));
            dates(o, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        } else if ("surveys".equals(coll)) {
            // A survey's closing day, as the survey screens parse it (with milliseconds).
            dates(o, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "endsAt", "windowClosesAt");
            // The minutes it takes (completionTime), as the survey screens estimate them: 30 s a question, at least 1.
            if (!o.has("completionTime")) o.addProperty("completionTime", Math.max(1, Store.arr(o, "questions").size() / 2));
        } else if ("campaigns".equals(coll)) {
            dataServerDates(o);
        } else if ("people".equals(coll)) {
            JsonArray ex = new JsonArray();
            for (JsonElement e : Store.arr(o, "expertiseIds")) { JsonObject x = s.get("expertise", e.getAsString()); if (x != null) ex.add(x); }
            o.add("expertise", ex);
            o.add("listOfExpertise", ex);
            o.addProperty("isCurrentUser", id.equals(user));
            o.addProperty("hasConnectedTwitterAccount", s.get("socialaccounts", id + ":twitter") != null);
            o.addProperty("hasConnectedLinkedInAccount", s.get("socialaccounts", id + ":linkedin") != null);
            o.addProperty("hasConnectedSharepointAccount", s.get("socialaccounts", id + ":sharepoint") != null);
            JsonObject mgr = str(o, "managerId") == null ? null : Seed.brief(s, str(o, "managerId"));
            o.add("manager", mgr);
        } else if ("contents".equals(coll)) {
            // Its comments (the posts on it) and questions, as the content screens count them, under its site's feed.
            o.addProperty("postCount", s.where("feed", by(id, "contentId")).size());
            o.addProperty("commentCount", o.get("postCount").getAsInt());
            o.addProperty("questionCount", s.where("questions", by(id, "contentId")).size());
            JsonObject site = s.get("sites", str(o, "siteId"));
            o.addProperty("feedEnabled", site != null && Store.flag(site, "isFeedEnabled"));
        } else if ("sites".equals(coll)) {
            o.addProperty("isOwner", user != null && user.equals(str(o.getAsJsonObject("owner"), "id")));
        } else if ("notifications".equals(coll)) {
            o.addProperty("isRead", Store.flag(src, "isRead") || Store.contains(Store.arr(src, "readBy"), user));
        }
        return o;
    }

    /**
     * A post's or reply's body as the app's rows read it: its mentions ("@[id]", as the app writes them)
     * and topics ("#[name]") as links, listed in listOfMentions and listOfTopics, and bare web addresses as links.
     */
    static void linked(Store s, JsonObject o) {
        String body = str(o, "body");
        if (body == null) return;
        JsonArray mentions = new JsonArray(), topics = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@\\[([^\\]]+)]|#\\[([^\\]]+)]|(?<![\"'=>/])(https?://[^\\s<\"']+)").matcher(body);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String link = m.group();
            JsonObject p = m.group(1) == null ? null : s.get("people", m.group(1));
            if (p != null) {
                mentions.add(obj("id", m.group(1), "name", str(p, "name"), "type", "People"));
                link = "<a href=\"/people/" + m.group(1) + "\">@" + str(p, "name") + "</a>";
            } else if (m.group(2) != null) {
                String name = m.group(2);
                JsonObject t = s.where("topics", x -> name.equalsIgnoreCase(str(x, "name"))).stream().findFirst()
                        .orElseGet(() -> s.put("topics", obj("name", name, "talkingAboutCount", 1, "isFollowing", false)));
                if (str(t, "url") == null) t.addProperty("url", "/topic/" + str(t, "id"));
                topics.add(obj("id", str(t, "id"), "name", name, "url", str(t, "url")));
                link = "<a href=\"" + str(t, "url") + "\">#" + name + "</a>";
            } else if (m.group(3) != null) {
                link = "<a href=\"" + m.group(3) + "\">" + m.group(3) + "</a>";
            }
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(link));
        }
        o.addProperty("body", m.appendTail(out).toString());
        o.add("listOfMentions", mentions);
        o.add("listOfTopics", topics);
    }

    /** A person's expertise, each (as topic and as expertise) with how many endorsed it and whether the user did. */
    static List<JsonObject> endorsements(Store s, JsonObject p, String user) {
        JsonObject endorsed = p.has("endorsedBy") && p.get("endorsedBy").isJsonObject() ? p.getAsJsonObject("endorsedBy") : obj();
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement e : Store.arr(p, "expertiseIds")) {
            JsonObject x = s.get("expertise", e.getAsString());
            if (x == null) continue;
            JsonArray by = Store.arr(endorsed, str(x, "id"));
            JsonObject topic = obj("id", str(x, "id"), "name", str(x, "name"));
            topics.add(obj("topic", topic, "expertise", topic, "count", by.size(), "isEndorsed", Store.contains(by, user)));
        }
        return topics;
    }

    private static void count(JsonObject o, String list, String flag, String count, String user) {
        if (!o.has(list) || !o.get(list).isJsonArray()) return;
        JsonArray a = o.getAsJsonArray(list);
        o.addProperty(flag, user != null && Store.contains(a, user));
        o.addProperty(count, a.size());
    }
}
