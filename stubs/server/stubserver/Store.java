// Part of the stand-in server for tests and local runs (not the real backend): the in-memory state.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.LongConsumer;
import java.util.function.Supplier;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * All state, guarded by one lock. Every handler already runs holding it (see StubServer); code running
 * outside a handler (SSE bodies, tests) uses {@link #tx}. One id sequence for every entity.
 * Route classes keep their own maps here or in the class, keyed by user id, and hook into
 * {@link #onUserCreated} / {@link #onUserDeleted} and the derived counts ({@link #billCount}, {@link #hairBalance}).
 */
public final class Store {
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private final ReentrantLock lock = new ReentrantLock();
    private final AtomicLong ids = new AtomicLong(10_000);
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.of(System.getProperty("stub.zone", ZoneId.systemDefault().getId()));
    private volatile Clock clock = Clock.systemUTC();
    private final long smsTtlMillis;
    private final long smsIntervalMillis;
    private final FileStore files = new FileStore(this);

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, ScriptToken> scriptTokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();   // key purpose + ":" + phone
    private final Map<String, String> lastSmsCode = new HashMap<>(); // phone -> latest code of any purpose
    private final Map<String, Long> eventCounts = new HashMap<>();   // scope + "|" + event -> count

    private final List<Consumer<User>> userCreatedListeners = new ArrayList<>();
    private final List<LongConsumer> userDeletedListeners = new ArrayList<>();
    /** Books, labels, bills, budgets, timer tasks (after the listener lists: it registers itself there). */
    private final Ledger ledger = new Ledger(this);
    /** Money accounts, reimbursement accounts, the chain ledger, families, real-name (after the ledger). */
    private final Holdings holdings = new Holdings(this);
    /** Hair ledger, sign-ins, tasks and task rewards (after the listener lists: it registers itself there). */
    private final Rewards rewards = new Rewards(this);
    /** Red packets, invites, partners (after the listener lists: it registers one). */
    private final Growth growth = new Growth(this);

    public record ScriptToken(String token, long userId, long expiresAt) {}

    public record SmsCode(String phone, String code, long issuedAt, long expiresAt, boolean used) {}

    /** NONE = never sent; EXPIRED = expired or already used. */
    public enum CodeCheck { OK, NONE, WRONG, EXPIRED }

    public Store(long smsTtlSeconds, long smsIntervalSeconds) {
        this.smsTtlMillis = smsTtlSeconds * 1000;
        this.smsIntervalMillis = smsIntervalSeconds * 1000;
        holdings.attach(ledger);
    }

    // ---- locking, ids, clock ----

    public <T> T tx(Supplier<T> body) {
        lock.lock();
        try {
            return body.get();
        } finally {
            lock.unlock();
        }
    }

    public void tx(Runnable body) {
        tx(() -> {
            body.run();
            return null;
        });
    }

    void lock() {
        lock.lock();
    }

    void unlock() {
        lock.unlock();
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Epoch milliseconds of the store clock (tests may move it). */
    public long now() {
        return clock.millis();
    }

    public void setClock(Clock c) {
        clock = c;
    }

    public void advanceClock(Duration d) {
        clock = Clock.offset(clock, d);
    }

    public ZoneId zone() {
        return zone;
    }

    public LocalDateTime localNow() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), zone);
    }

    /** yyyy-MM-dd HH:mm:ss of an epoch-millisecond instant, in the server zone. */
    public String dateTime(long epochMillis) {
        return DATE_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zone));
    }

    public String date(long epochMillis) {
        return DATE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zone));
    }

    public FileStore files() {
        return files;
    }

    /** The accounting core: every route that reads or writes bills goes through it. */
    public Ledger ledger() {
        return ledger;
    }

    public Holdings holdings() {
        return holdings;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // ---- users ----

    public User user(long id) {
        return tx(() -> users.get(id));
    }

    public List<User> users() {
        return tx(() -> new ArrayList<>(users.values()));
    }

    public User userByPhone(String phone) {
        return tx(() -> users.values().stream().filter(u -> u.mobilePhone.equals(phone)).findFirst().orElse(null));
    }

    public User userByWx(String openId) {
        return tx(() -> users.values().stream().filter(u -> u.wxOpenId.equals(openId)).findFirst().orElse(null));
    }

    /** A new user with derived identifiers; runs {@link #onUserCreated}. */
    public User createUser(String phone, String wxOpenId) {
        return tx(() -> {
            User u = new User(nextId(), now());
            u.mobilePhone = phone == null ? "" : phone;
            u.wxOpenId = wxOpenId == null ? "" : wxOpenId;
            u.nickname = !u.mobilePhone.isEmpty() ? "用户" + u.mobilePhone.substring(Math.max(0, u.mobilePhone.length() - 4))
                    : "微信用户" + u.id;
            u.inviteCode = "M" + Long.toString(u.id, 36).toUpperCase();
            u.encryptedUserId = encryptUserId(u.id);
            users.put(u.id, u);
            onUserCreated(u);
            return u;
        });
    }

    /**
     * HOOK: runs once for every new user, under the lock. The ledger adds the default account book
     * and its labels here (register with {@link #addUserCreatedListener}); rewards may grant a welcome bonus.
     */
    public void onUserCreated(User user) {
        for (Consumer<User> l : userCreatedListeners) l.accept(user);
    }

    public void addUserCreatedListener(Consumer<User> listener) {
        tx(() -> userCreatedListeners.add(listener));
    }

    /** Removes the user and every token; listeners drop the user's data kept elsewhere. */
    public void deleteUser(long userId) {
        tx(() -> {
            users.remove(userId);
            revokeTokensOf(userId);
            onUserDeleted(userId);
        });
    }

    /** HOOK: runs when an account is deleted (user/userLogOff), under the lock. */
    public void onUserDeleted(long userId) {
        for (LongConsumer l : userDeletedListeners) l.accept(userId);
    }

    public void addUserDeletedListener(LongConsumer listener) {
        tx(() -> userDeletedListeners.add(listener));
    }

    /** Non-empty, stable per user id (hex HMAC-SHA256 of the id); the client sends it back as X-User-Id. */
    public static String encryptUserId(long id) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("monkeyai-stand-in".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(Long.toString(id).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public User userByEncryptedId(String encryptedUserId) {
        return tx(() -> users.values().stream().filter(u -> u.encryptedUserId.equals(encryptedUserId)).findFirst().orElse(null));
    }

    // ---- derived counts: the ledger and rewards fill these in ----

    /** Number of bills of the user (UserData.recordCount). */
    public int billCount(long userId) {
        return tx(() -> ledger.billCount(userId));
    }

    /** Hair (花花) balance of the user (UserData.hairNum), from the hair ledger. */
    public double hairBalance(long userId) {
        return tx(() -> rewards.hairBalance(userId).doubleValue());
    }

    /**
     * Epoch milliseconds of each of the user's bills (bill time), for the rewards rules: daily cash and monthly
     * hair grants, year tasks, bill tasks and rankings.
     */
    public List<Long> billTimes(long userId) {
        return tx(() -> ledger.bills(userId, b -> true).stream().map(b -> b.billTime * 1000).toList());
    }

    /** Rewards state: hair ledger, sign-ins, coupon sign-ins, tasks, task rewards and withdrawals. */
    public Rewards rewards() {
        return rewards;
    }

    /** Whether the user holds a membership. The stand-in sells none (purchases stay unpaid). */
    public boolean isMember(long userId) {
        return false;
    }

    /**
     * (channel, bill time in epoch seconds) of each of the user's bills, for the red-packet year rules and the
     * invitees' progress.
     */
    public List<long[]> billChannelTimes(long userId) {
        return tx(() -> ledger.bills(userId, b -> true).stream().map(b -> new long[] {b.channel, b.billTime}).toList());
    }

    /** Red packets, invites and the partner program (see {@link Growth}). */
    public Growth growth() {
        return growth;
    }

    // ---- tokens ----

    public String issueToken(long userId) {
        return tx(() -> {
            String t = randomHex(16);
            tokens.put(t, userId);
            return t;
        });
    }

    public Long userIdForToken(String token) {
        return tx(() -> {
            Long id = tokens.get(token);
            return id != null && users.containsKey(id) ? id : null;
        });
    }

    public void revokeToken(String token) {
        tx(() -> tokens.remove(token));
    }

    public void revokeTokensOf(long userId) {
        tx(() -> {
            tokens.values().removeIf(id -> id == userId);
            scriptTokens.values().removeIf(t -> t.userId() == userId);
        });
    }

    /** Script / AI host token (served by v1/user/autoScriptGetToken). */
    public ScriptToken issueScriptToken(long userId, long ttlSeconds) {
        return tx(() -> {
            ScriptToken t = new ScriptToken("st-" + randomHex(16), userId, now() + ttlSeconds * 1000);
            scriptTokens.put(t.token(), t);
            return t;
        });
    }

    public Long userIdForScriptToken(String token) {
        return tx(() -> {
            ScriptToken t = scriptTokens.get(token);
            return t != null && t.expiresAt() > now() && users.containsKey(t.userId()) ? t.userId() : null;
        });
    }

    // ---- SMS codes ----

    /**
     * Issues a random 6-digit code for the phone and purpose ("login", "member" ...), logged to stdout.
     * At most one per interval per phone and purpose, else code 1 "发送太频繁".
     */
    public String issueSmsCode(String purpose, String phone) {
        return tx(() -> {
            String key = purpose + ":" + phone;
            SmsCode last = smsCodes.get(key);
            if (last != null && now() - last.issuedAt() < smsIntervalMillis) throw StubException.fail(1, "发送太频繁");
            String code = String.format("%06d", randomInt(1_000_000));
            smsCodes.put(key, new SmsCode(phone, code, now(), now() + smsTtlMillis, false));
            lastSmsCode.put(phone, code);
            System.out.println("[stub] SMS code for " + phone + " (" + purpose + "): " + code);
            return code;
        });
    }

    /** The latest code issued to the phone (any purpose), or null; for tests and the /__stub/smsCode hook. */
    public String smsCode(String phone) {
        return tx(() -> lastSmsCode.get(phone));
    }

    /** Checks a code against the unexpired codes of the phone for the given purposes; a matching code is used up
     * (its send time still counts for the resend interval). */
    public CodeCheck useSmsCode(String phone, String code, String... purposes) {
        return tx(() -> {
            CodeCheck result = CodeCheck.NONE;
            for (String purpose : purposes) {
                SmsCode c = smsCodes.get(purpose + ":" + phone);
                if (c == null) continue;
                if (c.used() || c.expiresAt() <= now()) {
                    if (result == CodeCheck.NONE) result = CodeCheck.EXPIRED;
                } else if (c.code().equals(code)) {
                    smsCodes.put(purpose + ":" + phone, new SmsCode(phone, code, c.issuedAt(), c.expiresAt(), true));
                    return CodeCheck.OK;
                } else {
                    result = CodeCheck.WRONG;
                }
            }
            return result;
        });
    }

    // ---- event counters ----

    /** Adds one to the counter of (scope, event) and returns the new count. scope is e.g. a user id or "anon". */
    public long countEvent(String scope, String event) {
        return tx(() -> eventCounts.merge(scope + "|" + event, 1L, Long::sum));
    }

    public long eventCount(String scope, String event) {
        return tx(() -> eventCounts.getOrDefault(scope + "|" + event, 0L));
    }

    /** The count of an event over every scope. */
    public long eventTotal(String event) {
        return tx(() -> eventCounts.entrySet().stream().filter(e -> e.getKey().endsWith("|" + event)).mapToLong(Map.Entry::getValue).sum());
    }
}
