package stub.api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the API stand-in server (see ApiServer): the small seeded catalogue it serves and prices
 * from: apps, app packages, device (os) types, time cards, pay packages, ads, and the pick lists of
 * the member details screens. Image fields hold paths under static/img/, which the server answers
 * with a generated PNG.
 */
final class Catalogue {

    static final class App {
        final int id;
        final String name, intro, area, featureCode, packageName;
        final int type;

        App(int id, String name, String intro, String area, String featureCode, String packageName, int type) {
            this.id = id;
            this.name = name;
            this.intro = intro;
            this.area = area;
            this.featureCode = featureCode;
            this.packageName = packageName;
            this.type = type;
        }
    }

    static final class Pack {
        final int id;
        final String title, intro;
        final BigDecimal price;
        final List<String> tags;
        final List<Integer> appIds;

        Pack(int id, String title, String intro, String price, List<String> tags, Integer... appIds) {
            this.id = id;
            this.title = title;
            this.intro = intro;
            this.price = new BigDecimal(price);
            this.tags = tags;
            this.appIds = Arrays.asList(appIds);
        }
    }

    static final class OsType {
        final int type;
        final String name;
        /** coins per device, for the service period bought with it */
        final BigDecimal price;

        OsType(int type, String name, String price) {
            this.type = type;
            this.name = name;
            this.price = new BigDecimal(price);
        }
    }

    static final class Card {
        final int id, days, isDefault;
        final String name;
        final BigDecimal price, origin;

