/*
 * Stand-in for the company REST back end: the small organisation it starts with, built here in
 * code (no data files). Users with profiles and expertise, sites with members, pages, events, an
 * album, files, feed posts with replies, questions and answers, awards and recognitions, a
 * nomination, a pulse survey, notifications, alerts, a social campaign, a newsletter and the launchpad's
 * apps and links. Test code only.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;

import static stubs.backend.Store.daysFromNow;
import static stubs.backend.Store.list;
import static stubs.backend.Store.obj;

final class Seed {
    /** The password of every seed user. */
    static final String PASSWORD = "Passw0rd!";
    static final List<String> LOGINS = List.of("ada@example.org", "ben@example.org", "chloe@example.org", "dev@example.org");
    static final String ORG_ID = "org-000001";

    private Seed() { }

    static void build(Store s) {
        s.put("config", obj("id", "org", "orgId", ORG_ID, "orgName", "Example Org", "timezoneName", "Europe/London",
                "timezoneIso", "Europe/London", "emailDomains", List.of("example.org", "customer.example"), "locale", "en_GB", "language", "en", "isFeedEnabled", true,
                "isQuestionAnswerEnabled", true, "isRecognitionEnabled", true, "addOns", List.of("recognition", "sentiment_ai", "contentonboarding", "video"), "isSurveyEnabled", true,
                "onboardingEnabled", true,
                "isEmployeeAdvocacyEnabled", true, "isOrgChartEnabled", true, "isNewsletterEnabled", true, "isExpertiseEnabled", true,
                "isCompanyValuesEnabled", true, "isSentimentEnabled", true, "isAwarenessCheckEnabled", true,
                "isSiteMentionEnabled", false, "isAboutMeDisplayOn", true, "maxFileSize", 50_000_000, "appVersion", "1.0.0",
                "forceUpdate", false, "brandingColor", "1A73E8", "alertBackgroundColor", "B3261E", "alertTextColor", "FFEB3B", "homeCarousel", List.of("con-1", "con-5"),
                "branding", obj("values", obj("general", obj("primaryColor", "1A73E8"), "header", obj("preset", "primary"))), "logoUrl", null, "isFeedbackEnabled", true,
                "feedPlaceholder", "Tell Example Org what is new",
                "launchpadEnabled", true, "isMaintenanceModeEnabled", false, "modifiedAt", daysFromNow(-30),
                // The org's key to the feature-flag service (type 1 reads harnessAPIKey, type 2 harnessKey).
                "harnessAPIKey", "cf-" + ORG_ID, "harnessKey", "cf-" + ORG_ID));

        s.put("launchpadapps", obj("id", "lpa-1", "name", "Payroll", "img", null, "url", "https://payroll.example.org"));
        s.put("launchpadapps", obj("id", "lpa-2", "name", "Expenses", "img", null, "url", "https://expenses.example.org"));
        s.put("launchpadlinks", obj("id", "lpl-1", "name", "Holiday calendar", "url", "https://example.org/holidays"));

        person(s, "usr-1", "Ada", "Lovelace", "Head of Engineering", "Engineering", "London", List.of("exp-1", "exp-2"));
        person(s, "usr-2", "Ben", "Okafor", "Product Designer", "Design", "Lagos", List.of("exp-3"));
        person(s, "usr-3", "Chloe", "Martin", "People Partner", "People", "Paris", List.of("exp-4"));
        person(s, "usr-4", "Dev", "Patel", "Support Engineer", "Support", "Pune", List.of("exp-1", "exp-5"));
        s.get("people", "usr-1").add("managerId", null);
        s.get("people", "usr-2").addProperty("managerId", "usr-1");
        s.get("people", "usr-4").addProperty("managerId", "usr-1");
        s.get("people", "usr-4").addProperty("isAppManager", true); // Dev manages the app (its campaigns' expire and delete)
        s.put("socialaccounts", obj("id", "usr-4:twitter", "peopleId", "usr-4", "screen_name", "devpatel")); // Dev has connected his Twitter account
        // A colleague hired ten days ago, and a birthday in five days: the new hires and celebrations lists.
        s.get("people", "usr-4").addProperty("hireDate", daysFromNow(-10));
        s.get("people", "usr-3").addProperty("birthday", java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(5).minusYears(30).toString());
        // The org's moderation terms: a text holding one is judged toxic, for the term's category.
        s.put("moderationterms", obj("id", "mod-1", "term", "idiot", "category", "insult"));

        String[][] exp = {{"exp-1", "Java"}, {"exp-2", "Architecture"}, {"exp-3", "UX research"}, {"exp-4", "Onboarding"}, {"exp-5", "Customer care"}};
        for (String[] e : exp) {
            s.put("expertise", obj("id", e[0], "name", e[1], "userCount", 1, "count", 1, "isEndorsed", false, "endorsedBy", list()));
        }
        s.put("topics", obj("id", "top-1", "topic_id", "top-1", "name", "launch", "talkingAboutCount", 2, "isFollowing", false, "url", "/topic/top-1"));
        s.put("topics", obj("id", "top-2", "topic_id", "top-2", "name", "wellbeing", "talkingAboutCount", 1, "isFollowing", false, "url", "/topic/top-2"));

        site(s, "sit-1", "Company News", "Announcements for everyone", "public", "usr-1", List.of("usr-1", "usr-2", "usr-3", "usr-4"));
        site(s, "sit-2", "Engineering", "How we build things", "private", "usr-1", List.of("usr-1", "usr-4"));
        site(s, "sit-3", "Social Club", "Clubs, sport and events", "public", "usr-3", List.of("usr-2", "usr-3"));
        // The home's tiles; each site's home has its about tile (site() adds it).
        s.put("tiles", obj("id", "til-1", "siteId", null, "type", "content", "variant", "latest", "title", "Latest content"));
        s.put("tiles", obj("id", "til-2", "siteId", null, "type", "people", "variant", "new_hires", "title", "New colleagues"));
        s.put("tiles", obj("id", "til-20", "siteId", null, "type", "people", "variant", "celebrations", "title", "Celebrations"));
        // A people tile of the people the org chose for it.
        s.put("tiles", obj("id", "til-21", "siteId", null, "type", "people", "variant", "custom", "title", "Launch crew", "peopleIds", list("usr-2", "usr-3")));
        // The recognition tiles: recent shout-outs and open nominations.
        s.put("tiles", obj("id", "til-22", "siteId", null, "type", "recognition", "variant", "recent_activity", "title", "Recent shout-outs"));
        s.put("tiles", obj("id", "til-23", "siteId", null, "type", "recognition", "variant", "nominations", "title", "Open nominations"));
        // A media tile comes with its image (which links on); a links tile lists its links (more than the tile shows); a
        // site categories tile lists the sites' categories, a sites tile the sites.
        s.put("tiles", obj("id", "til-4", "siteId", null, "type", "media", "variant", "image", "title", "Welcome", "mediaData",
                obj("id", "med-9", "type", "image", "isImage", true, "link", "https://example.org/welcome", "imgThumb", "/files/fil-3/download")));
        s.put("tiles", obj("id", "til-5", "siteId", null, "type", "links", "variant", "standard", "title", "Useful links"));
        // A link whose address the org never filled in.
        s.put("links", obj("id", "lnk-7", "tileId", "til-5", "title", "Unfinished bookmark", "linkTitle", "Unfinished bookmark", "url", "   "));
        String[] links = {"Holiday calendar", "Payslips", "IT help desk", "Travel booking", "Canteen menu", "Car park"};
        for (int i = 0; i < links.length; i++) {
            s.put("links", obj("id", "lnk-" + (i + 1), "tileId", "til-5", "title", links[i], "linkTitle", links[i], "url", "https://example.org/link-" + (i + 1)));
        }
        s.put("tiles", obj("id", "til-6", "siteId", null, "type", "site_categories", "variant", "standard", "title", "Site categories"));
        s.put("tiles", obj("id", "til-7", "siteId", null, "type", "sites", "variant", "popular", "title", "Our sites"));
        // Company News's home lists its page categories.
        s.put("tiles", obj("id", "til-3", "siteId", "sit-1", "type", "page_categories", "variant", "standard", "title", "Browse pages"));

        content(s, "con-1", "page", "sit-1", "usr-1", "Welcome to the intranet", "<p>Start here: who we are and how to find things.</p>", -10);
        content(s, "con-2", "page", "sit-2", "usr-4", "On-call handbook", "<p>What to do when the pager rings.</p>", -3);
        // Each page sits in a page category of its site.
        category(s.get("contents", "con-1"), "pcat-1", "Getting started");
        category(s.get("contents", "con-2"), "pcat-2", "Operations");
        // The org's onboarding contents (shown to people within 30 days of their hire date).
        s.get("contents", "con-1").addProperty("isOnboarding", true);
        s.get("contents", "con-2").addProperty("isOnboarding", true);
        JsonObject ev = content(s, "con-3", "event", "sit-3", "usr-3", "Summer picnic", "<p>Food, games and sun.</p>", -1);
        // From 10:00 to 14:00 (UTC) six days from now: one day, within the coming week, whatever the hour now.
        java.time.Instant picnic = java.time.Instant.parse(daysFromNow(6)).truncatedTo(java.time.temporal.ChronoUnit.DAYS).plusSeconds(10 * 3600);
        ev.addProperty("startsAt", picnic.toString());
        ev.addProperty("endsAt", picnic.plusSeconds(4 * 3600).toString());
        Store.set(ev, "location", "Riverside Park");
        Store.set(ev, "isAllDay", false);
        Store.set(ev, "isMultiDay", false);
        Store.set(ev, "rsvpEnabled", true);
        Store.set(ev, "rsvp", obj("usr-2", "Yes"));
        Store.set(ev, "listOfOrganizers", list(s.get("people", "usr-3")));
        JsonObject ev2 = content(s, "con-4", "event", "sit-1", "usr-1", "Quarterly town hall", "<p>Results and plans.</p>", -2);
        ev2.addProperty("startsAt", daysFromNow(21));
        ev2.addProperty("endsAt", daysFromNow(21));
        Store.set(ev2, "location", "Main hall and online");
        Store.set(ev2, "rsvpEnabled", true);
        Store.set(ev2, "rsvp", obj());
        JsonObject al = content(s, "con-5", "album", "sit-3", "usr-2", "Team day photos", "<p>Pictures from the team day.</p>", -5);
        Store.set(al, "listOfMediaFiles", list(
                obj("id", "med-1", "title", "Boat race", "thumbnailImg", "/files/fil-3/download", "img", "/files/fil-3/download", "isVideo", false),
                obj("id", "med-2", "title", "Prize giving", "thumbnailImg", "/files/fil-3/download", "img", "/files/fil-3/download", "isVideo", false)));
        Store.set(al, "imageCount", 2);
        Store.set(al, "videoCount", 0);

        file(s, "fil-1", "Holiday policy.pdf", "pdf", "sit-1", "usr-3", "con-1");
        file(s, "fil-2", "Runbook.docx", "docx", "sit-2", "usr-4", "con-2");
        file(s, "fil-3", "boat-race.jpg", "jpg", "sit-3", "usr-2", "con-5");
        file(s, "fil-4", "Safety briefing.mp4", "mp4", "sit-2", "usr-4", null);
        // The org's SharePoint library, which a user's connected SharePoint account searches.
        s.put("storagefiles", obj("id", "spf-1", "provider", "sharepoint", "title", "Safety procedures.docx",
                "url", "https://example.org/sharepoint/Safety%20procedures.docx"));
        Store.set(s.get("contents", "con-1"), "listOfFiles", list(s.get("files", "fil-1")));
        Store.set(s.get("contents", "con-2"), "listOfFiles", list(s.get("files", "fil-2")));

        post(s, "fee-1", "usr-1", "sit-1", "<p>Welcome everyone to our new intranet! #[launch] Ask @[usr-4] for help: https://example.org/help</p>", -4);
        post(s, "fee-2", "usr-3", "sit-3", "<p>Who is coming to the summer picnic?</p>", -1);
        JsonObject poll = post(s, "fee-3", "usr-2", null, "<p>Which day suits the next team lunch?</p>", 0);
        Store.set(poll, "postType", "poll");
        Store.set(poll, "poll", obj("id", "pol-1", "question", "Which day suits the next team lunch?", "totalVotes", 1,
                "listOfAnswers", list(obj("id", "opt-1", "title", "Tuesday", "voteCount", 1, "voters", list("usr-1")),
                        obj("id", "opt-2", "title", "Thursday", "voteCount", 0, "voters", list()))));
        reply(s, "rep-1", "fee-1", "usr-2", "<p>Looks great!</p>");
        reply(s, "rep-2", "fee-1", "usr-4", "<p>Found the on-call handbook already.</p>");
        reply(s, "rep-3", "fee-2", "usr-2", "<p>Count me in.</p>");

        s.put("questions", obj("id", "que-1", "questionId", "que-1", "title", "How do I book a meeting room?", "body", "<p>Is there a <a href=\"https://example.org/rooms\">room booking tool</a>?</p>",
                "siteId", "sit-1", "contentId", null, "author", brief(s, "usr-2"), "createdAt", daysFromNow(-2),
                "answerCount", 1, "viewCount", 4, "isDeleted", false, "listOfFiles", list()));
        s.put("answers", obj("id", "ans-1", "questionId", "que-1", "body", "<p>Use the Rooms page on Company News.</p>",
                "author", brief(s, "usr-3"), "createdAt", daysFromNow(-1), "voteCount", 1, "downvoteCount", 0,
                "upvoters", list("usr-1"), "downvoters", list(), "isApproved", false));

        s.put("values", obj("id", "val-1", "companyValueId", "val-1", "name", "Be kind", "description", "Look after each other", "isActive", true));
        s.put("values", obj("id", "val-2", "companyValueId", "val-2", "name", "Own it", "description", "Take responsibility", "isActive", true));
        s.put("values", obj("id", "val-3", "companyValueId", "val-3", "name", "Keep learning", "description", "Grow every day", "isActive", true));
        award(s, "awa-1", "Thank you", "A simple thanks to a colleague", "PEER");
        award(s, "awa-2", "Star of the quarter", "Nominated by peers, chosen by a panel", "NOMINATION");
        award(s, "awa-3", "Above and beyond", "Given by managers", "DIRECT");
        s.put("recognitions", obj("id", "rec-1", "awardId", "awa-1", "award", s.get("awards", "awa-1"),
                "sender", brief(s, "usr-1"), "recipients", list(brief(s, "usr-4")), "message", "<p>Thanks for the night shift!</p>",
                "companyValues", list(s.get("values", "val-2")), "createdAt", daysFromNow(-1), "type", "peer",
                "cheers", list("usr-2"), "cheerCount", 1, "commentCount", 1, "feedPostId", null));
        s.put("awardcomments", obj("id", "aco-1", "recognitionId", "rec-1", "message", "<p>Well deserved</p>",
                "author", brief(s, "usr-3"), "createdAt", now(), "likes", list(), "likeCount", 0));
        s.put("nominationinstances", obj("id", "nin-1", "awardId", "awa-2", "award", s.get("awards", "awa-2"),
                "name", "Star of the quarter (Q3)", "closesAt", daysFromNow(14).replace("Z", ".000Z"), "status", "OPEN", "type", "NOMINATION"));
        // The open nomination's call in the feed: a recognition post of subtype NOMINATION on the instance.
        JsonObject call = post(s, "fee-4", "usr-2", null, "<p>Nominations are open for Star of the quarter</p>", -5);
        call.addProperty("postType", "recognition");
        call.addProperty("subType", "NOMINATION");
        call.addProperty("objectId", "nin-1");
        s.put("directawardinstances", obj("id", "dai-1", "awardId", "awa-3", "award", s.get("awards", "awa-3"),
                "name", "Above and beyond (Q3)", "closesAt", daysFromNow(10).replace("Z", ".000Z"), "status", "OPEN", "type", "DIRECT",
                "delegatedBy", brief(s, "usr-1")));
        s.put("nominations", obj("id", "nom-1", "nominationInstanceId", "nin-1", "nominee", brief(s, "usr-4"),
                "nominator", brief(s, "usr-2"), "message", "<p>Kept the lights on</p>", "createdAt", daysFromNow(-1)));

        s.put("surveys", obj("id", "sur-1", "surveyInstanceId", "sur-1", "title", "Weekly pulse", "name", "Weekly pulse",
                "description", "Two quick questions", "status", "ACTIVE", "isDismissed", false, "isSubmitted", false,
                "endsAt", daysFromNow(5), "isParticipationWindowOpen", true, "questions", list(
                        obj("id", "sq-1", "text", "How was your week?", "isRequired", true, "type", "LIKERT", "theme", obj("id", "th-1", "name", "STAR"),
                                "scale", 5, "labels", list("Poor", "Great"), "shouldAllowMultiPick", false, "options", list()),
                        obj("id", "sq-2", "text", "What helped most?", "isRequired", false, "type", "MULTIPLE_CHOICE",
                                "theme", null, "scale", null, "labels", list(), "shouldAllowMultiPick", true,
                                "options", list(obj("id", "so-1", "text", "My team"), obj("id", "so-2", "text", "Tools"),
                                        obj("id", "so-3", "text", "Time to focus"))))));

        note(s, "not-1", "usr-3", "Chloe Martin replied to your post", "feed", "reply", "sit-1", "fee-1", "Feed");
        note(s, "not-2", "usr-2", "Ben Okafor answered a question you follow", "qna", "answer", "sit-1", "que-1", "Question");
        note(s, "not-3", "usr-1", "You were recognised: Thank you", "recognition", "recognition", null, "rec-1", "Recognition");
        note(s, "not-4", "usr-3", "New event: Summer picnic", "content", "published", "sit-3", "con-3", "Event");

        // The org's alerts, to everyone or to a site's members: Ada (of Company News and Engineering) has four.
        alert(s, "alt-1", "The office is closed on Monday for the bank holiday", null, null, true);
        alert(s, "alt-2", "Read the new travel policy before you book", "https://example.org/travel", null, true);
        alert(s, "alt-3", "Deploys are frozen from Friday", null, "sit-2", false);
        alert(s, "alt-4", "Send your questions for the town hall", null, "sit-1", true);
        alert(s, "alt-5", "Picnic sign-up closes tomorrow", null, "sit-3", true);

        s.put("campaigns", obj("id", "cam-1", "campaignId", "cam-1", "title", "We are hiring",
                "message", "Share our open roles with your network", "campaignUrl", "https://example.org/careers",
                "isActive", true, "shareCount", 0, "sharedBy", list(), "networks", obj("facebook", obj("hasShared", false), "twitter", obj("hasShared", false), "linkedin", obj("hasShared", false)),
                "createdAt", daysFromNow(-6), "author", brief(s, "usr-3"), "createdBy", brief(s, "usr-3"), "recipient", "everyone", "oembed", obj("title", "Careers", "thumbnail_url", null)));
        // The campaign's post in the feed: it carries the campaign (metadata.campaignInfo and campaign), with its link's preview.
        JsonObject campaign = s.get("campaigns", "cam-1").deepCopy();
        campaign.add("urlPreview", campaign.get("oembed"));
        JsonObject campaignPost = post(s, "fee-5", "usr-3", null, "<p>We are hiring: share our open roles</p>", -6);
        campaignPost.add("metadata", obj("campaignInfo", campaign));
        campaignPost.add("campaign", campaign);
        // The connected Confluence knowledge base's pages (its search is answered with the org's search).
        s.put("confluence", obj("id", "cfl-1", "title", "Release process", "url", "https://wiki.example.org/display/ENG/Release+process",
                "type", "page", "spaceName", "Engineering", "modifiedAt", daysFromNow(-3)));
        s.put("confluence", obj("id", "cfl-2", "title", "Onboarding checklist", "url", "https://wiki.example.org/display/HR/Onboarding+checklist",
                "type", "page", "spaceName", "People", "modifiedAt", daysFromNow(-9)));
        s.put("newsletters", obj("id", "new-1", "name", "Monthly digest", "subject", "What happened this month",
                "sentAt", daysFromNow(-7), "sender", brief(s, "usr-1"), "isRead", false,
                "body", "<h1>Monthly digest</h1><p>New intranet, summer picnic and a new on-call handbook.</p>",
                "listOfItems", list(obj("type", "content", "contentId", "con-1"), obj("type", "content", "contentId", "con-3"))));
    }

    private static String now() { return Store.now(); }

    static void person(Store s, String id, String first, String last, String title, String dept, String city, List<String> expertise) {
        String mail = first.toLowerCase() + "@example.org";
        s.put("people", obj("id", id, "peopleId", id, "userId", id, "sfUserId", id, "username", first.toLowerCase(),
                "email", mail, "firstName", first, "lastName", last, "name", first + " " + last, "title", title,
                "department", dept, "location", city, "city", city, "country", null, "phone", "+00 0000 000" + id.charAt(4),
                "mobile", null, "about", title + " in " + dept + ".", "birthday", null, "hireDate", daysFromNow(-400),
                "img", null, "profileImageUrlOriginal", null, "url", "/people/" + id, "isActive", true, "isPrivate", false,
                "access", "public", "timezoneName", "Europe/London", "locale", "en-GB", "expertiseIds", Store.list(expertise.toArray()),
                "followers", list(), "favoritedBy", list(), "managerId", null));
    }

    static JsonObject brief(Store s, String userId) {
        JsonObject p = s.get("people", userId);
        if (p == null) return obj("id", userId, "peopleId", userId, "name", userId);
        return obj("id", userId, "peopleId", userId, "userId", userId, "name", BackendServer.str(p, "name"),
                "firstName", BackendServer.str(p, "firstName"), "lastName", BackendServer.str(p, "lastName"),
                "title", BackendServer.str(p, "title"), "department", BackendServer.str(p, "department"),
                "img", null, "profileImageUrlOriginal", null, "url", "/people/" + userId);
    }

    static void site(Store s, String id, String name, String about, String access, String owner, List<String> members) {
        s.put("sites", obj("id", id, "siteId", id, "name", name, "title", name, "description", about, "about", about,
                "access", access, "isPrivate", !"public".equals(access), "isListed", true, "isActive", true,
                "owner", brief(s, owner), "managers", list(owner), "members", Store.list(members.toArray()),
                "followers", Store.list(members.toArray()), "membershipRequests", list(), "favoritedBy", list(),
                "category", obj("id", "cat-1", "name", "General"), "img", null, "imgLandscape", null, "url", "/site/" + id,
                "isFeedEnabled", true, "isQuestionAnswerEnabled", true, "isContentEnabled", true));
        s.put("tiles", obj("id", "til-" + id, "siteId", id, "type", "site_about", "variant", "standard", "title", "About " + name));
    }

    static JsonObject content(Store s, String id, String type, String siteId, String author, String title, String body, int days) {
        JsonObject site = s.get("sites", siteId);
        return s.put("contents", obj("id", id, "contentId", id, "type", type, "contentType", type, "title", title,
                "excerpt", body.replaceAll("<[^>]+>", ""), "body", body, "siteId", siteId,
                "site", obj("id", siteId, "siteId", siteId, "name", BackendServer.str(site, "name"), "isPrivate", Store.flag(site, "isPrivate")),
                "authoredBy", brief(s, author), "authorId", author, "authorName", BackendServer.str(s.get("people", author), "name"),
                "createdAt", daysFromNow(days), "publishAt", daysFromNow(days), "modifiedAt", daysFromNow(days),
                "status", "published", "isPublished", true, "isMustRead", false, "isDeleted", false, "hasRead", false,
                "imgUrl", null, "imgLandscape", null, "url", "/site/" + siteId + "/" + type + "/" + id,
                "likedBy", list(), "favoritedBy", list(), "readBy", list(), "commentCount", 0, "listOfTopics", list(),
                "listOfFiles", list(), "listOfInlineImages", list()));
    }

    static void category(JsonObject page, String categoryId, String categoryName) {
        page.addProperty("categoryId", categoryId);
        page.addProperty("categoryName", categoryName);
    }

    static void file(Store s, String id, String title, String ext, String siteId, String owner, String contentId) {
        s.put("files", obj("id", id, "fileId", id, "contentDocumentId", id, "title", title, "name", title,
                "fileExtension", ext, "fileType", ext.toUpperCase(), "type", ext, "size", 12_345, "siteId", siteId,
                "site", obj("id", siteId, "siteId", siteId, "name", BackendServer.str(s.get("sites", siteId), "name")),
                "contentId", contentId, "owner", brief(s, owner), "createdAt", daysFromNow(-3), "modifiedAt", daysFromNow(-3),
                "provider", "intranet", "url", "/files/" + id + "/download", "downloadUrl", "/files/" + id + "/download",
                "thumbnail", ext.equals("jpg") ? "/files/" + id + "/download" : null, "favoritedBy", list(), "likedBy", list()));
    }

    /** The seeded album's photo file (its media's download link) holds a picture, 40 x 30. */
    static void pictures(Store s, java.util.Map<String, byte[]> blobs) {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        blobs.put("fil-3", jpg.toByteArray());
        s.get("files", "fil-3").addProperty("mimeType", "image/jpeg");
    }

    /** The seeded album media's and files' links (written below as paths) as the back end's own download URLs, once it serves at [baseUrl]. */
    static void links(Store s, String baseUrl) {
        List<JsonObject> linked = new java.util.ArrayList<>(Routes.mediaOf(s.get("contents", "con-5")));
        linked.addAll(s.all("files"));
        for (JsonObject m : linked) {
            for (String k : List.of("thumbnailImg", "img", "url", "downloadUrl", "thumbnail")) {
                String path = BackendServer.str(m, k);
                if (path != null && path.startsWith("/")) m.addProperty(k, baseUrl + path.substring(1));
            }
        }
    }

    static JsonObject post(Store s, String id, String author, String siteId, String body, int days) {
        JsonObject site = siteId == null ? null : s.get("sites", siteId);
        return s.put("feed", obj("id", id, "feedElementId", id, "type", "FeedItem", "postType", "post", "body", body,
                "authoredBy", brief(s, author), "createdAt", daysFromNow(days),
                "modifiedAt", daysFromNow(days), "siteId", siteId,
                "site", site == null ? null : obj("id", siteId, "siteId", siteId, "name", BackendServer.str(site, "name")),
                "feedElementType", siteId == null ? "news" : "record", "subjectId", siteId == null ? "me" : siteId,
                "likedBy", list(), "favoritedBy", list(), "listOfFiles", list(), "listOfTopic", list(),
                "listOfLinks", list(), "canDelete", false, "canEdit", false, "isDeleted", false));
    }

    static void reply(Store s, String id, String feedId, String author, String body) {
        s.put("replies", obj("id", id, "feedElementId", feedId, "feedId", feedId, "body", body, "authoredBy", brief(s, author),
                "createdAt", now(), "likedBy", list(), "listOfFiles", list(), "isDeleted", false));
    }

    static void award(Store s, String id, String name, String about, String type) {
        s.put("awards", obj("id", id, "awardId", id, "name", name, "awardName", name, "title", name, "description", about, "type", type,
                "awardType", type, "isActive", true, "imageUrl", null, "iconUrl", null, "points", 10,
                "awardIcon", name.toUpperCase(java.util.Locale.ROOT).replace(' ', '_'), "isDefaultIcon", true, // one of the app's own icons
                "companyValues", list(s.get("values", "val-1"), s.get("values", "val-2"))));
    }

    /** An alert to everyone, or to the members of [siteId]; shown for a week. */
    static void alert(Store s, String id, String message, String url, String siteId, boolean dismissible) {
        s.put("alerts", obj("id", id, "alertId", id, "message", message, "url", url, "recipient", siteId == null ? "everyone" : "site",
                "site", siteId == null ? null : obj("id", siteId, "name", BackendServer.str(s.get("sites", siteId), "name")),
                "isDismissible", dismissible, "displayTo", daysFromNow(7).replace("Z", ""), "dismissedBy", list()));
    }

    static void note(Store s, String id, String from, String text, String category, String change, String siteId, String objId, String type) {
        s.put("notifications", obj("id", id, "createdAt", now(), "text", text, "category", category, "state", "active",
                "stamp", now(), "isRead", false, "isSeen", false, "isActionable", false, "user", brief(s, from),
                "forUser", null, "details", obj("change_type", change, "contentId", objId, "contentType", type, "siteId", siteId,
                        "postId", "Feed".equals(type) ? objId : null, "surveyId", null, "campaignId", null)));
    }
}
