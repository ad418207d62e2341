// Stand-in for the app's web service (not served anywhere): every endpoint the app calls, plain HTTP/1.1 on a JDK
// server socket listening on 127.0.0.1, data kept in memory; the list of trades is read from stubs/server/fonctions.txt.
// (The JDK's com.sun.net.httpserver refuses the raw UTF-8 bytes that the app puts in a query, e.g. ?nom=<trade>.)
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BricoleurServer {

    static final Path FONCTIONS_FILE = Path.of("stubs/server/fonctions.txt");

    private static BricoleurServer instance;

    private final ServerSocket socket;
    private final List<String> fonctions = new ArrayList<>();
    private final List<Bricoleur> bricoleurs = new ArrayList<>();
    private final List<Offre> offres = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int lastBricoleurId, lastOffreId, lastImage;

    static final class Bricoleur {
        int id;
        String tel, pass, type, nom = "", fonc = "", img = "";
        double lat, lng;
    }

    static final class Offre {
        int id, idB;
        String desc, prix;
    }

    /** A value written into JSON as it is (a number or an array already built). */
    record Raw(String json) {
        @Override
        public String toString() {
            return json;
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        BricoleurServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    /** Starts the server on 127.0.0.1:port the first time; later calls return the same server. */
    public static synchronized BricoleurServer start(int port) throws IOException {
        if (instance == null) {
            instance = new BricoleurServer(port);
        }
        return instance;
    }

    private BricoleurServer(int port) throws IOException {
        for (String line : Files.readAllLines(FONCTIONS_FILE, StandardCharsets.UTF_8)) {
            if (!line.strip().isEmpty()) {
                fonctions.add(line.strip());
            }
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::serve);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Stops listening, so that the app's calls fail as they do when its server does not answer; start() opens anew. */
    public static synchronized void stop() throws IOException {
        if (instance != null) {
            instance.socket.close();
            instance = null;
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        while (true) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Forgets every account, offer and image (the trades stay). */
    public synchronized void reset() {
        bricoleurs.clear();
        offres.clear();
        images.clear();
        lastBricoleurId = lastOffreId = lastImage = 0;
    }

    /** Reads one request (request line, headers, a Content-Length body) and answers it; the connection then closes. */
    private synchronized void handle(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        String target = line(in).split(" ")[1];
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring("content-length:".length()).strip());
            }
        }
        byte[] body = new byte[length];
        in.readFully(body);
        OutputStream out = client.getOutputStream();
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        if (path.startsWith("/images/")) {
            byte[] image = images.get(path.substring("/images/".length()));
            send(out, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (q >= 0) {
            // The app puts values in the query as they are (spaces already turned into '-'): a '+' stays a '+'.
            parse(target.substring(q + 1).replace("+", "%2B"), params);
        }
        parse(new String(body, StandardCharsets.UTF_8), params);
        String json;
        try {
            json = answer(path.substring(1), params);
        } catch (IllegalArgumentException e) {
            send(out, 400, "application/json; charset=utf-8", "{\"success\":\"0\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (json == null) {
            send(out, 404, "application/json; charset=utf-8", "{\"success\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(out, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String endpoint, Map<String, String> p) {
        String tel = p.getOrDefault("tel", "");
        Bricoleur b = byTel(tel);
        switch (endpoint) {
            case "cnx_bricoleurs":
                if (b != null && b.pass.equals(p.get("pass"))) {
                    return obj("success", "1", "login", array(List.of(profile(b))));
                }
                return obj("success", "2", "login", array(List.of()));
            case "add_bricoleurs": {
                if (b != null) {
                    return success(false);
                }
                Bricoleur created = new Bricoleur();
                created.id = ++lastBricoleurId;
                created.tel = tel;
                created.pass = p.getOrDefault("pass", "");
                created.type = p.getOrDefault("type", "");
                created.lat = Double.parseDouble(p.getOrDefault("lat", ""));
                created.lng = Double.parseDouble(p.getOrDefault("long", ""));
                bricoleurs.add(created);
                return success(true);
            }
            case "get_bricoleurs_profil":
                if (b == null) {
                    return obj("success", "2", "login", array(List.of()));
                }
                return obj("success", "1", "login", array(List.of(profile(b))));
            case "update_name_bricoleurs":
                if (b != null) {
                    b.nom = p.getOrDefault("name", "");
                }
                return success(b != null);
            case "update_pass_bricoleurs":
                if (b != null) {
                    b.pass = p.getOrDefault("pass", "");
                }
                return success(b != null);
            case "update_fonc_bricoleurs":
                if (b != null) {
                    b.fonc = p.getOrDefault("fonc", "");
                }
                return success(b != null);
            case "update_tel_bricoleurs": {
                String telNew = p.getOrDefault("telNew", "");
                Bricoleur owner = byTel(telNew);
                if (b == null || owner != null && owner != b) {
                    return success(false);
                }
                b.tel = telNew;
                return success(true);
            }
            case "update_loc_bricoleurs":
                if (b != null) {
                    double lat = Double.parseDouble(p.getOrDefault("lat", ""));
                    double lng = Double.parseDouble(p.getOrDefault("long", ""));
                    b.lat = lat;
                    b.lng = lng;
                }
                return success(b != null);
            case "update_img_bricoleurs": {
                Bricoleur target = byId(p.get("id"));
                if (target == null) {
                    return obj("success", "2", "image", array(List.of()));
                }
                byte[] image = Base64.getMimeDecoder().decode(p.getOrDefault("img", ""));
                if (image.length == 0) {
                    return obj("success", "2", "image", array(List.of()));
                }
                images.remove(target.img.substring(target.img.lastIndexOf('/') + 1));
                String name = target.id + "_" + ++lastImage + ".jpg";
                images.put(name, image);
                target.img = "http://127.0.0.1:" + port() + "/images/" + name;
                return obj("success", "1", "image", array(List.of(obj("img", target.img))));
            }
            case "delete_account": {
                Bricoleur target = byId(p.get("id"));
                if (target == null) {
                    return success(false);
                }
                bricoleurs.remove(target);
                offres.removeIf(o -> o.idB == target.id);
                images.remove(target.img.substring(target.img.lastIndexOf('/') + 1));
                return success(true);
            }
            case "get_fonctions": {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < fonctions.size(); i++) {
                    items.add(obj("id_fonctions", new Raw(String.valueOf(i + 1)), "nom_fonction", fonctions.get(i)));
                }
                return array(items).json();
            }
            case "get_allbricoleurs":
                return bricoleurList(null);
            case "get_bricoleurs": {
                // The app sends the trade's name with its spaces turned into '-'; no bricoleur of that trade is a failure
                // object, not an empty array (the app reads it as "none found").
                String list = bricoleurList(p.getOrDefault("nom", "").replace('-', ' ').strip());
                return list.equals("[]") ? success(false) : list;
            }
            case "get_bricoleurs_Offres": {
                List<String> items = new ArrayList<>();
                for (Offre o : offres) {
                    if (b != null && o.idB == b.id) {
                        items.add(obj("id_offres", new Raw(String.valueOf(o.id)), "id_bricoleurs", new Raw(String.valueOf(o.idB)),
                                "descrp_offres", o.desc, "prix_offres", o.prix));
                    }
                }
                // No offer (or no such bricoleur): a failure object, not an empty array; the app reads it as "none".
                return items.isEmpty() ? success(false) : array(items).json();
            }
            case "add_offres": {
                Bricoleur owner = byId(p.get("idB"));
                if (owner == null) {
                    return success(false);
                }
                Offre o = new Offre();
                o.id = ++lastOffreId;
                o.idB = owner.id;
                o.desc = p.getOrDefault("desc", "");
                o.prix = p.getOrDefault("prix", "");
                offres.add(o);
                return success(true);
            }
            case "update_offres": {
                Offre o = offreById(p.get("id"));
                if (o != null) {
                    o.desc = p.getOrDefault("desc", "");
                    o.prix = p.getOrDefault("prix", "");
                }
                return success(o != null);
            }
            case "delete_offres": {
                Offre o = offreById(p.get("id"));
                offres.remove(o);
                return success(o != null);
            }
            default:
                return null;
        }
    }

    /** Every bricoleur, or (nom not null) those whose comma-separated trades hold that name. */
    private String bricoleurList(String nom) {
        List<String> items = new ArrayList<>();
        for (Bricoleur b : bricoleurs) {
            if (nom == null || holdsTrade(b.fonc, nom)) {
                items.add(obj("id_bricoleurs", new Raw(String.valueOf(b.id)), "tel_bricoleurs", b.tel,
                        "pass_bricoleurs", b.pass, "nompre_bricoleurs", b.nom, "nom_fonctions", b.fonc,
                        "type_bricoleurs", b.type, "lat_bricoleurs", new Raw(String.valueOf(b.lat)),
                        "long_bricoleurs", new Raw(String.valueOf(b.lng)), "img_bricoleurs", b.img));
            }
        }
        return array(items).json();
    }

    private static boolean holdsTrade(String fonc, String nom) {
        for (String name : fonc.split(",")) {
            if (name.strip().equals(nom)) {
                return true;
            }
        }
        return false;
    }

    private static String profile(Bricoleur b) {
        return obj("id", String.valueOf(b.id), "nom", b.nom, "fonc", b.fonc, "tel", b.tel, "pass", b.pass,
                "type", b.type, "img", b.img);
    }

    private Bricoleur byTel(String tel) {
        for (Bricoleur b : bricoleurs) {
            if (b.tel.equals(tel)) {
                return b;
            }
        }
        return null;
    }

    private Bricoleur byId(String id) {
        for (Bricoleur b : bricoleurs) {
            if (String.valueOf(b.id).equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Offre offreById(String id) {
        for (Offre o : offres) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String success(boolean done) {
        return obj("success", done ? "1" : "2");
    }

    /** {"k1":v1,...}: String values are quoted, others (Raw) written as they are. */
    private static String obj(Object... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            json.append(i == 0 ? "" : ",").append(quote((String) keysAndValues[i])).append(':')
                    .append(value instanceof String s ? quote(s) : value);
        }
        return json.append('}').toString();
    }

    private static Raw array(List<String> items) {
        return new Raw("[" + String.join(",", items) + "]");
    }

    /** A JSON string in plain ASCII: quotes, backslashes, control and non-ASCII characters escaped. */
    private static String quote(String s) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static void parse(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** A request or header line, its bytes read as UTF-8. */
    private static String line(DataInputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') {
                bytes.write(c);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