        Card(int id, String name, int days, String price, String origin, int isDefault) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.price = new BigDecimal(price);
            this.origin = new BigDecimal(origin);
            this.isDefault = isDefault;
        }
    }

    /**
     * type 1: membership (adds days to the service time), type 2: gold coins. money is what the pack costs (served
     * as money and purchase_money, charged and recorded); listMoney, the price before discount, only makes the tip.
     */
    static final class PayPack {
        final int id, type, sort, equalCoin, days;
        final String name, intro;
        final BigDecimal money, listMoney;

        PayPack(int id, int type, String name, String intro, String money, String listMoney, int equalCoin, int days, int sort) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.intro = intro;
            this.money = new BigDecimal(money);
            this.listMoney = new BigDecimal(listMoney);
            this.equalCoin = equalCoin;
            this.days = days;
            this.sort = sort;
        }
    }

    static final class Ad {
        final int id, type, sort;
        final String name, url, place, placePosition;

        Ad(int id, String name, int type, String url, String place, String placePosition, int sort) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.url = url;
            this.place = place;
            this.placePosition = placePosition;
            this.sort = sort;
        }
    }

    /** id + name, with children for the two-level lists (provinces, industries) */
    static final class Named {
        final int id;
        final String name;
        final List<Named> children = new ArrayList<>();

        Named(int id, String name, Named... children) {
            this.id = id;
            this.name = name;
            this.children.addAll(Arrays.asList(children));
        }
    }

    final List<App> apps = Arrays.asList(
            new App(1, "Video Hub", "Films and series on demand", "HK", "video_hub", "example.video.hub", 1),
            new App(2, "Music Box", "Streaming music and radio", "TW", "music_box", "example.music.box", 1),
            new App(3, "Game Arena", "Online battle games", "JP", "game_arena", "example.game.arena", 2),
            new App(4, "Chat Now", "Messaging with friends", "US", "chat_now", "example.chat.now", 1),
            new App(5, "News Daily", "World news every morning", "SG", "news_daily", "example.news.daily", 1),
            new App(6, "Photo Share", "Share photos and short videos", "US", "photo_share", "example.photo.share", 1),
            new App(7, "Code Hub", "Source hosting for developers", "US", "code_hub", "example.code.hub", 3),
            new App(8, "Live Sports", "Live football and basketball", "HK", "live_sports", "example.live.sports", 1));

    final List<Pack> packs = Arrays.asList(
            new Pack(1, "Entertainment", "Video and music", "30", Arrays.asList("video", "music"), 1, 2, 8),
            new Pack(2, "Games", "Online games", "40", Arrays.asList("game"), 3),
            new Pack(3, "Social", "Chat and photos", "20", Arrays.asList("social"), 4, 6),
            new Pack(4, "Work", "News and developer tools", "25", Arrays.asList("news", "dev"), 5, 7));

    /** how many apps a member may pick */
    final int appLimits = 10;

    final List<OsType> osTypes = Arrays.asList(
            new OsType(1, "Android", "10"),
            new OsType(2, "iOS", "10"),
            new OsType(3, "Windows", "15"),
            new OsType(4, "iPad", "10"),
            new OsType(5, "Mac", "15"),
            new OsType(6, "TV", "12"),
            new OsType(7, "Router", "20"),
            new OsType(8, "Other", "20"));

    final List<Card> cards = Arrays.asList(
            new Card(1, "Month card", 30, "30", "40", 1),
            new Card(2, "Quarter card", 90, "80", "120", 0),
            new Card(3, "Year card", 365, "300", "480", 0));

    final List<PayPack> payPacks = Arrays.asList(
            new PayPack(1, 1, "Monthly member", "30 days of service", "30", "36", 30, 30, 1),
            new PayPack(2, 1, "Quarterly member", "90 days of service", "80", "108", 80, 90, 2),
            new PayPack(3, 1, "Yearly member", "365 days of service", "298", "432", 300, 365, 3),
            new PayPack(4, 2, "100 gold", "100 coins", "10", "10", 100, 0, 1),
            new PayPack(5, 2, "500 gold", "500 coins", "48", "50", 500, 0, 2),
            new PayPack(6, 2, "1200 gold", "1200 coins", "108", "120", 1200, 0, 3));

    /** place: ':'-separated list of the places (screen codes or product ids) the ad shows on */
    final List<Ad> ads = Arrays.asList(
            new Ad(1, "Welcome banner", 1, "static/page/welcome.html", "F01:S01", "mobile_acce.banner1", 1),
            new Ad(2, "Invite friends", 3, "invite", "V01", "mobile_install.float", 2),
            new Ad(3, "Service list", 2, "static/page/services.html", "L01:R01", "mobile_list.banner", 3),
            new Ad(4, "Package detail", 1, "static/page/package.html", "1:2:3:4", "mobile_list.banner", 4));

    final List<Named> provinces = Arrays.asList(
            new Named(1, "Guangdong", new Named(101, "Guangzhou"), new Named(102, "Shenzhen")),
            new Named(2, "Zhejiang", new Named(201, "Hangzhou"), new Named(202, "Ningbo")),
            new Named(3, "Beijing", new Named(301, "Beijing")));

    final List<Named> jobs = Arrays.asList(
            new Named(1, "Student"), new Named(2, "Engineer"), new Named(3, "Designer"), new Named(4, "Teacher"));

    final List<Named> interests = Arrays.asList(
            new Named(1, "Games"), new Named(2, "Video"), new Named(3, "Music"), new Named(4, "Sports"));

    final List<Named> industries = Arrays.asList(
            new Named(1, "Internet", new Named(11, "E-commerce"), new Named(12, "Games")),
            new Named(2, "Finance", new Named(21, "Banking"), new Named(22, "Insurance")),
            new Named(3, "Education", new Named(31, "Schools")));

    final List<Named> enterpriseSizes = Arrays.asList(
            new Named(1, "1-20"), new Named(2, "21-100"), new Named(3, "101-500"), new Named(4, "500+"));

    App app(int id) {
        for (App a : apps) if (a.id == id) return a;
        return null;
    }

    Pack pack(int id) {
        for (Pack p : packs) if (p.id == id) return p;
        return null;
    }

    OsType osType(int type) {
        for (OsType o : osTypes) if (o.type == type) return o;
        return null;
    }

    Card card(int id) {
        for (Card c : cards) if (c.id == id) return c;
        return null;
    }

    PayPack payPack(int id) {
        for (PayPack p : payPacks) if (p.id == id) return p;
        return null;
    }

    static Named named(List<Named> list, int id) {
        for (Named n : list) if (n.id == id) return n;
        return null;
    }
}
