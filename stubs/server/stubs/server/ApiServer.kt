/*
 * Stand-in for the app's API server, which can't be had here. It answers only the paths that the
 * app's Retrofit interfaces and url-key requests call (App_HOST, Pay_HOST, Upload_HOST,
 * Serviceik_HOST, Push_HOST and the domain config /api/appconfig/get_raw), in the shapes that the
 * app's beans parse, and keeps every account, profile, album, message, gift, wallet, call, match
 * and setting in memory: what one call changes, the next reads.
 *
 * The caller is the account of the session that the request's `sid` parameter names; a path that
 * needs an account answers dm_error 401 (not signed in) without one, and 604 (session expired)
 * for a session that the server doesn't hold. Purchases stay unpaid:
 * googleNotice credits an order only after a test's own markPaid call or for a purchase that the
 * billing stand-in (PlayStore, through `store`) holds as paid, the free trial and the
 * new-user package are never granted, and third-party pay is off. The admin/ paths (expire a
 * session, ban an account, the stand-in's settings: third-party pay's entry, the male limit) are
 * for a run's or test's own calls; the app calls none of them.
 *
 * Tests start it in-process (ApiServer().start(), then baseUrl); a runner starts it with main(),
 * which takes an optional port and prints the address.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import java.time.LocalDate
import java.time.Period
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class ApiServer(port: Int = 0) : AutoCloseable {

    private class Fail(val code: Int, msg: String) : RuntimeException(msg)

    private class User(val id: Int) {
        val profile = JsonObject().apply {
            addProperty("id", id)
            addProperty("nick", "")
            addProperty("portrait", "")
            addProperty("birth", "")
            addProperty("description", "")
        }
        var phone = ""
        var gold = 0
        var point = 0
        var charm = 0
        var tycoon = 0
        var status = 0
        var statusReason = ""
        var invitor = 0
        var authStatus = 0
        var authPhoto = ""
        var loginTime = 0L
        var lastActive = 0L
        var offline = 0
        var pushSwitch = 1
        var push: JsonObject? = null
        var beauty: JsonElement? = null
        var filter: JsonObject? = null
        var greetDay = ""
        var greetsToday = 0
        val hide = HashMap<String, Int>()
        val photos = ArrayList<JsonObject>()
        val videos = ArrayList<JsonObject>()
        val recordings = ArrayList<JsonObject>()
        val cards = ArrayList<JsonObject>()
        val blocked = LinkedHashSet<Int>()
        val remarks = LinkedHashMap<Int, String>()
        val greeted = HashSet<Int>()
        val intimacyRead = HashSet<Int>()
        val nick get() = profile["nick"].asString
    }

    private class Msg(
        val id: Long, val from: Int, val to: Int, val type: Int, val content: JsonElement,
        val time: Int, val duration: String = ""
    ) {
        var version = 0L
        var read = false
        val hiddenFor = HashSet<Int>()
    }

    private class Conv(val owner: Int, val peer: Int) {
        var version = 0L
        var stick = 0
        var deleted = false
        var updateTime = 0
    }

    private class CallState(val id: String, val caller: Int, val callee: Int, val type: Int) {
        var accepted = 0L
        var ended = false
        val alive = HashMap<Int, Long>()
        /** Gold taken from the caller so far: each minute begun is paid. */
        var charged = 0
    }

    private class Visit(var times: Int, var last: Int, var read: Boolean)

    private class Order(val id: String, val uid: Int, val chargeId: Int, val gold: Int) {
        var paid = false
        var credited = false
    }

    private class Call(val path: String, val params: Map<String, JsonElement>, val me: User?, val bytes: ByteArray) {
        fun has(k: String) = params[k]?.isJsonNull == false
        fun str(k: String): String = params[k]?.takeIf { !it.isJsonNull }
            ?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
        fun int(k: String): Int = str(k).toDoubleOrNull()?.toInt() ?: 0
        fun ints(k: String): List<Int> = params[k]?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { it.asInt } ?: emptyList()
        fun obj(k: String): JsonObject? = params[k]?.takeIf { it.isJsonObject }?.asJsonObject
        val user: User get() = me ?: throw Fail(604, "session expired")
    }

    private val gson = Gson()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = HashMap<String, (Call) -> Any?>()
    private val trackLogs = ArrayList<String>()
    private val open = HashSet<String>()

    private val users = LinkedHashMap<Int, User>()
    private val logins = HashMap<String, Int>()
    private val sessions = HashMap<String, Int>()
    private val accountSessions = HashMap<Int, String>()
    private val codes = HashMap<String, Pair<String, String>>()
    private val msgs = ArrayList<Msg>()
    private val convs = HashMap<Pair<Int, Int>, Conv>()
    private val intimacy = HashMap<Pair<Int, Int>, Int>()
    private val giftsSent = ArrayList<Triple<Int, Int, Int>>()
    private val visits = HashMap<Int, LinkedHashMap<Int, Visit>>()
    private val calls = ArrayList<CallState>()
    private val matchQueue = LinkedHashMap<Int, String>()
    private val matches = HashMap<Int, Pair<Int, String>>()
    private val orders = LinkedHashMap<String, Order>()
    private val files = HashMap<String, ByteArray>()
    private val notices = ArrayList<String>()
    private val records = ArrayList<Pair<String, Map<String, JsonElement>>>()
    /** The stand-in's own settings, which only a run's or test's admin/setting call changes: third-party pay's entry, the male limit, the invite switch. */
    private val settings = JsonObject().apply {
        addProperty("payermax", false)
        addProperty("payermax_url", "")
        addProperty("male_limit", false)
        addProperty("invite_switch", false)
    }
    private val logUploads = HashMap<String, String>()
    private val logs = LinkedHashMap<String, ByteArray>()
    private var nextId = 1L
    private var version = 0L

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): ApiServer = apply { http.start() }

    override fun close() = http.stop(0)

    /** The code that phone_code / cert/phone_code sent for this phone, with or before it its country code (the SMS stands here). */
    @Synchronized
    fun codeFor(phone: String): String? = codes.values.lastOrNull { it.first.endsWith(phone) }?.second

    /**
     * Where the server hands a notice for a user to the long connection (uid, JSON text), as a new
     * message, a call or a match reaches the other app; a runner joins it to the connection server.
     */
    var notify: ((Int, String) -> Unit)? = null

    /**
     * Registers accounts of others (a JSON list of objects: uid, nick, sex, birth, portrait, photos,
     * online, gold: test data, as a paid top-up would leave it) through the sign-in and profile code,
     * each with its own session for sessionOf.
     */
    @Synchronized
    fun addAccounts(json: String) {
        for (a in JsonParser.parseString(json).asJsonArray.map { it.asJsonObject }) {
            val id = a["uid"].asInt
            users.getOrPut(id) { User(id) }
            accountSessions[id] = login("account:$id", false, attach = id)["session"] as String
            val u = user(id)
            for (k in listOf("nick", "birth", "portrait")) a[k]?.let { u.profile.add(k, it) }
            a["sex"]?.let { u.profile.addProperty("gender", it.asInt) }
            a["photos"]?.asJsonArray?.forEach { url ->
                u.photos.add(JsonObject().apply {
                    add("url", url)
                    addProperty("state", 1)
                    addProperty("pos", u.photos.size)
                    addProperty("key", "p" + nextId++)
                })
            }
            u.offline = if (a["online"]?.asBoolean != false) 0 else 1
            a["gold"]?.let { u.gold = it.asInt }
        }
    }

    /** The session of an account that addAccounts registered. */
    @Synchronized
    fun sessionOf(uid: Int): String? = accountSessions[uid]

    /** The store that a Google purchase report is checked with: whether it holds the purchase (product, token) as paid. */
    var store: (product: String, token: String) -> Boolean = { _, _ -> false }

    /** A test's own call that marks an order paid; googleNotice then credits it once. */
    @Synchronized
    fun markPaid(order: String) {
        orders[order]?.paid = true
    }

    init {
        SOOGIFS.forEach { (name, _) -> files["files/soogif/$name.gif"] = javaClass.getResourceAsStream("soogif/$name.gif")!!.readBytes() }
        http.createContext("/") { ex -> respond(ex) }
        // A call's live streams, at each side's pull address: the stream's header, sent without a length as a live stream goes, while the call is on.
        http.createContext("/live/") { ex ->
            val stream = ex.requestURI.path.substringAfterLast('/').substringBefore('.')
            val on = synchronized(this) { calls.any { !it.ended && it.accepted > 0 && stream in listOf("${it.id}_${it.caller}", "${it.id}_${it.callee}") } }
            ex.sendResponseHeaders(if (on) 200 else 404, if (on) 0 else -1)
            ex.responseBody.use { if (on) it.write(FLV_HEADER) }
        }
        register()
        // The service accounts that the app names by uid, each with its own session for a run's `as`.
        for ((id, nick) in SERVICE) {
            addAccounts("""[{"uid": $id, "nick": "$nick", "online": false}]""")
            user(id).profile.addProperty("is_official", 1)
        }
    }

    private fun respond(ex: HttpExchange) {
        val bytes = ex.requestBody.readBytes()
        val path = ex.requestURI.rawPath.trim('/').replace(Regex("/+"), "/")
        var status = 200
        var type = "application/json; charset=utf-8"
        val out: ByteArray = try {
            synchronized(this) {
                if (path.startsWith("files/") && files.containsKey(path)) {
                    type = "application/octet-stream"
                    files.getValue(path)
                } else {
                    val handler = routes[path]
                    if (handler == null) {
                        status = 404
                        gson.toJson(fail(404, "no such path")).toByteArray()
                    } else {
                        val body = dispatch(path, handler, ex, bytes)
                        gson.toJson(body).toByteArray()
                    }
                }
            }
        } catch (e: Exception) {
            status = 500
            gson.toJson(fail(500, e.toString())).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun dispatch(path: String, handler: (Call) -> Any?, ex: HttpExchange, bytes: ByteArray): Any? {
        val params = LinkedHashMap<String, JsonElement>()
        val text = String(bytes)
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (path.startsWith("upload/")) {
            // the file itself, kept as sent
        } else if (text.isNotBlank() && contentType.contains("x-www-form-urlencoded")) {
            parseQuery(text, params)
        } else if (text.isNotBlank()) {
            val json = try { JsonParser.parseString(text) } catch (e: Exception) { null }
            if (json != null && json.isJsonObject) json.asJsonObject.entrySet().forEach { params[it.key] = it.value }
        }
        ex.requestURI.rawQuery?.let { parseQuery(it, params) }
        val sid = params["sid"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val me = sessions[sid]?.let { users[it] }
        if (me == null && path !in open) return if (sid.isEmpty()) fail(401, "not signed in") else fail(604, "session expired")
        me?.lastActive = now()
        return try {
            handler(Call(path, params, me, if (path.startsWith("upload/")) filePart(bytes, contentType) else bytes))
        } catch (e: Fail) {
            fail(e.code, e.message ?: "")
        }
    }

    /** The file of an upload: the body itself, or the last part of a multipart body. */
    private fun filePart(bytes: ByteArray, contentType: String): ByteArray {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return bytes
        val last = String(bytes, Charsets.ISO_8859_1).split("--$boundary").lastOrNull { it.contains("\r\n\r\n") } ?: return bytes
        return last.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    private fun parseQuery(query: String, into: MutableMap<String, JsonElement>) {
        for (part in query.split('&')) {
            if (part.isEmpty()) continue
            val i = part.indexOf('=')
            val key = URLDecoder.decode(if (i < 0) part else part.substring(0, i), "UTF-8")
            val value = if (i < 0) "" else URLDecoder.decode(part.substring(i + 1), "UTF-8")
            into.putIfAbsent(key, JsonPrimitive(value))
        }
    }

    // ---- answer shapes ----

    private fun fail(code: Int, msg: String) = linkedMapOf<String, Any?>("dm_error" to code, "error_msg" to msg, "code" to code)

    private fun data(d: Any? = null) = linkedMapOf<String, Any?>("dm_error" to 0, "error_msg" to "", "data" to d)

    private fun top(vararg kv: Pair<String, Any?>) = linkedMapOf<String, Any?>("dm_error" to 0, "error_msg" to "").apply { putAll(kv) }

    private fun on(vararg paths: String, handler: (Call) -> Any?) = paths.forEach { routes[it] = handler }

    private fun openOn(vararg paths: String, handler: (Call) -> Any?) {
        on(*paths, handler = handler)
        open.addAll(paths)
    }

    // ---- shared work ----

    private fun now() = System.currentTimeMillis()

    private fun seconds() = (now() / 1000).toInt()

    private fun user(id: Int): User = users[id] ?: throw Fail(404, "no such user")

    private fun online(u: User) = u.offline == 0 && now() - u.lastActive < 5 * 60_000

    private fun key(a: Int, b: Int) = if (a < b) a to b else b to a

    private fun blockedBetween(a: Int, b: Int) =
        users[a]?.blocked?.contains(b) == true || users[b]?.blocked?.contains(a) == true

    /** The profile as the viewer sees it (UserModel and the profile beans read these keys). */
    private fun view(u: User, viewer: Int?): JsonObject = u.profile.deepCopy().apply {
        addProperty("authentication", if (u.authStatus == 1) 1 else 0)
        addProperty("authentication_photo", u.authPhoto)
        addProperty("has_greet", if (viewer != null && users[viewer]?.greeted?.contains(u.id) == true) 1 else 0)
        addProperty("is_online", if (online(u)) 1 else 0)
        addProperty("first_video", u.videos.firstOrNull()?.getAsJsonObject("vid")?.get("mp4")?.asString ?: "")
        addProperty("gif", u.videos.firstOrNull()?.getAsJsonObject("vid")?.get("gif")?.asString ?: "")
    }

    private fun simple(u: User) = linkedMapOf(
        "id" to u.id, "nick" to u.nick, "portrait" to u.profile["portrait"].asString,
        "gender" to (u.profile["gender"]?.asInt ?: 0), "birth" to u.profile["birth"].asString,
        "description" to u.profile["description"].asString
    )

    private fun login(key: String, visitor: Boolean, phone: String = "", attach: Int = 0): Map<String, Any?> {
        var first = false
        val id = logins[key] ?: (users[attach]?.id ?: User(uids.getAndIncrement()).also { users[it.id] = it; first = true }.id)
            .also { logins[key] = it }
        val u = users.getValue(id)
        if (phone.isNotEmpty()) u.phone = phone
        u.loginTime = now()
        u.lastActive = now()
        // Java's random: the service accounts sign in while the server is built, before a Robolectric sandbox can read Build, which Kotlin's Random reads first.
        val session = "s" + java.util.concurrent.ThreadLocalRandom.current().nextLong().toULong().toString(16)
        sessions[session] = id
        return top(
            "uid" to id, "session" to session, "first_login" to first, "new_add" to first,
            "phone" to u.phone, "is_visitor" to visitor, "open_bind_phone" to 0,
            "base_user_info" to mapOf(
                "uid" to id, "nick" to u.nick, "portrait" to u.profile["portrait"].asString,
                "gender" to (u.profile["gender"]?.asInt ?: 0)
            )
        )
    }

    /**
     * The phone as the app sends it: the hex of its RSA encryption with the key of the app's
     * rsa_public_key.pem asset (this server holds its private half), or plain.
     */
    private fun phoneOf(c: Call): String = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))))
        String(cipher.doFinal(c.str("phone").chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
    } catch (e: Exception) {
        c.str("phone")
    }

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun newCode(phone: String): String {
        if (phone.isBlank()) throw Fail(1, "phone required")
        val requestId = "r" + nextId++
        codes[requestId] = phone to (1000 + Random.nextInt(9000)).toString()
        return requestId
    }

    private fun checkCode(c: Call): String {
        val sent = codes[c.str("request_id")]
        val phone = phoneOf(c)
        // The code comes plain, or in the secret: md5 of "phone#code" at sign-in, of "phone#code#uid#session" when binding.
        val signed = sent?.let { setOf(md5("$phone#${it.second}"), md5("$phone#${it.second}#${c.me?.id ?: 0}#${c.str("sid")}")) } ?: emptySet()
        if (sent == null || sent.first != phone || (sent.second != c.str("code") && c.str("secret") !in signed)) throw Fail(1101, "wrong code")
        codes.remove(c.str("request_id"))
        return sent.first
    }

    private fun push(to: Int, vararg kv: Pair<String, Any?>) = notify?.invoke(to, gson.toJson(linkedMapOf(*kv)))

    /** A call's or match's signal on the long connection: event ev, the live id, one entry of type tp. */
    private fun signal(to: Int, live: String, ev: String, tp: String, vararg kv: Pair<String, Any?>) =
        push(to, "b" to mapOf("ev" to ev), "liveid" to live, "userid" to to, "ms" to listOf(linkedMapOf("tp" to tp, *kv)))

    /** The app's call types: 0 rings through the link alert ("call.*" signals), the others open the video call ("video.call.*"). */
    private fun family(c: CallState) = if (c.type == 0) "call" else "video.call"

    private fun conv(owner: Int, peer: Int) = convs.getOrPut(owner to peer) { Conv(owner, peer) }

    private fun touch(owner: Int, peer: Int) = conv(owner, peer).apply { version = ++this@ApiServer.version }

    private fun send(from: Int, to: Int, type: Int, content: JsonElement, duration: String = ""): Msg {
        user(to)
        if (blockedBetween(from, to)) throw Fail(1201, "blocked")
        val m = Msg(nextId++, from, to, type, content, seconds(), duration).apply { version = ++this@ApiServer.version }
        msgs.add(m)
        for ((owner, peer) in listOf(from to to, to to from)) touch(owner, peer).apply {
            deleted = false
            updateTime = m.time
        }
        intimacy.merge(key(from, to), 1, Int::plus)
        val body = content.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonObject("text_content")?.get("content")?.asString ?: ""
        push(to, "type" to "msg", "taskid" to "m${m.id}", "peerid" to from, "sender" to from, "uid" to from,
            "alert" to mapOf("title" to users[from]?.nick, "body" to body, "image" to users[from]?.profile?.get("portrait")?.asString), "link" to "moca://app?pname=message&peer_id=$from")
        return m
    }

    private fun changed(m: Msg) {
        m.version = ++version
        touch(m.from, m.to)
        touch(m.to, m.from)
    }

    private fun msgView(m: Msg, viewer: Int) = linkedMapOf(
        "owner_id" to m.from, "receive_id" to m.to, "peer_id" to (if (m.from == viewer) m.to else m.from),
        "msgid" to m.id, "type" to m.type, "is_sender" to (if (m.from == viewer) 1 else 0),
        "content" to m.content, "create_time" to m.time, "update_time" to m.time, "delete_flag" to 0,
        "version_id" to m.version, "sort_key" to m.id, "has_read" to (if (m.read) 1 else 0),
        "duration" to m.duration
    )

    private fun between(a: Int, b: Int) = msgs.filter {
        ((it.from == a && it.to == b) || (it.from == b && it.to == a)) && a !in it.hiddenFor
    }

    private fun unread(me: Int, peer: Int) = msgs.count { it.from == peer && it.to == me && !it.read && me !in it.hiddenFor }

    private fun text(s: String) = JsonObject().apply { add("text_content", JsonObject().apply { addProperty("content", s) }) }

    private fun giveGift(from: User, to: User, giftId: Int, bundle: Int, seq: Int, combo: String): Map<String, Any?> {
        val g = GIFTS.firstOrNull { it.first == giftId } ?: throw Fail(1301, "no such gift")
        val n = max(bundle, 1)
        val cost = g.third * n
        // 701: the balance is short (the app then offers the charge dialog).
        if (from.gold < cost) throw Fail(701, "insufficient balance")
        from.gold -= cost
        from.tycoon += cost
        to.point += cost
        to.charm += cost
        giftsSent.add(Triple(from.id, to.id, cost))
        val gift = linkedMapOf(
            "gift_id" to g.first, "gift_name" to g.second, "sub_res" to mapOf("bundle" to n),
            "res_id" to g.first, "gold" to g.third, "seq" to seq, "gift_type" to 0, "combo_code" to combo,
            "intimacy_value" to cost.toFloat()
        )
        send(from.id, to.id, 15, JsonObject().apply { add("gift_content", gson.toJsonTree(gift)) })
        intimacy.merge(key(from.id, to.id), cost, Int::plus)
        notices.add("${from.nick} → ${to.nick}: ${g.second} x$n")
        return gift
    }

    private fun level(id: Int, value: Int): Map<String, Any?> {
        val lv = LEVELS.indexOfLast { value >= it }
        val next = LEVELS.getOrNull(lv + 1)
        return linkedMapOf(
            "id" to id, "current_value" to value, "level" to lv, "next_diff" to (next?.minus(value) ?: 0),
            "current_level_max" to (next ?: value), "total" to value, "level_title" to "Lv$lv", "image" to ""
        )
    }

    private fun intimacyItem(me: Int, peer: User): Map<String, Any?> {
        val points = intimacy[key(me, peer.id)] ?: 0
        return linkedMapOf(
            "uid" to peer.id, "value" to points.toString(), "value_num" to points, "limit_intimacy" to 2,
            "limit_points" to 20, "nick" to peer.nick, "portrait" to peer.profile["portrait"].asString, "points" to points
        )
    }

    private fun intimates(me: Int) = intimacy.filter { (k, v) -> v > 0 && (k.first == me || k.second == me) }
        .entries.sortedByDescending { it.value }
        .mapNotNull { users[if (it.key.first == me) it.key.second else it.key.first] }

    private fun activeCall(uid: Int) = calls.lastOrNull { !it.ended && (it.caller == uid || it.callee == uid) }

    private fun endCall(c: CallState, by: Int) {
        c.ended = true
        val other = if (by == c.caller) c.callee else c.caller
        when {
            c.accepted > 0 -> signal(other, c.id, "s.d", family(c), "from" to by.toString())
            by == c.caller -> signal(other, c.id, "s.m", family(c) + ".cancel")
            else -> signal(other, c.id, "s.m", family(c) + ".reject")
        }
        var secs = 0
        if (c.accepted > 0) {
            secs = ((now() - c.accepted) / 1000).toInt()
            charge(c, ((secs + 59) / 60) * price(c.type))
        }
        matches.remove(c.caller)
        matches.remove(c.callee)
        if (!blockedBetween(c.caller, c.callee)) {
            send(c.caller, c.callee, 16, JsonObject().apply { addProperty("tips", if (c.accepted > 0) "" else "missed") },
                "%02d:%02d".format(secs / 60, secs % 60))
        }
    }

    /** Takes from the caller what the call owes up to [owed] (as much as the balance holds); the callee earns it. */
    private fun charge(c: CallState, owed: Int) {
        val caller = user(c.caller)
        val charge = min(caller.gold, owed - c.charged)
        if (charge <= 0) return
        caller.gold -= charge
        c.charged += charge
        users[c.callee]?.let { it.point += charge }
    }

    private fun price(type: Int) = CALL_TYPES.firstOrNull { it.first == type }?.third ?: CALL_TYPES[0].third

    private fun <T> page(list: List<T>, start: Int, count: Int) = list.drop(start).take(max(count, 1))

    private fun uploaded(path: String, bytes: ByteArray): Map<String, Any?> {
        val name = "files/" + (nextId++) + "." + path.substringAfter('/')
        files[name] = bytes
        return linkedMapOf("dm_error" to "0", "error_msg" to "", "url" to "$baseUrl/$name", "etag" to bytes.contentHashCode().toString())
    }

    private fun greetToday(u: User) {
        val today = LocalDate.now().toString()
        if (u.greetDay != today) {
            u.greetDay = today
            u.greetsToday = 0
        }
    }

    private fun record(c: Call): Map<String, Any?> {
        records.add(c.path to c.params)
        return data()
    }

    private fun register() {
        // ---- domains and connection config ----
        openOn("api/appconfig/get_raw") {
            val hosts = HOST_KEYS.associateWith { baseUrl }
            top("code" to 0, "data" to hosts)
        }
        openOn("time/getconfig") {
            top(
                "uaip" to emptyList<String>(), "slot_saip" to emptyList<Any>(), "uaconnect_timeout" to 10,
                "saconnect_timeout" to 10, "heartbeat_interval" to 30, "handshake_timeout" to 10,
                "ua_login_timeout" to 10, "subscribe_timeout" to 10
            )
        }
        openOn("api/public/switch") { data(APP_SWITCH + ("invite_switch" to settings["invite_switch"].asBoolean)) }
        // The tracker's batches (MaiDian_HOST/log/upload): kept as they came, in order.
        openOn("log/upload") { c -> synchronized(trackLogs) { trackLogs.add(String(c.bytes)) }; top() }
        on("api/homepage/get_config") { data(REC_FILTER) }
        on("api/user/info/setting") { data(INFO_SETTING) }

        // ---- accounts and sessions ----
        openOn("user/account/phone_code") { c ->
            val phone = phoneOf(c)
            top("request_id" to newCode(phone), "bind" to users.values.any { it.phone == phone })
        }
        on("api/cert/phone_code") { c -> data(mapOf("request_id" to newCode(phoneOf(c)))) }
        openOn("user/account/phone_login") { c ->
            val phone = checkCode(c)
            // A signed-in visitor keeps its account when it signs in by phone.
            login("phone:$phone", false, phone, c.int("visitor_uid").takeIf { it == c.me?.id } ?: 0)
        }
        openOn("api/user/account/visitor/login") { c ->
            if (c.str("secret").isBlank()) throw Fail(1, "secret required")
            login("visitor:" + c.str("secret"), true)
        }
        openOn("api/user/account/third_login") { c ->
            if (c.str("access_token").isBlank()) throw Fail(1, "token required")
            login(c.str("platform") + ":" + c.str("access_token"), false)
        }
        on("user/account/phone_bind") { c ->
            val phone = checkCode(c)
            if (users.values.any { it.phone == phone && it.id != c.user.id }) throw Fail(1102, "phone bound to another account")
            c.user.phone = phone
            logins["phone:$phone"] = c.user.id
            top()
        }
        on("api/cert/phone_notice") { c ->
            val phone = checkCode(c)
            if (users.values.any { it.phone == phone && it.id != c.user.id }) throw Fail(1102, "phone bound to another account")
            c.user.phone = phone
            logins["phone:$phone"] = c.user.id
            data()
        }
        on("api/cert/phone_is_bind") { c -> data(mapOf("bind" to c.user.phone.isNotEmpty(), "phone" to c.user.phone)) }
        // The settings' phone row reads the answer itself as its status (ApiResult), not a data field.
        on("user/account/phone_bind_status") { c -> top("bind" to c.user.phone.isNotEmpty(), "phone" to c.user.phone) }
        openOn("user/account/check_session") { c ->
            top("is_expire" to !sessions.containsKey(c.str("session").ifEmpty { c.str("sid") }), "expire_time" to "")
        }
        on("user/account/unregister") { c ->
            users.remove(c.user.id)
            sessions.values.removeAll { it == c.user.id }
            logins.values.removeAll { it == c.user.id }
            top()
        }
        on("api/user/status") { c -> user(c.int("id").takeIf { it > 0 } ?: c.user.id).let { data(mapOf("status" to it.status, "reason" to it.statusReason)) } }
        on("api/common/appeal_check") { data(mapOf("status" to 0)) }
        on("api/linkme/get_invitor") { c ->
            val inv = users[user(c.int("tid")).invitor]
            // No invitor: an empty one (the profile page reads data.nick).
            data(mapOf("uid" to (inv?.id ?: 0), "nick" to (inv?.nick ?: ""), "hit" to ""))
        }

        // ---- profiles, albums, videos, recordings ----
        on("api/user/info") { c -> top("user" to view(user(c.int("id")), c.user.id)) }
        on("api/user/update_profile") { c ->
            c.params.filterKeys { it in EDITABLE }.forEach { (k, v) ->
                c.user.profile.add(k, if (k == "gender") JsonPrimitive(v.asInt) else v)
            }
            top("user" to view(c.user, c.user.id))
        }
        on("api/user/update_info") { c ->
            for (k in EDITABLE) if (c.has(k) && c.str(k) != "null") c.user.profile.add(k, c.params.getValue(k))
            c.str("invite_code").toIntOrNull()?.takeIf { it != c.user.id && users.containsKey(it) }?.let { c.user.invitor = it }
            top("user" to view(c.user, c.user.id))
        }
        on("api/user/info/status") { c ->
            val p = c.user.profile
            val gender = p.has("gender")
            val portrait = p["portrait"].asString.isNotEmpty()
            val required = gender && p["nick"].asString.isNotEmpty() && p["birth"].asString.isNotEmpty()
            data(
                mapOf(
                    "required_complete" to required, "all_complete" to (required && portrait && p["description"].asString.isNotEmpty()),
                    "gender_status" to gender, "portrait_status" to portrait, "authentication_status" to c.user.authStatus,
                    "verified" to (c.user.authStatus == 1)
                )
            )
        }
        on("api/user/update_portrait_precheck") { data() }
        on("api/user/portrait_nick_config") { c ->
            val taken = users.values.map { it.nick }.toSet()
            data(mapOf("portrait_list" to emptyList<String>(), "nick_list" to NICKS.filter { it !in taken }))
        }
        on("api/user/default_adult_birth") { data(mapOf("adult_birth" to LocalDate.now().minus(Period.ofYears(18)).toString())) }
        on("api/user/get_photo") { c -> data(mapOf("photo_info" to user(c.int("id")).photos)) }
        on("api/user/add_photo") { c ->
            val list = c.params["url"]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            list.forEach { url ->
                c.user.photos.add(JsonObject().apply {
                    add("url", url)
                    addProperty("state", 1)
                    addProperty("pos", c.user.photos.size)
                    addProperty("key", "p" + nextId++)
                })
            }
            data()
        }
        on("api/user/del_photo") { c ->
            val pos = c.int("pos")
            if (!c.user.photos.removeIf { it["pos"].asInt == pos }) throw Fail(1, "no photo at $pos")
            c.user.photos.forEachIndexed { i, p -> p.addProperty("pos", i) }
            data()
        }
        on("api/user/update_photo_pos") { c ->
            val order = c.params["key"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
            c.user.photos.sortBy { p -> order.indexOf(p["key"].asString).let { if (it < 0) Int.MAX_VALUE else it } }
            c.user.photos.forEachIndexed { i, p -> p.addProperty("pos", i) }
            data()
        }
        on("api/user/get_video") { c ->
            val u = user(c.int("id"))
            top("userid" to u.id, "videos" to u.videos)
        }
        on("api/user/add_video") { c ->
            c.params["videos"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { v ->
                c.user.videos.add(JsonObject().apply {
                    add("vid", v)
                    addProperty("state", 1)
                    addProperty("key", "v" + nextId++)
                })
            }
            data()
        }
        on("api/user/del_video") { c ->
            val pos = c.int("pos")
            if (!c.user.videos.removeIf { it.getAsJsonObject("vid")["pos"]?.asInt == pos }) throw Fail(1, "no video at $pos")
            data()
        }
        on("api/user/interaction/sound_recording/get") { c ->
            val u = user(c.int("uid").takeIf { it > 0 } ?: c.user.id)
            val audit = c.str("audit_status")
            data(mapOf("uid" to u.id, "sound_recording_list" to u.recordings.filter { audit.isEmpty() || it["audit_status"].asString in audit.split(',') }))
        }
        on("api/user/interaction/sound_recording/create") { c ->
            c.user.recordings.add(JsonObject().apply {
                addProperty("bid", nextId++)
                for (k in listOf("voice_url", "duration", "title", "greeting_words", "photos")) c.params[k]?.let { add(k, it) }
                addProperty("status", 1)
                addProperty("audit_status", 1)
                addProperty("reason_for_failure", 0)
            })
            data()
        }
        on("api/user/interaction/sound_recording/del") { c ->
            if (!c.user.recordings.removeIf { it["bid"].asInt == c.int("bid") }) throw Fail(1, "no such recording")
            data()
        }
        // No path creates a voice card; these list and arrange the cards an account holds.
        on("api/voice_card/list") { c -> top("data" to mapOf("voice_cards" to user(c.int("user_id")).cards.sortedBy { it["pos"].asInt })) }
        on("api/voice_card/delete") { c -> c.user.cards.removeIf { it["id"].asInt in c.ints("ids") }; top() }
        on("api/voice_card/update_pos") { c ->
            c.params["pos_infos"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { p ->
                c.user.cards.firstOrNull { it["id"] == p.asJsonObject["id"] }?.add("pos", p.asJsonObject["pos"])
            }
            top()
        }
        on("api/voice_card/set_hot") { c ->
            val card = c.user.cards.firstOrNull { it["id"].asInt == c.int("card_id") } ?: throw Fail(1, "no such card")
            c.user.cards.forEach { it.addProperty("is_recommend", if (it === card) 1 else 0) }
            top()
        }

        // ---- verification ----
        on("api/user/authentication/status") { c ->
            val u = user(c.int("id").takeIf { it > 0 } ?: c.user.id)
            data(mapOf("status" to u.authStatus, "authentication_photo" to u.authPhoto, "reason" to ""))
        }
        on("api/user/authentication") { c ->
            if (c.str("authentication_photo").isBlank()) throw Fail(1, "photo required")
            c.user.authPhoto = c.str("authentication_photo")
            c.user.authStatus = 2
            data()
        }
        on("api/common/invite_peer_realauth") { c ->
            val peer = user(c.int("peer_uid"))
            send(c.user.id, peer.id, 14, JsonObject().apply { addProperty("tips", "${c.user.nick} invites you to verify") })
            data(mapOf("succ" to "invited"))
        }

        // ---- settings and switches ----
        for (kind in listOf("effect", "level", "guardians", "gift")) {
            on("api/user/$kind/status") { c -> data(mapOf("hide" to (c.user.hide[kind] ?: 0))) }
            on("api/user/$kind/setting") { c -> c.user.hide[kind] = c.int("hide"); data() }
        }
        on("api/user/get_push_switch") { c -> data(mapOf("switch" to c.user.pushSwitch)) }
        on("api/user/update_push_switch") { c -> c.user.pushSwitch = c.int("switch"); data() }
        on("api/user/set_offline") { c -> c.user.offline = c.int("offline"); data() }
        on("api/common/get_friend_sort") { c -> data(mapOf("online" to 1 - c.user.offline, "friend_sort" to 0)) }
        on("api/push/register") { c -> c.user.push = gson.toJsonTree(c.params).asJsonObject; top() }
        on("api/push/unregister") { c -> c.user.push = null; top() }
        on("api/calling/sys_beauty_config") { data(mapOf("beauty" to BEAUTY, "filter" to FILTERS)) }
        on("api/calling/get_beauty_config") { c ->
            data(mapOf("beauty" to (c.user.beauty ?: gson.toJsonTree(BEAUTY[0])), "filter" to (c.user.filter ?: gson.toJsonTree(FILTERS[0]))))
        }
        on("api/calling/set_beauty_config") { c -> c.user.beauty = gson.toJsonTree(c.params.filterKeys { it in BEAUTY[0].keys }); data() }
        on("api/calling/set_filter_config") { c ->
            val f = FILTERS.firstOrNull { it["id"] == c.int("id") } ?: throw Fail(1, "no such filter")
            c.user.filter = gson.toJsonTree(f).asJsonObject.apply { add("value", c.params["value"]) }
            data()
        }

        // ---- presence, recommendation, visitors ----
        on("api/daily/keepalive", "api/user/set_active") { data() }
        on("api/intimacy/batch_online") { c ->
            top("data" to c.ints("uids").mapNotNull { users[it] }.map {
                mapOf("uid" to it.id, "status" to if (online(it)) "online" else "offline", "online" to if (online(it)) 1 else 0)
            })
        }
        on("api/user/recommend_v3") { c ->
            val ages = c.str("age").split('-').mapNotNull { it.trim().toIntOrNull() }
            val list = users.values.filter { u ->
                u.id != c.user.id && !blockedBetween(u.id, c.user.id) && u.profile["gender"]?.asInt == c.int("gender") &&
                    (ages.size < 2 || age(u) in ages[0]..ages[1])
            }.sortedByDescending { it.lastActive }.map { view(it, c.user.id) }
            val p = max(c.int("page"), 1)
            data(mapOf("users" to page(list, (p - 1) * 20, 20), "page" to p, "page_size" to 20))
        }
        on("api/v2/message/recently_login_users") { c ->
            val last = c.int("last_time")
            val list = users.values.filter { it.id != c.user.id && it.id !in SERVICE && it.loginTime > 0 && (last == 0 || it.loginTime / 1000 < last) }
                .sortedByDescending { it.loginTime }.take(12)
            data(mapOf(
                "time" to seconds(), "last_time" to ((list.lastOrNull()?.loginTime ?: 0) / 1000).toInt(),
                "items" to list.map { u ->
                    mapOf("id" to u.id, "nick" to u.nick, "portrait" to u.profile["portrait"].asString,
                        "has_greet" to if (u.id in c.user.greeted) 1 else 0)
                }.chunked(3)
            ))
        }
        on("api/user/access/upload") { c ->
            val peer = user(c.int("peer_id"))
            if (peer.id != c.user.id) {
                val v = visits.getOrPut(peer.id) { LinkedHashMap() }.getOrPut(c.user.id) { Visit(0, 0, false) }
                v.times++
                v.last = seconds()
                v.read = false
                // The app's "user" notice (who viewed me) makes it fetch its visit count at once.
                push(peer.id, "type" to "user", "taskid" to "v${nextId++}", "peerid" to c.user.id, "sender" to c.user.id,
                    "uid" to c.user.id, "alert" to mapOf("title" to c.user.nick, "body" to ""))
            }
            data()
        }
        on("api/user/access/update_read") { c ->
            visits[c.user.id]?.forEach { (who, v) -> if (c.int("peer_id") in listOf(0, who)) v.read = true }
            data()
        }
        on("api/user/access/times") { c ->
            val mine = visits[c.user.id]?.values ?: emptyList()
            data(mapOf("times" to mine.sumOf { it.times }, "is_new_access" to if (mine.any { !it.read }) 1 else 0))
        }
        on("api/user/access/list") { c ->
            val all = (visits[c.user.id] ?: LinkedHashMap()).entries.sortedByDescending { it.value.last }
                .mapNotNull { (who, v) ->
                    users[who]?.let {
                        mapOf("user" to view(it, c.user.id), "times" to v.times, "last_access_time" to v.last,
                            "access_read" to if (v.read) 0 else 1)
                    }
                }
            val count = max(c.int("count"), 1)
            data(mapOf("has_more" to if (c.int("start") + count < all.size) 1 else 0, "access_list" to page(all, c.int("start"), count)))
        }

        // ---- relations: block, report, remarks, intimacy ----
        on("api/user/black") { c -> c.user.blocked.addAll(c.ints("id").filter { it != c.user.id && users.containsKey(it) }); data() }
        on("api/user/delblack") { c -> c.user.blocked.removeAll(c.ints("id").toSet()); data() }
        on("api/user/blackstat") { c ->
            data(mapOf("user" to c.ints("ids").map {
                val mine = it in c.user.blocked
                val theirs = users[it]?.blocked?.contains(c.user.id) == true
                mapOf("stat" to if (mine && theirs) "mutual" else if (mine) "blacklist" else if (theirs) "defriend" else "normal")
            }))
        }
        on("api/user/blacklist") { c ->
            val list = c.user.blocked.mapNotNull { users[it] }.map { mapOf("id" to it.id, "nick" to it.nick, "portrait" to it.profile["portrait"].asString) }
            data(mapOf("user" to page(list, c.int("start"), c.int("count").takeIf { it > 0 } ?: 21)))
        }
        on("api/common/report") { c -> user(c.int("relate_uid")); record(c) }
        on("api/event/report", "api/user/af_report", "api/user/behavior_upload", "api/voice_card/share_h5_report",
            "api/room/remain_earn_notify") { c -> record(c) }
        on("api/user/edit_friend_remark") { c ->
            val id = user(c.int("remark_user_id")).id
            val name = c.str("remark_name")
            if (name.isEmpty()) c.user.remarks.remove(id) else c.user.remarks[id] = name
            data()
        }
        on("api/user/query_friend_remark") { c -> data(c.user.remarks.map { (uid, r) -> mapOf("uid" to uid, "remark" to r) }) }
        on("api/user/chatted_before") { c ->
            data(mapOf("uid" to c.user.id, "peer_uid" to c.int("peer_uid"), "chatted_before" to between(c.user.id, c.int("peer_uid")).isNotEmpty()))
        }
        on("api/user/intimacy_batch") { c -> top("data" to c.ints("uids").mapNotNull { users[it] }.map { intimacyItem(c.user.id, it) }) }
        on("api/user/intimacy_list") { c ->
            val all = intimates(c.user.id)
            val p = max(c.int("page"), 1)
            data(mapOf("total" to all.size, "list" to page(all, (p - 1) * 20, 20).map { intimacyItem(c.user.id, it) },
                "limit_intimacy" to 2, "hasmore" to if (p * 20 < all.size) 1 else 0))
        }
        on("api/common/intimate_read") { c -> c.user.intimacyRead.add(c.int("peer_id")); data() }
        on("api/common/intimate_online_list") { c ->
            data(intimates(c.user.id).filter { online(it) }.map {
                mapOf("uid" to it.id, "nick" to it.nick, "portrait" to it.profile["portrait"].asString,
                    "gender" to (it.profile["gender"]?.asInt ?: 0), "intimacy" to (intimacy[key(c.user.id, it.id)] ?: 0),
                    "online" to it.lastActive / 1000, "read" to if (it.id in c.user.intimacyRead) 1 else 0,
                    "unread" to unread(c.user.id, it.id))
            })
        }
        on("api/user/guardians") { c ->
            val rank = giftsSent.filter { it.second == c.int("peer_uid") }.groupBy { it.first }
                .mapValues { e -> e.value.sumOf { it.third } }.entries.sortedByDescending { it.value }
                .mapNotNull { (who, gold) -> users[who]?.let { mapOf("user" to simple(it), "value" to gold.toString(), "points" to gold) } }
            val count = max(c.int("count"), 1)
            data(mapOf("total" to rank.size, "rank" to page(rank, (max(c.int("page"), 1) - 1) * count, count)))
        }
        on("api/charm/info") { c -> data(level(c.int("target_id"), user(c.int("target_id")).charm)) }
        on("api/local_tycoon/info") { c -> data(level(c.int("target_id"), user(c.int("target_id")).tycoon)) }

        // ---- greetings ----
        on("api/v2/message/greet_count") { c ->
            greetToday(c.user)
            val remain = max(GREETS_PER_DAY - c.user.greetsToday, 0)
            data(mapOf("greet_enable" to (remain > 0 && c.int("uid") !in c.user.greeted), "Count" to c.user.greetsToday, "Remain" to remain))
        }
        on("api/user/greet_list") { c ->
            val mine = c.user.profile["gender"]?.asInt
            val list = users.values.filter {
                it.id != c.user.id && it.id !in SERVICE && it.id !in c.user.greeted && !blockedBetween(it.id, c.user.id) &&
                    (mine == null || it.profile["gender"]?.asInt != mine)
            }.sortedByDescending { it.lastActive }.take(9).map { view(it, c.user.id) }
            // The batch greeting pops for a woman (greetings are a woman's way to open a chat) with someone to greet.
            data(mapOf("need_pop" to if (list.isEmpty() || mine != 0) 0 else 1, "users" to list, "user_list" to list))
        }
        on("api/v2/message/batch_send") { c ->
            greetToday(c.user)
            val content = text(c.str("text")).apply {
                if (c.str("voice_url").isNotEmpty()) add("audio_content", JsonObject().apply {
                    addProperty("url", c.str("voice_url"))
                    addProperty("duration", c.int("duration"))
                })
                c.params["images"]?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 }?.let {
                    add("image_content", JsonObject().apply { add("url", it.asJsonArray[0]) })
                }
            }
            val sent = ArrayList<Int>()
            for (peer in c.ints("peer_ids")) {
                if (c.user.greetsToday >= GREETS_PER_DAY) break
                if (peer == c.user.id || !users.containsKey(peer) || blockedBetween(peer, c.user.id)) continue
                send(c.user.id, peer, c.int("type"), content)
                if (c.str("is_greet") == "true") {
                    c.user.greeted.add(peer)
                    c.user.greetsToday++
                }
                sent.add(peer)
            }
            data(mapOf("peer_ids" to sent, "send_gift_animate" to ""))
        }

        // ---- messages ----
        on("api/v2/message/send") { c ->
            val content = c.obj("content") ?: throw Fail(1, "content required")
            send(c.user.id, c.int("peer_id"), c.int("type"), content)
            top("refresh" to 0, "show_rp_animate" to 0, "send_gift_animate" to "")
        }
        on("api/v2/message/fetch") { c ->
            val all = between(c.user.id, c.int("peer_id")).sortedBy { it.version }
            val v = c.str("version_id").toLongOrNull() ?: 0L
            val (list, more) = if (c.str("type") == "backword") {
                val older = all.filter { v == 0L || it.version < v }
                older.takeLast(20) to (older.size > 20)
            } else {
                val newer = all.filter { it.version > v }
                newer.take(20) to (newer.size > 20)
            }
            top(
                "next_msg_id" to (list.lastOrNull()?.id ?: 0), "next_version_id" to (list.lastOrNull()?.version ?: v),
                "has_more" to if (more) 1 else 0, "msgs" to list.map { msgView(it, c.user.id) }
            )
        }
        on("api/v2/message/list") { c ->
            val v = c.str("version_id").toLongOrNull() ?: 0L
            val all = convs.values.filter { it.owner == c.user.id && it.version > v }.sortedBy { it.version }
            val list = all.take(20)
            top(
                "next_version_id" to (list.lastOrNull()?.version ?: v), "has_more" to if (all.size > 20) 1 else 0,
                "chats" to list.map { cv ->
                    val shown = between(cv.owner, cv.peer)
                    val last = shown.maxByOrNull { it.version }
                    linkedMapOf(
                        "peer_id" to cv.peer, "last_msg_id" to (last?.id ?: 0), "unread_count" to unread(cv.owner, cv.peer),
                        "version_id" to cv.version, "update_time" to cv.updateTime, "sort_key" to (last?.id ?: 0),
                        "last_msg" to last?.let { msgView(it, cv.owner) }, "contact_type" to 0,
                        "del_status" to if (cv.deleted) 1 else 0, "contact_user" to users[cv.peer]?.let { view(it, cv.owner) },
                        "stick" to cv.stick, "peer_ack" to if (shown.any { it.from == cv.peer }) 1 else 0
                    )
                }
            )
        }
        on("api/v2/message/read") { c ->
            if (c.int("receive_id") != c.user.id) throw Fail(1, "not the receiver")
            msgs.filter { it.from == c.int("send_id") && it.to == c.user.id && !it.read && it.id <= c.int("msg_id") }
                .forEach { it.read = true; changed(it) }
            data()
        }
        on("api/v2/message/del") { c ->
            val m = msgs.firstOrNull { it.id == c.str("msg_id").toLongOrNull() && c.user.id in listOf(it.from, it.to) }
                ?: throw Fail(1, "no such message")
            m.hiddenFor.add(c.user.id)
            changed(m)
            data()
        }
        on("api/v2/message/clean_msgs") { c ->
            between(c.user.id, c.int("peer_uid")).forEach { it.hiddenFor.add(c.user.id) }
            touch(c.user.id, c.int("peer_uid"))
            data()
        }
        on("api/v2/message/unread/clean", "api/v2/message/unread/clean_all_list") { c ->
            msgs.filter { it.to == c.user.id && !it.read && (!c.has("peer_id") || it.from == c.int("peer_id")) }
                .forEach { it.read = true; changed(it) }
            data()
        }
        on("api/v2/message/session/stick") { c -> touch(c.user.id, user(c.int("peer_id")).id).stick = c.int("stick"); data() }
        on("api/v2/message/session/del", "api/v2/message/session/del_all_list") { c ->
            convs.values.filter { it.owner == c.user.id && (!c.has("peer_id") || it.peer == c.int("peer_id")) }
                .forEach { it.deleted = true; it.version = ++version }
            data()
        }
        on("api/v2/message/call_history") { c ->
            data(msgs.filter { it.type == 16 && c.user.id in listOf(it.from, it.to) && c.user.id !in it.hiddenFor }
                .sortedByDescending { it.id }.map { msgView(it, c.user.id) + ("answer" to if (it.content.asJsonObject["tips"]?.asString == "missed") 0 else 1) })
        }
        on("api/v2/message/call_history_unread") { c ->
            top("message_error" to "", "count" to msgs.count { it.type == 16 && it.to == c.user.id && !it.read })
        }
        on("api/v2/message/call_history_mark") { c ->
            msgs.filter { it.type == 16 && it.to == c.user.id && !it.read }.forEach { it.read = true; changed(it) }
            data()
        }

        // ---- gifts, wallet, payment ----
        on("api/resource/gift") { top("spine_resource" to emptyList<Any>()) }
        on("api/resource/gift_icon") { top("icon_info" to emptyList<Any>()) }
        on("api/resource/user_gifts") { top("dft_select" to GIFTS[0].first, "gifts" to GIFTS.map { (id, name, gold) ->
            mapOf("id" to id, "name" to name, "gold" to gold, "image" to "", "type" to 0, "busi_type" to 1)
        }, "max_gold" to GIFTS.maxOf { it.third }) }
        on("api/message/send_gift_cmsg") { c -> giveGift(c.user, user(c.int("peer_uid")), c.int("gift_id"), c.int("bundle"), c.int("seq"), c.str("combo_code")); data() }
        on("api/message/send_gift_cmsg_one") { c ->
            top("msg" to giveGift(c.user, user(c.int("peer_uid")), c.int("gift_id"), c.int("bundle"), c.int("seq"), c.str("combo_code")))
        }
        on("api/message/send_gift") { c ->
            val to = c.ints("ids").ifEmpty { listOf(c.int("id")) }.map { user(it) }
            var last: Map<String, Any?> = emptyMap()
            to.forEach { last = giveGift(c.user, it, c.int("gift_id"), c.int("bundle"), c.int("repeat"), "") }
            top("msg" to last)
        }
        on("api/loosecoin/balance") { c -> data(mapOf("gold" to c.user.gold, "point" to c.user.point)) }
        on("api/loosecoin/query_status") { c ->
            data(mapOf("have_charged" to orders.values.any { it.uid == c.user.id && it.credited }, "have_withdrew_cash" to false))
        }
        on("api/payment/mannerInfo") {
            top("manner_list" to listOf(mapOf("id" to 1, "manner" to "googlepay", "manner_id" to "googlepay", "status" to 1)))
        }
        on("api/payment/info", "api/payment/firstCharge") { c ->
            top("payments" to PRODUCTS.map { (id, gold, money) ->
                mapOf("id" to id, "num" to gold, "pay_money" to money, "product_id" to productId(gold), "currency" to "USD", "desc" to "")
            }, "is_first_charge" to orders.values.none { it.uid == c.user.id && it.credited })
        }
        on("api/payment/create") { c ->
            val p = PRODUCTS.firstOrNull { it.first == c.int("charge_id") } ?: throw Fail(1401, "no such product")
            val o = Order("o" + nextId++, c.user.id, p.first, p.second).also { orders[it.id] = it }
            top("order" to o.id, "noncestr" to "", "partnerid" to "", "sign" to "", "timestamp" to seconds(),
                "is_first_charge" to orders.values.none { it.uid == c.user.id && it.credited }, "mweb_url" to "")
        }
        on("api/payment/googleNotice") { c ->
            val o = orders[c.str("order")]?.takeIf { it.uid == c.user.id } ?: throw Fail(1402, "no such order")
            // Paid when the store holds the reported purchase of the order's product as paid (the billing
            // stand-in, on a test's own call), or on a test's own markPaid.
            val purchase = runCatching { JsonParser.parseString(c.str("inapp_purchase_data")).asJsonObject }.getOrNull()
            val product = purchase?.get("productId")?.asString
            if (!o.paid && !(product == productId(o.gold) && store(product, purchase["purchaseToken"]?.asString ?: ""))) throw Fail(1403, "purchase not verified")
            if (!o.credited) {
                o.credited = true
                c.user.gold += o.gold
            }
            top("app_status" to 1)
        }
        on("api/user/third_pay_entry") { top("data" to mapOf("payermax" to settings["payermax"].asBoolean, "payermax_url" to settings["payermax_url"].asString)) }
        on("api/user/get_free_trial") { c ->
            data(mapOf("uid" to c.user.id, "times" to 0, "create_time" to 0, "end_time" to 0, "pop_win" to 0, "random_match" to 0))
        }
        on("api/v1/awards/get/info") { data(mapOf("obtained" to false)) }

        // ---- calls ----
        on("api/calling/fi_info") { c ->
            user(c.int("peer_uid"))
            data(mapOf("type_list" to CALL_TYPES.map { (t, name, cost) -> mapOf("call_type" to t, "name" to name, "cost" to cost, "enable" to 1) },
                "show_cost" to 1))
        }
        on("api/calling/call") { c ->
            val target = user(c.int("target_uid"))
            val failure = when {
                target.id == c.user.id -> "cannot call yourself"
                blockedBetween(target.id, c.user.id) -> "blocked"
                activeCall(target.id) != null || activeCall(c.user.id) != null -> "busy"
                maleLimited(c.user) -> throw Fail(5003, "Verify your account to make video calls")
                c.user.gold < price(c.int("call_type")) -> INSUFFICIENT
                else -> null
            }
            if (failure == null) {
                val call = CallState(c.str("call_id").ifEmpty { "c" + nextId++ }, c.user.id, target.id, c.int("call_type")).also { calls.add(it) }
                push(target.id, "type" to "call", "taskid" to call.id, "peerid" to c.user.id, "sender" to c.user.id, "uid" to c.user.id,
                    "call_type" to call.type, "alert" to mapOf("title" to c.user.nick, "body" to "invites you to a video call", "image" to c.user.profile["portrait"].asString),
                    "link" to "moca://app?pname=videocall&other=${c.user.id}")
            }
            // 5: the balance is short (the app then offers the charge screen).
            data(mapOf("success" to when (failure) { null -> 0; INSUFFICIENT -> 5; else -> 1 }, "fail_msg" to (failure ?: "")))
        }
        on("api/calling/check_wait_status") { c ->
            // A call that waits for this user's answer (the app rings for it).
            val call = calls.lastOrNull { !it.ended && it.accepted == 0L && it.callee == c.user.id }
            val other = call?.let { users[it.caller] }
            data(mapOf("has_call" to if (call != null) 1 else 0, "target_user" to other?.let { simple(it) },
                "call_type" to (call?.type ?: 0), "call_id" to (call?.id ?: "")))
        }
        on("api/calling/resp_call") { c ->
            val call = calls.lastOrNull { !it.ended && it.accepted == 0L && it.callee == c.user.id }
            if (call == null) {
                data(mapOf("success" to 1, "fail_msg" to "no call"))
            } else {
                if (c.int("resp_code") == 0) {
                    call.accepted = now()
                    // The room's info (its live id, which the app's call signals are then checked against, and both links) comes first.
                    val links = listOf(call.caller, call.callee).mapIndexed { i, uid -> mapOf("pladr_uid" to uid, "slt" to i, "pladdr" to "", "pull_addr" to "$baseUrl/live/${call.id}_$uid.flv?slot=$i",
                        "pull_cdn" to "", "mute" to 0, "start_time" to call.accepted, "u" to simple(user(uid))) }
                    for (to in listOf(call.caller, call.callee)) signal(to, call.id, "s.m", family(call) + ".info", "liveid" to call.id, "slot" to 2, "link_users" to links)
                    for (to in listOf(call.caller, call.callee)) signal(to, call.id, "s.m", family(call) + ".linked")
                } else {
                    endCall(call, c.user.id)
                }
                data(mapOf("success" to 0, "fail_msg" to ""))
            }
        }
        on("api/calling/reject_call") { c ->
            calls.lastOrNull { !it.ended && it.callee == c.user.id && it.caller == c.int("resp_uid") }?.let { endCall(it, c.user.id) }
            data()
        }
        on("api/calling/stop_call", "api/calling/single_end") { c ->
            activeCall(c.user.id)?.let { endCall(it, c.user.id) }
            data()
        }
        on("api/calling/single_start") { c ->
            val call = activeCall(c.user.id)?.takeIf { it.accepted > 0 }
            data(mapOf("live_duration" to (call?.let { (now() - it.accepted) / 1000 } ?: 0), "limit_duration" to 30))
        }
        on("api/room/link/keepalive_http") { c ->
            val call = activeCall(c.user.id) ?: throw Fail(1501, "no call")
            call.alive[c.user.id] = now()
            // The minute under way is paid as the call goes on; the caller's app is told to read its balance again.
            val owed = price(call.type) * ((now() - call.accepted) / 60_000 + 1).toInt()
            if (call.accepted > 0 && call.charged < owed) {
                charge(call, owed)
                signal(call.caller, call.id, "s.m", "call.refresh.balance")
            }
            val peer = if (call.caller == c.user.id) call.callee else call.caller
            data(mapOf("peer_net" to if (now() - (call.alive[peer] ?: call.accepted) > 10_000) 1 else 0))
        }
        on("api/room/remain_earn_config") { c ->
            val unit = price(activeCall(c.user.id)?.type ?: 0)
            data(mapOf("remain_earn_gold" to c.user.gold, "remain_earn_time" to c.user.gold / unit * 60, "video_cost_unit" to unit))
        }
        on("api/calling/permission") { c ->
            val a = c.obj("send_user_permission")?.get("user_id")?.asInt ?: c.user.id
            val b = c.obj("receive_user_permission")?.get("user_id")?.asInt ?: 0
            if (blockedBetween(a, b)) throw Fail(1201, "blocked")
            data()
        }
        on("api/common/notify_public_screen") { data(notices.takeLast(20)) }
        on("api/matching/copywriting") { data(COPY) }
        on("api/message/quick_reply_config") { c -> data(QUICK_REPLIES[c.int("gender")] ?: QUICK_REPLIES.getValue(1)) }
        // The chat's GIF search: the placeholder GIFs (soogif/, served under files/) with a tag that a word of the text begins, 20 a page.
        on("api/message/soogif_search") { c ->
            val words = c.str("text").lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
            val found = SOOGIFS.filter { (_, tags) -> tags.any { t -> words.any { t.startsWith(it) } } }
            data(mapOf("title" to c.str("text"), "list" to found.drop((max(c.int("page_num"), 1) - 1) * 20).take(20).map { (name, _) ->
                val gif = mapOf("gif" to "$baseUrl/files/soogif/$name.gif", "webp" to "", "w" to 64, "h" to 64)
                mapOf("id" to name, "origin" to gif, "thumb" to gif)
            }))
        }

        // ---- matching ----
        on("api/calling/random_match") { c ->
            val me = c.user.id
            val live = matches[me]?.second ?: matchQueue[me] ?: run {
                val peer = matchQueue.keys.firstOrNull { it != me && !blockedBetween(it, me) }
                if (peer != null) {
                    val id = matchQueue.remove(peer)!!
                    matches[me] = peer to id
                    matches[peer] = me to id
                    signal(peer, id, "s.m", "call.random.succ", "user" to simple(c.user), "other_live_id" to id)
                    id
                } else {
                    ("m" + nextId++).also { matchQueue[me] = it }
                }
            }
            data(mapOf("live_id" to live))
        }
        on("api/calling/random_match_end") { c ->
            matchQueue.remove(c.user.id)
            matches.remove(c.user.id)?.let { matches.remove(it.first) }
            data()
        }
        on("api/calling/random_get_match_info") { c ->
            if (matches[c.user.id] != (c.int("peer_uid") to c.str("live_id"))) throw Fail(1601, "no such match")
            data()
        }
        on("api/calling/random_match_users") { c ->
            data(mapOf("matching_user" to matchQueue.keys.filter { it != c.user.id }.mapNotNull { users[it] }.map {
                mapOf("id" to it.id, "nick" to it.nick, "portrait" to it.profile["portrait"].asString, "gender" to (it.profile["gender"]?.asInt ?: 0))
            }, "online_cnt" to users.values.count { online(it) }))
        }
        on("api/calling/random_match_recommend") { c ->
            val mine = c.user.profile["gender"]?.asInt
            data(mapOf("users" to users.values.filter {
                it.id != c.user.id && online(it) && !blockedBetween(it.id, c.user.id) && (mine == null || it.profile["gender"]?.asInt != mine)
            }.map { view(it, c.user.id) }))
        }

        // ---- uploads (Upload_HOST); the stored file is served back under files/ ----
        for (kind in listOf("image", "voice", "media")) on("upload/$kind") { c -> uploaded(c.path, c.bytes) }
        // The log uploader (Uploadlog_HOST): a token call gives each file a one-time address to PUT it to.
        // The log server takes the uid in the query, and no session.
        openOn("api/upload/token") { c ->
            top("response" to (c.params["resource"]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()).map {
                val token = "t" + nextId++
                logUploads[token] = it.asJsonObject["task"]?.asString ?: ""
                mapOf("url" to "$baseUrl/upload/log?token=$token", "headers" to mapOf("Content-Type" to listOf("application/zip")))
            })
        }
        openOn("upload/log") { c ->
            val task = logUploads.remove(c.str("token")) ?: throw Fail(403, "no such upload")
            logs[task] = c.bytes
            uploaded(c.path, c.bytes)
        }
        on("api/log/report_url") { c -> record(c) }

        // ---- a run's or test's own calls (the app calls none of these) ----
        on("admin/expire") { c -> sessions.values.removeAll { it == user(c.int("id")).id }; top() }
        on("admin/ban") { c ->
            user(c.int("id")).apply { status = 1; statusReason = c.str("reason") }
            top()
        }
        // The tracker's events that reached this server, by event id in the order they came.
        on("admin/track") { top("events" to synchronized(trackLogs) { trackLogs.flatMap { b -> JsonParser.parseString(b).asJsonArray.map { it.asJsonObject["md_eid"]?.asString } } }) }
        // The operator's review of a submitted verification: status 1 passes it, 3 fails it.
        // The log archives that reached the log host, by task: each one's size and the files it holds.
        on("admin/logs") {
            top("logs" to logs.map { (task, zip) ->
                val names = ArrayList<String>()
                java.util.zip.ZipInputStream(zip.inputStream()).use { z -> generateSequence { z.nextEntry }.forEach { names.add(it.name) } }
                mapOf("task" to task, "size" to zip.size, "files" to names)
            })
        }
        // An account's balance, as a paid top-up would leave it (test data; the billing stand-in stays unpaid).
        on("admin/gold") { c -> user(c.int("id")).gold = c.int("gold"); top() }
        on("admin/verify") { c -> user(c.int("id")).authStatus = c.int("status"); top() }
        on("admin/setting") { c -> c.params.forEach { (k, v) -> if (settings.has(k)) settings.add(k, v) }; top("settings" to settings) }

        on("api/activity/banner_list") { top("banner_list" to emptyList<Any>()) }
        on("api/activity/mainpage_popup_banner") { data(mapOf("is_pop" to 0)) }
    }

    /** The male limit: with it on, a man's account that hasn't passed verification gets 5003, whose screen leads to verification. */
    private fun maleLimited(u: User) = settings["male_limit"].asBoolean && u.profile["gender"]?.asInt == 1 && u.authStatus != 1

    private fun age(u: User): Int = try {
        Period.between(LocalDate.parse(u.profile["birth"].asString), LocalDate.now()).years
    } catch (e: Exception) {
        -1
    }

    companion object {
        /** The service accounts that the app names: 100000 the official account (the message tab's own row), 100001 customer service (Mine's feedback chat). */
        private val SERVICE = mapOf(100000 to "Official", 100001 to "Customer Service")
        /** Uids are never handed out twice in a process, as one real server's aren't: the app keeps its per-user stores while the process lives. New accounts come after the service accounts. */
        private val uids = java.util.concurrent.atomic.AtomicInteger(SERVICE.keys.max() + 1)
        /** The domain keys that this server answers for. */
        val HOST_KEYS = listOf("App_HOST", "Pay_HOST", "Upload_HOST", "Serviceik_HOST", "Push_HOST", "MaiDian_HOST", "Uploadlog_HOST", "H5_HOST")
        private val EDITABLE = setOf(
            "nick", "portrait", "gender", "birth", "description", "location", "hometown", "job", "height",
            "incoming", "marital", "appointment"
        )
        private const val GREETS_PER_DAY = 20
        private const val INSUFFICIENT = "insufficient balance"
        /** The private half of the app's rsa_public_key.pem (PKCS#8), made for these stand-ins. */
        private const val PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAJdhzFz2bhBPhuMWgCHfINak9iuaEcy6HR681oUnz8el9WHWI4mrsXTVXZO0R3Y8noX9tqGFcIgBm8+ZadUzhQvbC+fVySE92o4l8u4tegQe9yFSQV+FBFYhIUhCpjZbQ5EIklGO/7NyZsy0EEtBYfVV7ojgiv77+WmmVCysTfUPAgMBAAECgYB0SJWZG1r0gIJW0iPe4OzytIi8eX8OyjAwOlJ2ulwrOlpBqyJlUFPiMTvOh/8U3f/PYVL2w+/rKYEseOYI9ahOgqQjmamZERKHlTXpQVxcEHG5M2MpEIyO7hgpJODy/tDsDe8KtFcvlwB234EzsUMsTTMq1NUhnG6Tq6xAab97QQJBAMZUaSIIcM0DmduaXuzMsTnrhHOYSJMXNFy7hXrq/0VrIILUIh1YFXhCJPwaqjQnJckUSikZIVXlOyrFxl/X5RECQQDDZp5QGMBVcUwk2aFURwW3pUeYXuytnQg/CYdwy0Es8/86x/8eAOS99uYlFn5t3WMpeECwjKcJJeh6cBn4NbgfAkEAqBIMbgzdGr+8eP9fBimI3t6ZhiQ9DHmTpCo9uaa/4SIhkP0YU+m7eAgFs6cdKckrGjYZiq6DM3lpJJwpujsJIQJATmDrP9Wt0JgRovZo8BVNBc0WWtg4t6s1k5OO8H+XNSDqT/nJK4/QMSLITjgnnoofLJM/35GLru+1wOcWg6mIoQJBAIOJvR1EG+Vf/QwR3FE3F5eXtIJJTuSevlnVv3fQbiF5/PNYh5inPWJeDi6zt5n5AY6DoSIMM1VgLXYhTZDKFk4="
        private val LEVELS = listOf(0, 100, 500, 2000, 10000, 50000)
        private val GIFTS = listOf(Triple(1, "Rose", 1), Triple(2, "Heart", 10), Triple(3, "Kiss", 50), Triple(4, "Ring", 200))
        private val PRODUCTS = listOf(Triple(1, 100, 99), Triple(2, 550, 499), Triple(3, 1200, 999))
        private fun productId(gold: Int) = "coins_$gold"
        /** The store's products (Play Console's list of the app's in-app products): id and price in cents. */
        val STORE_PRODUCTS: Map<String, Int> = PRODUCTS.associate { (_, gold, money) -> productId(gold) to money }
        private val CALL_TYPES = listOf(Triple(0, "video", 60), Triple(1, "voice", 30))
        /** An FLV stream's header (audio and video) and its first tag size: how a call's live stream begins. */
        private val FLV_HEADER = byteArrayOf(0x46, 0x4c, 0x56, 1, 5, 0, 0, 0, 9, 0, 0, 0, 0)
        private val BEAUTY = listOf(
            linkedMapOf("level" to 0, "white" to 0.3f, "smooth" to 0.3f, "eye_enlarge" to 0.2f, "face_thin" to 0.2f),
            linkedMapOf("level" to 1, "white" to 0.6f, "smooth" to 0.6f, "eye_enlarge" to 0.4f, "face_thin" to 0.4f)
        )
        private val FILTERS = listOf(
            linkedMapOf("id" to 0, "name" to "none", "img_url" to "", "bundleName" to "", "default_value" to 0f, "value" to 0f),
            linkedMapOf("id" to 1, "name" to "warm", "img_url" to "", "bundleName" to "warm", "default_value" to 0.5f, "value" to 0.5f)
        )
        private val APP_SWITCH = mapOf(
            "switch" to false, "un_reply_max_num" to 500, "company" to true, "foreground_switch" to false,
            "api_online_duration" to 60, "im_bg_refresh" to false, "live_tools_step" to 500,
            "agency_switch" to false, "demo_video_url" to ""
        )
        private val REC_FILTER = listOf(
            mapOf("title" to "age", "multiple" to 0, "info" to listOf(
                mapOf("id" to 1, "content" to "18-25", "type" to 0, "status" to 0),
                mapOf("id" to 2, "content" to "26-35", "type" to 0, "status" to 0),
                mapOf("id" to 3, "content" to "36-99", "type" to 0, "status" to 0)
            ))
        )
        private val INFO_SETTING = mapOf("appointment" to mapOf("list" to listOf("chat", "video call", "meet"), "default" to 0))
        private val NICKS = listOf("Sunny", "Maple", "River", "Nova", "Kai", "Luna")
        private val COPY = mapOf(
            "chat_msg" to "Say hello first", "video_match_msg" to "Matching you with someone online",
            "private_message" to "Keep personal details private", "single_rule_msg" to "Calls are charged per minute"
        )
        /** The GIF search's entries: a placeholder picture's name and its tags. */
        private val SOOGIFS = listOf("hi" to listOf("hi", "hello", "hey"), "love" to listOf("love", "heart", "kiss"),
            "ok" to listOf("ok", "yes", "good"), "haha" to listOf("haha", "lol", "laugh"))
        private val QUICK_REPLIES = mapOf(0 to listOf("Hi!", "How are you?"), 1 to listOf("Hello!", "Nice to meet you"))

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(args.firstOrNull()?.toInt() ?: 0).start()
            println(server.baseUrl)
        }
    }
}
