// Part of the stand-in server for tests and local runs (not the real backend): the AI chat's bill reader.
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small rule-based reader of a chat message (no AI): the message is cut into pieces at punctuation
 * and "和/还有/另外"; each piece with a number is one bill. The amount is the number (optionally followed
 * by 元/块/块钱, a leading ¥ allowed); income words make it income; the category is the posted category of
 * that kind whose name or keywords occur in the piece, else the first of that kind; the date is
 * 今天/昨天/前天, "M月D日|号", "yyyy-MM-dd" or "M-D" (this year), else now. What remains of the piece is the comment.
 */
public final class BillTextParser {
    /** A category the client sent (its labels of the default book): id, name, bindType 1 expense / 2 income. */
    public record Category(String id, String name, int bindType) {}

    /** One bill read from the message. */
    public record ParsedBill(BigDecimal amount, int billType, Category category, LocalDateTime time, String comment, String text) {}

    static final BigDecimal MAX_AMOUNT = new BigDecimal("100000000");

    private static final Pattern SPLIT = Pattern.compile("[，,；;。！!？?\\n]+|(?:还有|另外|以及|和)");
    private static final Pattern AMOUNT = Pattern.compile("[¥￥]?\\s*(\\d+(?:\\.\\d{1,2})?)\\s*(?:元|块钱|块|rmb|RMB)?");
    private static final Pattern ISO_DATE = Pattern.compile("(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})");
    private static final Pattern CN_DATE = Pattern.compile("(\\d{1,2})月(\\d{1,2})[日号]");
    private static final Pattern SHORT_DATE = Pattern.compile("(?<![\\d.])(\\d{1,2})-(\\d{1,2})(?![\\d.])");
    private static final String[] INCOME_WORDS = {"收入", "工资", "薪水", "薪资", "收到", "退款", "报销", "奖金", "赚", "进账", "利息", "分红", "收红包", "卖了", "兼职"};

    /** Keywords by category name (the stand-in's templates); a category whose name is in the piece wins first. */
    private static final Map<String, String[]> KEYWORDS = new LinkedHashMap<>();

    static {
        KEYWORDS.put("餐饮", new String[] {"饭", "餐", "吃", "外卖", "早点", "夜宵", "咖啡", "奶茶", "饮料", "零食", "水果", "面", "火锅"});
        KEYWORDS.put("交通", new String[] {"打车", "出租", "地铁", "公交", "加油", "停车", "高铁", "火车", "机票", "滴滴", "车费", "油费"});
        KEYWORDS.put("购物", new String[] {"买", "购物", "衣服", "鞋", "淘宝", "京东", "拼多多", "商场"});
        KEYWORDS.put("日用", new String[] {"超市", "日用", "纸巾", "洗衣", "牙膏"});
        KEYWORDS.put("住房", new String[] {"房租", "租金", "水电", "物业", "燃气", "电费", "水费"});
        KEYWORDS.put("通讯", new String[] {"话费", "流量", "宽带", "充值"});
        KEYWORDS.put("医疗", new String[] {"药", "医院", "看病", "挂号", "体检"});
        KEYWORDS.put("娱乐", new String[] {"电影", "游戏", "KTV", "唱歌", "演出", "门票"});
        KEYWORDS.put("工资", new String[] {"工资", "薪水", "薪资"});
        KEYWORDS.put("奖金", new String[] {"奖金", "年终", "绩效"});
        KEYWORDS.put("理财", new String[] {"利息", "分红", "理财", "基金", "股票"});
        KEYWORDS.put("红包", new String[] {"红包"});
    }

    private BillTextParser() {}

    /** The bills of a message; empty when no piece holds a usable amount. */
    public static List<ParsedBill> parse(String message, List<Category> categories, LocalDateTime now) {
        List<ParsedBill> out = new ArrayList<>();
        if (message == null) return out;
        // A date stated once applies to the pieces after it until another date is stated.
        LocalDate carriedDate = null;
        for (String raw : SPLIT.split(message)) {
            String piece = raw.trim();
            if (piece.isEmpty()) continue;
            LocalDate date = date(piece, now.toLocalDate());
            if (date != null) carriedDate = date;
            String withoutDates = stripDates(piece);
            Matcher m = AMOUNT.matcher(withoutDates);
            if (!m.find()) continue;
            BigDecimal amount = new BigDecimal(m.group(1));
            if (amount.signum() <= 0 || amount.compareTo(MAX_AMOUNT) >= 0) continue;
            int billType = isIncome(piece) ? Ledger.INCOME : Ledger.EXPENSE;
            String comment = (withoutDates.substring(0, m.start()) + withoutDates.substring(m.end()))
                    .replaceAll("今天|昨天|前天|花了|花费|用了|付了|支付|收入|收到", "").trim();
            LocalDateTime time = carriedDate == null || carriedDate.equals(now.toLocalDate())
                    ? now.withSecond(0).withNano(0)
                    : LocalDateTime.of(carriedDate, LocalTime.of(12, 0));
            out.add(new ParsedBill(amount, billType, category(piece, billType, categories), time, comment, piece));
        }
        return out;
    }

    static boolean isIncome(String piece) {
        for (String w : INCOME_WORDS) if (piece.contains(w)) return true;
        return false;
    }

    /** The posted category of this kind named in the piece, else the one whose keywords occur, else the first of the kind. */
    static Category category(String piece, int billType, List<Category> categories) {
        List<Category> ofKind = categories.stream().filter(c -> c.bindType() == billType).toList();
        if (ofKind.isEmpty()) return null;
        for (Category c : ofKind) if (!c.name().isEmpty() && piece.contains(c.name())) return c;
        for (Category c : ofKind) {
            String[] words = KEYWORDS.get(c.name());
            if (words == null) continue;
            for (String w : words) if (piece.contains(w)) return c;
        }
        return ofKind.get(0);
    }

    static LocalDate date(String piece, LocalDate today) {
        if (piece.contains("前天")) return today.minusDays(2);
        if (piece.contains("昨天")) return today.minusDays(1);
        if (piece.contains("今天")) return today;
        try {
            Matcher iso = ISO_DATE.matcher(piece);
            if (iso.find()) return LocalDate.of(Integer.parseInt(iso.group(1)), Integer.parseInt(iso.group(2)), Integer.parseInt(iso.group(3)));
            Matcher cn = CN_DATE.matcher(piece);
            if (cn.find()) return LocalDate.of(today.getYear(), Integer.parseInt(cn.group(1)), Integer.parseInt(cn.group(2)));
            Matcher shortDate = SHORT_DATE.matcher(piece);
            if (shortDate.find()) return LocalDate.of(today.getYear(), Integer.parseInt(shortDate.group(1)), Integer.parseInt(shortDate.group(2)));
        } catch (java.time.DateTimeException e) {
            return null; // not a calendar date (e.g. 2月30日): the bill keeps today
        }
        return null;
    }

    private static String stripDates(String piece) {
        return SHORT_DATE.matcher(CN_DATE.matcher(ISO_DATE.matcher(piece).replaceAll(" ")).replaceAll(" ")).replaceAll(" ");
    }
}
