// Part of the stand-in server for tests and local runs (not the real backend): money accounts, reimbursement
// accounts, the chain ledger, families and real-name submissions.
package stubserver;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the assets part, held by {@link Store#holdings()} and read and written under the store lock.
 * Bills stay in the {@link Ledger}; what is computed from them (balances, reimbursement sums, trust levels,
 * chain records) is computed here from the ledger's bills on every read.
 */
public final class Holdings {
    /** A money account ("资产账户"): type = a catalogue icon of groupType 1. */
    public static final class MoneyAccount {
        public final long id;
        public final long userId;
        public final String groupId;
        public final String iconId;
        public String name;
        public BigDecimal opening;
        public String comment = "";
        public boolean isUse = true;
        public final long createdAt;

        MoneyAccount(long id, long userId, String groupId, String iconId, String name, BigDecimal opening, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.groupId = groupId;
            this.iconId = iconId;
            this.name = name;
            this.opening = opening;
            this.createdAt = createdAt;
        }
    }

    /** A balance adjustment (bill/updateAssetsBalance): shown as an isBalance row of the account's bills. */
    public record Adjustment(long id, long accountId, BigDecimal delta, long timeSeconds) {}

    public static final class ReimburseAccount {
        public final long id;
        public final long userId;
        public final long bookId;
        public String name;
        public String remark;

        ReimburseAccount(long id, long userId, long bookId, String name, String remark) {
            this.id = id;
            this.userId = userId;
            this.bookId = bookId;
            this.name = name;
            this.remark = remark;
        }
    }

    /** The chain record of one bill: content hash of the bill, transaction id, owner; invalid once invalidated. */
    public static final class ChainAsset {
        public final long assetId;
        public final long billId;
        public long ownerId;
        public final String contentHash;
        public final String txId;
        public final long completedAt;
        public boolean invalid;

        ChainAsset(long assetId, long billId, long ownerId, String contentHash, String txId, long completedAt) {
            this.assetId = assetId;
            this.billId = billId;
            this.ownerId = ownerId;
            this.contentHash = contentHash;
            this.txId = txId;
            this.completedAt = completedAt;
        }
    }

    public record Grant(long id, long assetId, long billId, long ownerId, long viewerId, long durationSeconds, long createdAt) {}

    public record Transfer(long id, long assetId, long billId, long fromUserId, long toUserId, long createdAt) {}

    public record Invalidation(long id, long assetId, long billId, long userId, long createdAt) {}

    public static final class Family {
        public final long id;
        public String name;
        public final long holderId;
        /** membership id -> member */
        public final Map<Long, Member> members = new LinkedHashMap<>();

        Family(long id, String name, long holderId) {
            this.id = id;
            this.name = name;
            this.holderId = holderId;
        }
    }

    public record Member(long id, long userId, long joinedAt) {}

    /** Real-name state: 0 none, 1 under review, 2 verified, 3 failed; submissions per day. */
    public static final class Identity {
        public int status;
        public String faceHash = "";
        public String backHash = "";
        public long submittedAt;
        public final Map<String, Integer> submitsPerDay = new LinkedHashMap<>();
    }

    public static final int IDENTITY_SUBMITS_PER_DAY = 3;

    private final Store store;
    private final Map<Long, MoneyAccount> moneyAccounts = new LinkedHashMap<>();
    private final List<Adjustment> adjustments = new ArrayList<>();
    private final Map<Long, ReimburseAccount> reimburseAccounts = new LinkedHashMap<>();
    private final Map<Long, ChainAsset> chainByBill = new LinkedHashMap<>();
    private final List<Grant> grants = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Invalidation> invalidations = new ArrayList<>();
    private final Map<Long, Family> families = new LinkedHashMap<>();
    private final Map<Long, Identity> identities = new LinkedHashMap<>();

    Holdings(Store store) {
        this.store = store;
        store.addUserDeletedListener(this::deleteUserData);
    }

    /** Called once the ledger exists: bills show their money account's name; a deleted book drops its accounts. */
    void attach(Ledger ledger) {
        ledger.setAssetsNameResolver(id -> {
            MoneyAccount a = moneyAccounts.get(id);
            return a == null ? "" : a.name;
        });
        ledger.addBookDeletedListener(bookId -> reimburseAccounts.values().removeIf(a -> a.bookId == bookId));
    }

    private Ledger ledger() {
        return store.ledger();
    }

    // ---- money accounts ----

    public MoneyAccount addMoneyAccount(long userId, String groupId, String iconId, String name, BigDecimal opening) {
        MoneyAccount a = new MoneyAccount(store.nextId(), userId, groupId, iconId, name, opening, store.now());
        moneyAccounts.put(a.id, a);
        return a;
    }

    public MoneyAccount moneyAccount(long userId, long id) {
        MoneyAccount a = moneyAccounts.get(id);
        return a != null && a.userId == userId ? a : null;
    }

    public List<MoneyAccount> moneyAccounts(long userId) {
        return moneyAccounts.values().stream().filter(a -> a.userId == userId).toList();
    }

    /** Deletes the account; its bills keep existing without an account. */
    public void deleteMoneyAccount(MoneyAccount a) {
        moneyAccounts.remove(a.id);
        adjustments.removeIf(x -> x.accountId() == a.id);
        for (Ledger.Bill b : ledger().bills(a.userId, b -> a.id == (b.assetsId == null ? -1 : b.assetsId))) b.assetsId = null;
    }

    public List<Ledger.Bill> accountBills(MoneyAccount a) {
        return ledger().bills(a.userId, b -> b.assetsId != null && b.assetsId == a.id);
    }

    public List<Adjustment> adjustments(MoneyAccount a) {
        return adjustments.stream().filter(x -> x.accountId() == a.id).toList();
    }

    /** Opening balance + income − expenses of the account's bills + adjustments. */
    public BigDecimal balance(MoneyAccount a) {
        BigDecimal v = a.opening;
        for (Ledger.Bill b : accountBills(a)) v = b.billType == Ledger.INCOME ? v.add(b.amount) : v.subtract(b.amount);
        for (Adjustment x : adjustments(a)) v = v.add(x.delta());
        return v;
    }

    /** Sets the balance by booking the difference as an adjustment (none when it already matches). */
    public void setBalance(MoneyAccount a, BigDecimal target) {
        BigDecimal delta = target.subtract(balance(a));
        if (delta.signum() != 0) adjustments.add(new Adjustment(store.nextId(), a.id, delta, store.now() / 1000));
    }

    // ---- reimbursement accounts ----

    public ReimburseAccount addReimburseAccount(long userId, long bookId, String name, String remark) {
        ReimburseAccount a = new ReimburseAccount(store.nextId(), userId, bookId, name, remark);
        reimburseAccounts.put(a.id, a);
        return a;
    }

    public ReimburseAccount reimburseAccount(long userId, long id) {
        ReimburseAccount a = reimburseAccounts.get(id);
        return a != null && a.userId == userId ? a : null;
    }

    public List<ReimburseAccount> reimburseAccounts(long userId) {
        return reimburseAccounts.values().stream().filter(a -> a.userId == userId).toList();
    }

    public void deleteReimburseAccount(ReimburseAccount a) {
        reimburseAccounts.remove(a.id);
    }

    /** The account's linked bills (status 1 pending or 2 reimbursed), newest first. */
    public List<Ledger.Bill> reimburseBills(ReimburseAccount a) {
        return ledger().bills(a.userId, b -> b.reimburseAccountId != null && b.reimburseAccountId == a.id && b.reimburseStatus > 0);
    }

    public static BigDecimal sumByStatus(List<Ledger.Bill> bills, int status) {
        BigDecimal s = BigDecimal.ZERO;
        for (Ledger.Bill b : bills) if (b.reimburseStatus == status) s = s.add(b.amount);
        return s;
    }

    // ---- chain ----

    /** SHA-256 of the bill's canonical content: id, owner, type, amount, time, label, comment, channel. */
    public static String contentHash(Ledger.Bill b) {
        JsonObject o = new JsonObject();
        o.addProperty("billId", b.id);
        o.addProperty("userId", b.userId);
        o.addProperty("billType", b.billType);
        o.addProperty("amount", Ledger.money(b.amount));
        o.addProperty("billTime", b.billTime);
        o.addProperty("labelId", b.labelId);
        o.addProperty("comment", b.comment);
        o.addProperty("channel", b.channel);
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(o.toString().getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The chain record of a bill, put on the chain the first time it is asked for. */
    public ChainAsset chainAsset(Ledger.Bill b) {
        return chainByBill.computeIfAbsent(b.id, id -> new ChainAsset(store.nextId(), b.id, b.userId, contentHash(b),
                "0x" + store.randomHex(32), Math.max(b.createdAt, store.now())));
    }

    public ChainAsset chainAssetOfBill(long billId) {
        Ledger.Bill b = ledger().bill(billId);
        return b == null ? chainByBill.get(billId) : chainAsset(b);
    }

    /** The chain records the user owns: those of the user's bills not transferred away, and those transferred in. */
    public List<ChainAsset> ownedAssets(long userId) {
        for (Ledger.Bill b : ledger().bills(userId, b -> true)) chainAsset(b);
        return chainByBill.values().stream().filter(a -> a.ownerId == userId && ledger().bill(a.billId) != null)
                .sorted((x, y) -> Long.compare(ledger().bill(y.billId).billTime, ledger().bill(x.billId).billTime)).toList();
    }

    public void addGrant(ChainAsset a, long viewerId, long durationSeconds) {
        grants.add(new Grant(store.nextId(), a.assetId, a.billId, a.ownerId, viewerId, durationSeconds, store.now()));
    }

    public void transfer(ChainAsset a, long toUserId) {
        transfers.add(new Transfer(store.nextId(), a.assetId, a.billId, a.ownerId, toUserId, store.now()));
        a.ownerId = toUserId;
    }

    public void invalidate(ChainAsset a, long userId) {
        a.invalid = true;
        invalidations.add(new Invalidation(store.nextId(), a.assetId, a.billId, userId, store.now()));
    }

    public List<Grant> grantsBy(long ownerId) {
        return grants.stream().filter(g -> g.ownerId() == ownerId).sorted((x, y) -> Long.compare(y.createdAt(), x.createdAt())).toList();
    }

    public List<Grant> grantsOf(ChainAsset a) {
        return grants.stream().filter(g -> g.assetId() == a.assetId).toList();
    }

    public List<Transfer> transfersBy(long userId) {
        return transfers.stream().filter(t -> t.fromUserId() == userId).sorted((x, y) -> Long.compare(y.createdAt(), x.createdAt())).toList();
    }

    public List<Invalidation> invalidationsBy(long userId) {
        return invalidations.stream().filter(i -> i.userId() == userId).sorted((x, y) -> Long.compare(y.createdAt(), x.createdAt())).toList();
    }

    /** A viewer may see an asset while one of its grants to them runs. */
    public boolean canView(ChainAsset a, long userId) {
        if (a.ownerId == userId) return true;
        if (a.invalid) return false;
        long now = store.now();
        return grantsOf(a).stream().anyMatch(g -> g.viewerId() == userId && g.createdAt() + g.durationSeconds() * 1000 > now);
    }

    // ---- families ----

    public Family familyOf(long userId) {
        return families.values().stream().filter(f -> f.holderId == userId
                || f.members.values().stream().anyMatch(m -> m.userId() == userId)).findFirst().orElse(null);
    }

    public Family family(long id) {
        return families.get(id);
    }

    public Family createFamily(long holderId, String name) {
        Family f = new Family(store.nextId(), name, holderId);
        addMember(f, holderId);
        families.put(f.id, f);
        return f;
    }

    public void addMember(Family f, long userId) {
        long mid = store.nextId();
        f.members.put(mid, new Member(mid, userId, store.now()));
    }

    public void deleteFamily(Family f) {
        families.remove(f.id);
    }

    /** The users whose bills the family scope (queryType 2) covers: the family's members, or the user alone. */
    public List<Long> familyUserIds(long userId) {
        Family f = familyOf(userId);
        if (f == null) return List.of(userId);
        return f.members.values().stream().map(Member::userId).toList();
    }

    // ---- real-name ----

    public Identity identity(long userId) {
        return identities.computeIfAbsent(userId, id -> new Identity());
    }

    private void deleteUserData(long userId) {
        moneyAccounts.values().removeIf(a -> a.userId == userId);
        reimburseAccounts.values().removeIf(a -> a.userId == userId);
        identities.remove(userId);
        families.values().removeIf(f -> f.holderId == userId);
        for (Family f : families.values()) f.members.values().removeIf(m -> m.userId() == userId);
    }
}
