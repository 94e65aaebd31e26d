// Stands in for the app's API (the HttpParams endpoints), which can't be had here: answers each
// endpoint from api-data.json and the posted form, and serves the PDF and PNG files its answers name.
package com.ixronix.cprofile.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixronix.cprofile.network.params.HttpParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Loads api-data.json once and flattens its divisions into a district list, where each district
 * copy carries its parent division under "div"; districts with a "hill" key also go into a
 * separate list. One root context takes every request: it decodes the posted form, picks a content
 * type from the path's suffix, then either builds a file for paths under files/ or answers the
 * named endpoint, and replies 404 when that gives null. Endpoint answers are JSON built through
 * obj, except the four table endpoints, which return an HTML table with one row per area. Links
 * inside answers are built from the request's Host header when one is sent, so they point at
 * whatever address the client used. start binds to the loopback address, and with port 0 the
 * system picks a free port, which baseUrl then reports.
 */
public class ApiServer {
    private final HttpServer mServer;
    private final JsonObject mData;
    private final List<JsonObject> mDivisions = new ArrayList<>();
    private final List<JsonObject> mDistricts = new ArrayList<>();
    private final List<JsonObject> mHillDistricts = new ArrayList<>();

    private ApiServer(HttpServer server) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement div : mData.getAsJsonArray("divisions")) {
            mDivisions.add(div.getAsJsonObject());
            for (JsonElement dist : div.getAsJsonObject().getAsJsonArray("districts")) {
                JsonObject d = dist.getAsJsonObject().deepCopy();
                d.add("div", div);
                mDistricts.add(d);
                if (d.has("hill")) mHillDistricts.add(d);
            }
        }
        mServer = server;
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host + "/" : baseUrl();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf"
                : path.endsWith("_table.php") ? "text/html" : "application/json";
        byte[] body = path.startsWith("files/") ? file(path.substring(6)) : answer(path, form, base);
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private byte[] answer(String path, Map<String, String> form, String base) {
        JsonElement out;
        String ids = form.get(HttpParams.PARAM_SECTION_ID);
        List<JsonObject> national = Arrays.asList(obj("id", "0", "name", "National"));
        switch (path) {
            case HttpParams.API_MENU_LIST:
                out = mData.get("menu").deepCopy();
                for (JsonElement menu : out.getAsJsonArray())
                    for (JsonElement sub : menu.getAsJsonObject().getAsJsonArray("list"))
                        sub.getAsJsonObject().addProperty("SubImg", base + "files/menu-" + str(sub, "SubMenuId") + ".png");
                out = obj("MenuList", out);
                break;
            case HttpParams.API_SECTION_LIST:
                JsonArray sections = new JsonArray();
                for (JsonObject s : sections(null, form.get(HttpParams.PARAM_SECTION_TYPE)))
                    sections.add(obj("Id", s.get("id"), "SectionName", s.get("name")));
                out = obj("section", sections);
                break;
            case HttpParams.API_DIVISION_LIST:
                JsonArray divisions = new JsonArray();
                for (JsonObject d : mDivisions) divisions.add(obj("Id", d.get("id"), "Division", d.get("name")));
                out = obj("division", divisions);
                break;
            case HttpParams.API_DISTRICT_LIST:
                JsonArray districts = new JsonArray();
                for (JsonObject d : mDistricts)
                    districts.add(obj("Id", d.get("id"), "DistName", d.get("name"), "DivId", d.getAsJsonObject("div").get("id"),
                            "Division", d.getAsJsonObject("div").get("name")));
                out = obj("district", districts);
                break;
            case HttpParams.API_DISTRICT_LIST1:
                JsonArray list = new JsonArray();
                for (JsonObject div : mDivisions) {
                    JsonArray dists = new JsonArray();
                    for (JsonElement d : div.getAsJsonArray("districts")) dists.add(obj("dist_id", d.getAsJsonObject().get("id"), "dist_name", d.getAsJsonObject().get("name")));
                    list.add(obj("div_id", div.get("id"), "div_name", div.get("name"), "dist_list", dists));
                }
                out = obj("district_list", list);
                break;
            case HttpParams.API_NATIONAL_DATA:
                out = charts(sections(ids, HttpParams.PARAM_SECTION_TYPE_NATIONAL), national);
                break;
            case HttpParams.API_DIVISION_DATA:
                out = charts(sections(ids, HttpParams.PARAM_SECTION_TYPE_DIVISION), picked(mDivisions, form.get(HttpParams.PARAM_DIVISION_ID)));
                break;
            case HttpParams.API_DISTRICT_DATA:
                out = charts(sections(ids, HttpParams.PARAM_SECTION_TYPE_DISTRICT), picked(mDistricts, form.get(HttpParams.PARAM_DISTRICT_ID)));
                break;
            case HttpParams.API_THEME_CTG_HILL_TRACT:
                out = charts(sections(ids, HttpParams.PARAM_SECTION_TYPE_HILL_TRACT), mHillDistricts);
                break;
            case HttpParams.API_NATIONAL_DATA_TABLE:
                return table(sections(ids, HttpParams.PARAM_SECTION_TYPE_NATIONAL), national);
            case HttpParams.API_DIV_DATA_TABLE:
                return table(sections(null, HttpParams.PARAM_SECTION_TYPE_DIVISION), picked(mDivisions, form.get(HttpParams.PARAM_DIV_ID)));
            case HttpParams.API_DIST_DATA_TABLE:
                return table(sections(null, HttpParams.PARAM_SECTION_TYPE_DISTRICT), picked(mDistricts, form.get(HttpParams.PARAM_DIST_ID)));
            case HttpParams.API_CHT_DATA_TABLE:
                return table(sections(null, HttpParams.PARAM_SECTION_TYPE_HILL_TRACT), mHillDistricts);
            case HttpParams.API_THEMATIC:
                out = theme(form.get(HttpParams.PARAM_THEME_ID), base);
                break;
            case HttpParams.API_SNAPSHOT:
                out = new JsonArray();
                for (JsonElement s : mData.getAsJsonArray("snapshots")) out.getAsJsonArray().add(file(s, "snapshot-", base));
                break;
            case HttpParams.THEMATIC:
                JsonArray categories = new JsonArray();
                for (JsonElement c : mData.getAsJsonArray("categories")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) items.add(file(i, "brief-", base));
                    categories.add(obj("id", c.getAsJsonObject().get("id"), "category_name", c.getAsJsonObject().get("name"),
                            "logo", base + "files/category-" + str(c, "id") + ".png", "items", items));
                }
                out = obj("snapshots", categories);
                break;
            default:
                return null;
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Sections of the given type, all of them or those whose ids are in the comma-joined list. */
    private List<JsonObject> sections(String ids, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : mData.getAsJsonArray("sections"))
            if (Arrays.asList(str(s, "types").split(",")).contains(type) && (ids == null || Arrays.asList(ids.split(",")).contains(str(s, "id"))))
                out.add(s.getAsJsonObject());
        return out;
    }

    /** The areas whose ids are in the comma-joined list, in the order sent. */
    private static List<JsonObject> picked(List<JsonObject> areas, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(","))
            for (JsonObject a : areas) if (str(a, "id").equals(id)) out.add(a);
        return out;
    }

    /** One section item per section, holding each of its charts once for every area. */
    private JsonObject charts(List<JsonObject> sections, List<JsonObject> areas) {
        JsonArray sectionItems = new JsonArray();
        for (JsonObject s : sections) {
            JsonArray items = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("charts"))
                for (JsonObject a : areas)
                    items.add(chartItem(c.getAsJsonObject(), str(a, "name"), values(c.getAsJsonObject().getAsJsonObject("values").get(str(a, "id")))));
            sectionItems.add(obj("section_name", s.get("name"), "chart_items", items));
        }
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (JsonObject a : areas) {
            ids.add(str(a, "id"));
            names.add(str(a, "name"));
        }
        return page(String.join(",", ids), String.join(", ", names), sectionItems);
    }

    /** A theme's pages: [name, chart kind...] each, the charts taken from theme_charts. */
    private JsonObject theme(String themeId, String base) {
        String name = "";
        for (JsonElement menu : mData.getAsJsonArray("menu"))
            for (JsonElement sub : menu.getAsJsonObject().getAsJsonArray("list"))
                if (str(sub, "SubMenuId").equals(themeId)) name = str(sub, "SubMenuName");
        JsonElement pages = mData.getAsJsonObject("themes").get(themeId);
        JsonArray sectionItems = new JsonArray();
        for (JsonElement p : pages == null ? new JsonArray() : pages.getAsJsonArray()) {
            JsonArray items = new JsonArray();
            for (int i = 1; i < p.getAsJsonArray().size(); i++) {
                String kind = p.getAsJsonArray().get(i).getAsString();
                JsonObject chart = mData.getAsJsonObject("theme_charts").getAsJsonObject(kind).deepCopy();
                chart.addProperty("type", kind);
                items.add(chartItem(chart, name, kind.equals("image") ? Arrays.asList(base + "files/" + themeId + ".png") : values(chart.get("values"))));
            }
            sectionItems.add(obj("section_name", p.getAsJsonArray().get(0), "chart_items", items));
        }
        return page(themeId, name, sectionItems);
    }

    private static JsonObject page(String id, String name, JsonArray sectionItems) {
        JsonArray sections = new JsonArray();
        sections.add(obj("section_items", sectionItems));
        return obj("id", id, "name", name, "sections", sections);
    }

    /** A chart_items entry; an html chart's one value is a table of its labels and values. */
    private static JsonObject chartItem(JsonObject chart, String geo, List<String> values) {
        String type = str(chart, "type");
        String xlabels = chart.has("xlabels") ? str(chart, "xlabels") : "";
        if (type.equals("html")) values = Arrays.asList(html(Arrays.asList(xlabels.split(",")), values));
        JsonArray items = new JsonArray();
        for (String v : values) items.add(obj("value", v));
        JsonArray valueSets = new JsonArray();
        valueSets.add(obj("value_items", items));
        JsonArray data = new JsonArray();
        data.add(obj("type", type, "chart_color_indicator", "#02ADEF,#0099CC", "legend_display", str(chart, "title"),
                "axis_min_value", "0", "axis_max_value", "100", "values", valueSets));
        return obj("upper_title", str(chart, "title"), "upper_subtitle", geo, "bellow_title", xlabels, "source", "Stub data",
                "data_mode", "%", "geographic_name", geo, "xlabels", xlabels, "chart_data", data);
    }

    /** Every chart of the sections as columns (one per label), one row per area. */
    private static byte[] table(List<JsonObject> sections, List<JsonObject> areas) {
        List<String> head = new ArrayList<>(Arrays.asList("Area"));
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject a : areas) rows.add(new ArrayList<>(Arrays.asList(str(a, "name"))));
        for (JsonObject s : sections)
            for (JsonElement c : s.getAsJsonArray("charts")) {
                for (String label : str(c, "xlabels").split(",")) head.add(str(s, "name") + " - " + str(c, "title") + ": " + label);
                for (int i = 0; i < areas.size(); i++)
                    rows.get(i).addAll(values(c.getAsJsonObject().getAsJsonObject("values").get(str(areas.get(i), "id"))));
            }
        rows.add(0, head);
        return ("<html><body>" + html(rows.toArray(new List[0])) + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    @SafeVarargs
    private static String html(List<String>... rows) {
        StringBuilder sb = new StringBuilder("<table border=\"1\">");
        for (int i = 0; i < rows.length; i++) {
            sb.append("<tr>");
            for (String cell : rows[i]) sb.append(i == 0 ? "<th>" : "<td>").append(cell).append(i == 0 ? "</th>" : "</td>");
            sb.append("</tr>");
        }
        return sb.append("</table>").toString();
    }

    private static JsonObject file(JsonElement entry, String stem, String base) {
        String url = base + "files/" + stem + str(entry, "id");
        return obj("id", entry.getAsJsonObject().get("id"), "file_name", entry.getAsJsonObject().get("name"),
                "file_path", url + ".pdf", "file_type", "pdf", "file_preview", url + ".png");
    }

    /** A plain PNG coloured after its name, or a one-page PDF that shows its name. */
    private static byte[] file(String name) throws IOException {
        String stem = name.replaceAll("\\.[a-z]+$", "").replaceAll("[^\\w-]", "");
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[64 * 64];
            Arrays.fill(pixels, name.hashCode() & 0xFFFFFF);
            image.setRGB(0, 0, 64, 64, pixels, 0, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        if (!name.endsWith(".pdf")) return null;
        String text = "BT /F1 18 Tf 20 70 Td (" + stem + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static List<String> values(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement v : array.getAsJsonArray()) out.add(v.getAsString());
        return out;
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    /** An object from key, value pairs; values are JSON elements or strings, and null ones are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof JsonElement) o.add((String) pairs[i], (JsonElement) pairs[i + 1]);
            else if (pairs[i + 1] != null) o.addProperty((String) pairs[i], (String) pairs[i + 1]);
        }
        return o;
    }
}
