// Part of the stand-in server for tests and local runs (not the real backend): statement-file import.
package stubserver;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * bill/billImport: multipart {file, channel (1 WeChat, 2 Alipay, 3 other apps), system}. Reads the CSV bill
 * statement those apps export (UTF-8 or GBK; the summary lines above the header row are skipped) or, for
 * other apps, a CSV with the columns 日期, 金额, 交易类型 (收支类型), 分类, 备注; books every 支出/收入 row
 * into the default book, skips rows already imported (same transaction number) and rows that are
 * neither (不计收支), and answers the imported bills grouped by day like billList.
 * Categories: the row's 交易类型/交易分类/分类 when the book has a label of that name, else 其他 (or the
 * first label). Bills of other apps are stored as manual ones (channel 0).
 */
final class StatementImport {
    private static final DateTimeFormatter[] TIME = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DateTimeFormatter.ofPattern("yyyy/M/d H:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy/M/d H:mm"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")};
    private static final DateTimeFormatter[] DAY = {DateTimeFormatter.ofPattern("yyyy-MM-dd"), DateTimeFormatter.ofPattern("yyyy/M/d")};

    private final Ledger ledger;
    private final Req req;

    StatementImport(Ledger ledger, Req req) {
        this.ledger = ledger;
        this.req = req;
    }

    Reply run() {
        long userId = req.userId();
        Req.Part file = req.part("file");
        if (file == null || file.bytes().length == 0) return Reply.fail(1, "请选择要导入的账单文件");
        int channel;
        try {
            channel = Integer.parseInt(req.field("channel", "0").trim());
        } catch (NumberFormatException e) {
            return Reply.fail(1, "请选择账单来源");
        }
        if (channel < 1 || channel > 3) return Reply.fail(1, "请选择账单来源");
        String name = file.filename() == null ? "" : file.filename().toLowerCase(Locale.ROOT);
        byte[] bytes = file.bytes();
        if (name.endsWith(".xlsx") || name.endsWith(".xls") || (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K')) {
            return Reply.fail(1, "暂不支持Excel文件，请导出CSV格式的账单后再导入");
        }
        List<List<String>> rows = csv(text(bytes));
        int header = -1;
        for (int i = 0; i < rows.size() && header < 0; i++) {
            List<String> r = rows.get(i);
            if (channel == 3 ? indexOf(r, "金额") >= 0 && indexOf(r, "日期") >= 0
                    : indexOf(r, "交易时间") >= 0 && indexOf(r, "收/支") >= 0) header = i;
        }
        if (header < 0) {
            return Reply.fail(1, channel == 3 ? "导入文件表头需要包含：金额、日期、交易类型（收支类型）、分类、备注"
                    : "无法识别的账单文件，请上传" + (channel == 1 ? "微信" : "支付宝") + "导出的CSV账单");
        }
        List<String> h = rows.get(header);
        int cTime = firstIndex(h, "交易时间", "日期");
        int cDir = firstIndex(h, "收/支", "交易类型", "收支类型");
        int cAmount = firstIndex(h, "金额(元)", "金额（元）", "金额");
        int cKind = channel == 3 ? indexOf(h, "分类") : firstIndex(h, "交易类型", "交易分类");
        int cParty = indexOf(h, "交易对方");
        int cGoods = firstIndex(h, "商品", "商品说明", "商品名称");
        int cNo = firstIndex(h, "交易单号", "交易订单号", "交易号");
        int cNote = indexOf(h, "备注");
        if (cAmount < 0) return Reply.fail(1, "账单文件缺少金额列");

        Ledger.Book book = ledger.defaultBook(userId);
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Ledger.Bill b : ledger.bills(userId, b -> !b.transactionNo.isEmpty())) seen.add(b.channel + ":" + b.transactionNo);
        List<Ledger.Bill> imported = new ArrayList<>();
        int bad = 0;
        for (int i = header + 1; i < rows.size(); i++) {
            List<String> r = rows.get(i);
            if (r.size() <= Math.max(cTime, Math.max(cDir, cAmount))) continue;
            String dir = r.get(cDir).trim();
            int billType = dir.equals("支出") ? Ledger.EXPENSE : dir.equals("收入") ? Ledger.INCOME : 0;
            if (billType == 0) continue;
            LocalDateTime time = time(r.get(cTime));
            BigDecimal amount = amount(r.get(cAmount));
            if (time == null || amount == null || amount.signum() <= 0) {
                bad++;
                continue;
            }
            String no = cNo < 0 ? "" : r.get(cNo).trim();
            if (!no.isEmpty() && !seen.add(channel + ":" + no)) continue;
            Ledger.Label label = label(book, billType, cKind < 0 ? "" : r.get(cKind).trim());
            String comment = join(cParty < 0 ? "" : r.get(cParty), cGoods < 0 ? "" : r.get(cGoods), cNote < 0 ? "" : r.get(cNote));
            Ledger.Bill b = ledger.addBill(userId, book.id, label.id, billType, amount, time.atZone(ledger.zone()).toEpochSecond(),
                    comment, channel == 3 ? 0 : channel, "import");
            b.transactionNo = no;
            imported.add(b);
        }
        if (imported.isEmpty()) {
            return Reply.fail(1, bad > 0 ? "账单文件中有" + bad + "条记录无法识别，未导入任何账单" : "没有可导入的新账单");
        }
        return Reply.ok(groups(imported), imported.size());
    }

    /** BillListData[]: one group per day, newest first. */
    private List<Map<String, Object>> groups(List<Ledger.Bill> list) {
        Map<String, List<Ledger.Bill>> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Ledger.Bill b : list) byDay.computeIfAbsent(ledger.date(b.billTime), k -> new ArrayList<>()).add(b);
        List<Map<String, Object>> out = new ArrayList<>();
        byDay.forEach((day, bills) -> {
            bills.sort(java.util.Comparator.comparingLong((Ledger.Bill b) -> b.billTime).reversed());
            List<Map<String, Object>> items = new ArrayList<>();
            for (Ledger.Bill b : bills) items.add(ledger.billItem(b, req.baseUrl()));
            out.add(Json.map("billDate", day, "expenses", Ledger.money(Ledger.sum(bills, Ledger.EXPENSE)),
                    "income", Ledger.money(Ledger.sum(bills, Ledger.INCOME)), "itemList", items));
        });
        return out;
    }

