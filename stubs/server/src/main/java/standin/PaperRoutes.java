/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Newspapers: the pages of an issue with their pictures and hotspots (GET_NEWSPAPERS), one
 * newspaper article (GET_NEWSPAPER_DETAIL), the search in one paper (SEARCH_NEWSPAPER) and the
 * text list of an issue (NEW_PAPER_LIST_URL).
 *
 * <p>The seed's "newspapers" lists each paper (newspaperId, paperName) with its issues (paperDate,
 * newest first) and each issue's pages (paperBk) with their articles. An article is either
 * {"id"} of an entry of "newspaperArticles" or a short one ({"id", "title", "author", "text":
 * [paragraphs]}) that this class makes into a full article (NewsItem fields, contentId {@code
 * newspaper_<id>}). A page is numbered by its place ("01", "02"...); its picture is a generated
 * page-sized PNG on the image host, and its hotspots are rectangles built from the number of its
 * articles (see {@link #points}), in percent of the picture.
 */
final class PaperRoutes {

    private static final int CONTENT_NON_EXIST = 60020;
    /** HttpCode.NULL_PAPER_DATA: a paper this server does not have. */
    private static final int NO_PAPER = 58;
    /** Size of a page picture ("标准图") and of its thumbnail. */
    private static final int PAGE_WIDTH = 1000;
    private static final int PAGE_HEIGHT = 1400;
    private static final int THUMB_WIDTH = 250;
    private static final int THUMB_HEIGHT = 350;
    /** The page H5 (webUrl) on the news host: /paper/<newspaperId>/<date>/<paperNumber>.html. */
    private static final String PAGE_PREFIX = "/paper/";
    private static final ZoneId PAPER_ZONE = ZoneId.of("Asia/Shanghai");

    private static final class Paper {
        final int id;
        final String name;
        final List<Issue> issues = new ArrayList<Issue>();

        Paper(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final class Issue {
        final Paper paper;
        final String date;
        final List<Page> pages = new ArrayList<Page>();

        Issue(Paper paper, String date) {
            this.paper = paper;
            this.date = date;
        }
    }

    private static final class Page {
        final Issue issue;
        final String number;
        final String name;
        final List<String> articleIds = new ArrayList<String>();

        Page(Issue issue, int number, String name) {
            this.issue = issue;
            this.number = number < 10 ? "0" + number : String.valueOf(number);
            this.name = name;
        }
    }

    private final Store store;
    private final List<Paper> papers = new ArrayList<Paper>();

    PaperRoutes(Store store) {
        this.store = store;
        for (JsonElement p : Store.array(store.seed(), "newspapers")) {
            JsonObject po = p.getAsJsonObject();
            Paper paper = new Paper(Json.integer(po, "newspaperId", 0), Json.str(po, "paperName"));
            papers.add(paper);
            for (JsonElement i : Store.array(po, "issues")) {
                JsonObject io = i.getAsJsonObject();
                Issue issue = new Issue(paper, Json.str(io, "paperDate"));
                paper.issues.add(issue);
                int order = 0;
                for (JsonElement g : Store.array(io, "pages")) {
                    JsonObject go = g.getAsJsonObject();
                    Page page = new Page(issue, issue.pages.size() + 1, Json.str(go, "paperBk"));
                    issue.pages.add(page);
                    for (JsonElement a : Store.array(go, "articles")) {
                        JsonObject ao = a.getAsJsonObject();
                        if (ao.has("title")) {
                            store.putNewspaperArticle(article(issue, ao, order));
                        }
                        order++;
                        page.articleIds.add(Json.str(ao, "id"));
                    }
                }
            }
        }
    }

    void register(Router router) {
        // G, URL = GET_NEWSPAPER_DETAIL + id (the query repeats id): PaperDetailParseBean {data: NewsItem}
        URI detail = URI.create(NetUrls.GET_NEWSPAPER_DETAIL);
        router.addPrefix(detail.getHost(), detail.getPath(), r -> {
            String id = r.path().substring(detail.getPath().length());
            if (id.isEmpty() || id.equals("null")) {
                id = r.str("id");
            }
            JsonObject article = store.newspaperArticle(id);
            if (article == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "内容不存在"));
            }
            return Reply.json(Json.ok(store.view(article, r.user())));
        });

        // PJR {paperName, paperDate ("" = latest issue), device_size, coords}: PaperResultBean
        // {code, msg, data: [PaperImage]}, the issue's pages in order; [] for a date without an issue
        router.add(NetUrls.GET_NEWSPAPERS, r -> {
            Paper paper = paper(r.has("paperName") && !r.str("paperName").isEmpty() ? r.str("paperName")
                    : r.has("newsPaperId") ? r.str("newsPaperId") : r.str("newspaperId"));
            if (paper == null) {
                return Reply.json(Json.fail(NO_PAPER, "暂无该报纸数据"));
            }
            Issue issue = issue(paper, r.str("paperDate"));
            JsonArray pages = new JsonArray();
            if (issue != null) {
                for (Page page : issue.pages) {
                    pages.add(pageImage(page));
                }
            }
            return Reply.json(Json.ok(pages));
        });

        // P {tagtype (paper name or id), data (date)}: bare PaperTextListBean {data: [PaperImage +
        // data: [XyListBean]]}, the issue's pages with their articles (nothing in the app asks for it)
        router.add(NetUrls.NEW_PAPER_LIST_URL, r -> {
            Paper paper = paper(r.str("tagtype"));
            Issue issue = paper == null ? null : issue(paper, r.str("data"));
            JsonArray groups = new JsonArray();
            if (issue != null) {
                for (Page page : issue.pages) {
                    JsonObject group = pageImage(page);
                    group.add("data", group.get("xyList").deepCopy());
                    groups.add(group);
                }
            }
            return Reply.json(Json.ok(groups));
        });

        // G (OkHttpUtils.get) {title (URL-encoded), pageNo, pageSize, newspaperId (0 = every paper)}:
        // SearchResultBean {code, msg, data: {records: [{id, title, img, paperDate}], total, size,
        // current, pages}}: articles whose title or text holds every word, newest issue first
        router.add(NetUrls.SEARCH_NEWSPAPER, r -> {
            String words = r.str("title").trim();
            int paperId = r.integer("newspaperId", 0);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Paper paper : papers) {
                if (words.isEmpty() || (paperId > 0 && paper.id != paperId)) {
                    continue;
                }
                for (Issue issue : paper.issues) {
                    for (Page page : issue.pages) {
                        for (String id : page.articleIds) {
                            JsonObject a = store.newspaperArticle(id);
                            if (a != null && SearchRoutes.matches(SearchRoutes.text(a), words)) {
                                rows.add(Json.obj("id", id, "title", Json.str(a, "title"), "img", Json.str(a, "cover"),
                                        "paperDate", issue.date));
                            }
                        }
                    }
                }
            }
            return Reply.json(Json.ok(Json.page(rows, r.integer("pageNo", 1), r.integer("pageSize", 20))));
        });

        // the pages' H5 (webUrl, shared with the page poster): the page's articles, linked to their H5
        router.addPrefix(URI.create(NetUrls.NEWS_URL).getHost(), PAGE_PREFIX, r -> {
            String[] parts = r.path().substring(PAGE_PREFIX.length()).replace(".html", "").split("/");
            Paper paper = parts.length == 3 ? paper(parts[0]) : null;
            Issue issue = paper == null ? null : issue(paper, parts[1]);
            if (issue != null) {
                for (Page page : issue.pages) {
                    if (page.number.equals(parts[2])) {
                        return Reply.html(pageHtml(page));
                    }
                }
            }
            return Reply.notFound();
        });
    }

    /** A paper by its name or its id, or null. */
    private Paper paper(String nameOrId) {
        for (Paper paper : papers) {
            if (paper.name.equals(nameOrId) || String.valueOf(paper.id).equals(nameOrId.trim())) {
                return paper;
            }
        }
        return null;
    }

    /** The paper's issue of the date (yyyy-MM-dd, also yyyyMMdd), the latest for no date; or null. */
    private static Issue issue(Paper paper, String date) {
        String day = date.trim();
        if (day.isEmpty() || day.equals("null")) {
            Issue latest = null;
            for (Issue issue : paper.issues) {
                if (latest == null || issue.date.compareTo(latest.date) > 0) {
                    latest = issue;
                }
            }
            return latest;
        }
        if (day.matches("\\d{8}")) {
            day = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
        }
        for (Issue issue : paper.issues) {
            if (issue.date.equals(day)) {
                return issue;
            }
        }
        return null;
    }

    /** One page as PaperImage: number, name, date, paper, picture (imgList) and hotspots (xyList). */
    private JsonObject pageImage(Page page) {
        Issue issue = page.issue;
        String name = "paper" + issue.paper.id + "_" + issue.date.replace("-", "") + "_" + page.number;
        String picture = StandInServer.imageUrl(name, PAGE_WIDTH, PAGE_HEIGHT);
        JsonArray imgList = new JsonArray();
        imgList.add(Json.obj("typeName", "标准图", "url", picture, "width", PAGE_WIDTH, "height", PAGE_HEIGHT));
        imgList.add(Json.obj("typeName", "缩略图", "url", StandInServer.imageUrl(name, THUMB_WIDTH, THUMB_HEIGHT),
                "width", THUMB_WIDTH, "height", THUMB_HEIGHT));
        JsonArray xyList = new JsonArray();
        for (int i = 0; i < page.articleIds.size(); i++) {
            String id = page.articleIds.get(i);
            JsonObject a = store.newspaperArticle(id);
            xyList.add(Json.obj("id", id, "title", a == null ? "" : Json.str(a, "title"),
                    "point", points(i, page.articleIds.size())));
        }
        return Json.obj("paperNumber", page.number, "paperBk", page.name, "paperData", issue.date,
                "paperName", issue.paper.name, "paperImg", picture, "webUrl", pageUrl(page),
                "imgList", imgList, "xyList", xyList);
    }

    /**
     * The hotspot of the index-th of count articles: the corners "x,y" (percent of the picture) of
     * a rectangle. Below a masthead band (the top 14%) the first article spans the width down to
     * 46%; the others share the lower part (48% to 96%) in equal columns, 2% apart. A page of one
     * article has one rectangle from 4,14 to 96,96.
     */
    static JsonArray points(int index, int count) {
        double left;
        double right;
        double top;
        double bottom;
        if (count == 1) {
            left = 4;
            right = 96;
            top = 14;
            bottom = 96;
        } else if (index == 0) {
            left = 4;
            right = 96;
            top = 14;
            bottom = 46;
        } else {
            int columns = count - 1;
            double width = (92.0 - (columns - 1) * 2) / columns;
            left = 4 + (index - 1) * (width + 2);
            right = left + width;
            top = 48;
            bottom = 96;
        }
        JsonArray points = new JsonArray();
        points.add(number(left) + "," + number(top));
        points.add(number(right) + "," + number(top));
        points.add(number(right) + "," + number(bottom));
        points.add(number(left) + "," + number(bottom));
        return points;
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.1f", v);
    }

    private static String pageUrl(Page page) {
        return NetUrls.NEWS_URL + PAGE_PREFIX.substring(1) + page.issue.paper.id + "/" + page.issue.date + "/"
                + page.number + ".html";
    }

    private String pageHtml(Page page) {
        String title = ContentRoutes.escape(page.issue.paper.name + " " + page.issue.date + " 第" + page.number + "版 "
                + page.name);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2><ul>");
        for (String id : page.articleIds) {
            JsonObject a = store.newspaperArticle(id);
            if (a != null) {
                html.append("<li><a href=\"").append(ContentRoutes.h5Url(Store.NEWSPAPER_PREFIX + id)).append("\">")
                        .append(ContentRoutes.escape(Json.str(a, "title"))).append("</a></li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /** A full newspaper article from a short seed entry; order is its place in the issue (from 0). */
    private static JsonObject article(Issue issue, JsonObject entry, int order) {
        String id = Json.str(entry, "id");
        String title = Json.str(entry, "title");
        StringBuilder body = new StringBuilder();
        String lead = "";
        for (JsonElement p : Store.array(entry, "text")) {
            if (lead.isEmpty()) {
                lead = p.getAsString();
            }
            body.append("<p>").append(p.getAsString()).append("</p>");
        }
        // the issue comes out at 06:00 Beijing time, its articles 5 minutes apart
        long publishDt = LocalDate.parse(issue.date).atTime(6, 0).atZone(PAPER_ZONE).toInstant().toEpochMilli()
                - order * 5 * 60 * 1000L;
        int n = Integer.parseInt(id.replaceAll("\\D", "0")) % 1000;
        JsonObject a = new JsonObject();
        a.addProperty("contentId", Store.NEWSPAPER_PREFIX + id);
        a.addProperty("id", id);
        a.addProperty("newspaperId", issue.paper.id);
        a.addProperty("paperName", issue.paper.name);
        a.addProperty("paperDate", issue.date);
        a.addProperty("channel", issue.paper.name);
        a.addProperty("title", title);
        a.addProperty("shortTitle", title.length() > 12 ? title.substring(0, 12) : title);
        a.addProperty("introTitle", "");
        a.addProperty("introduction", lead);
        a.addProperty("description", lead);
        for (String key : new String[]{"contentType", "original"}) {
            a.addProperty(key, 1);
        }
        for (String key : new String[]{"appStyle", "isVote", "hasAudio", "hasVideo", "linkType", "weightType"}) {
            a.addProperty(key, 0);
        }
        a.addProperty("link", "");
        a.addProperty("cover", "");
        a.addProperty("coverImg", "");
        a.add("abridgePictures", new JsonArray());
        a.addProperty("publishDt", publishDt);
        a.addProperty("time", String.valueOf(publishDt));
        a.addProperty("source", issue.paper.name);
        a.addProperty("author", Json.str(entry, "author"));
        a.addProperty("readCount", String.valueOf(600 + n * 37));
        a.addProperty("thumbCount", n % 40);
        a.addProperty("praiseCount", n % 40);
        a.addProperty("comment_num", 0);
        for (String key : new String[]{"canShare", "canComment", "canPraise", "canPublishDt", "showPublishDate",
                "showThumbCount", "showCommentCount", "showReadCount"}) {
            a.addProperty(key, 1);
        }
        a.addProperty("shareUrl", "");
        a.addProperty("shareTitle", title);
        a.addProperty("shareTxt", lead);
        a.addProperty("shareCover", "");
        a.addProperty("share1_1Cover", "");
        a.addProperty("webUrl", ContentRoutes.h5Url(Store.NEWSPAPER_PREFIX + id));
        a.addProperty("otherSignature", "");
        a.addProperty("contentTxt", body.toString());
        for (String key : new String[]{"videos", "audios", "pictures"}) {
            a.add(key, new JsonArray());
        }
        a.addProperty("videoDuration", "");
        a.addProperty("audioDuration", "");
        return a;
    }
}