    private Ledger.Label label(Ledger.Book book, int billType, String kind) {
        Ledger.Label fallback = null;
        for (Ledger.Label l : ledger.labels(book.id)) {
            if (l.bindType != billType || l.parentId != 0) continue;
            if (!kind.isEmpty() && l.name.equals(kind)) return l;
            if (fallback == null || l.name.startsWith("其他")) fallback = l;
        }
        if (fallback == null) throw StubException.fail(1, "账本中没有" + (billType == Ledger.EXPENSE ? "支出" : "收入") + "分类");
        return fallback;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            String v = p == null ? "" : p.trim();
            if (v.isEmpty() || v.equals("/")) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(v);
        }
        return sb.toString();
    }

    private static LocalDateTime time(String raw) {
        String s = raw.trim();
        for (DateTimeFormatter f : TIME) {
            try {
                return LocalDateTime.parse(s, f);
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        for (DateTimeFormatter f : DAY) {
            try {
                return java.time.LocalDate.parse(s, f).atTime(12, 0);
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static BigDecimal amount(String raw) {
        String s = raw.trim().replace("¥", "").replace("￥", "").replace(",", "");
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int indexOf(List<String> row, String name) {
        for (int i = 0; i < row.size(); i++) if (row.get(i).trim().equals(name)) return i;
        return -1;
    }

    private static int firstIndex(List<String> row, String... names) {
        for (String n : names) {
            int i = indexOf(row, n);
            if (i >= 0) return i;
        }
        return -1;
    }

    /** UTF-8 (with or without BOM) when it decodes cleanly, else GBK. */
    private static String text(byte[] bytes) {
        try {
            String s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
            return s.startsWith("\uFEFF") ? s.substring(1) : s;
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GBK"));
        }
    }

    /** RFC 4180 rows; tab characters (WeChat pads cells with them) are trimmed with the cell. */
    static List<List<String>> csv(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    cell.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                row.add(cell.toString().strip());
                cell.setLength(0);
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                row.add(cell.toString().strip());
                cell.setLength(0);
                rows.add(row);
                row = new ArrayList<>();
            } else {
                cell.append(c);
            }
        }
        if (cell.length() > 0 || !row.isEmpty()) {
            row.add(cell.toString().strip());
            rows.add(row);
        }
        return rows;
    }
}
