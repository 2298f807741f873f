// Stand-in for the app's own backend, which can't be had: a small HTTP server on a loopback port
// that serves every endpoint the app's Retrofit services name, with its state kept in memory.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.tftj.model.AccountCancellationBean
import com.jz.tftj.model.AdvertisingStartBean
import com.jz.tftj.model.AppCaseNumberBean
import com.jz.tftj.model.AppHomeBean
import com.jz.tftj.model.AppLogConfigBean
import com.jz.tftj.model.BaseResult
import com.jz.tftj.model.BindBean
import com.jz.tftj.model.DeviceConfigBean
import com.jz.tftj.model.DnsDomainListBean
import com.jz.tftj.model.LoginJumpInfoBean
import com.jz.tftj.model.OrderBean
import com.jz.tftj.model.PlatformConfigBean
import com.jz.tftj.model.PrivacyListBean
import com.jz.tftj.model.UserInfoBean
import com.jz.tftj.model.UserMainInfoBean
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * The backend for tests and the start example: `val server = StubServer().start()`, point the app's
 * domain list at [baseUrl], and drive the outside world (SMS inbox, carrier and WeChat checks,
 * orders, settings) through the plain methods below. Answers use the app's envelope
 * {"code":0,"msg":"..","data":{..}}; 1014 = account cancelled, 1016 = locked after five wrong SMS
 * codes, 401 = missing or invalid token, 400 = bad input, 500 = failure asked for by [failNext].
 */
class StubServer {

    class User(
        val id: Int,
        var phone: String?,
        var nickname: String,
        var avatar: String,
        var openid: String?,
        var cancelled: Boolean = false,
        var logins: Int = 0,
        /** Key the bind-phone answer hands out for choosing this account (BindBean.login_spm). */
        val loginSpm: String,
    )

    /** One request as it arrived: [headers] holds the app's own headers that were sent. */
    class Recorded(val method: String, val path: String, val body: String, val headers: Map<String, String>)

    private class Reply(val status: Int, val type: String, val bytes: ByteArray)

    private class ApiError(val code: Int, msg: String) : Exception(msg)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private lateinit var http: HttpServer

    private val userList = mutableListOf<User>()
    private val sessions = mutableMapOf<String, Int>()
    private val smsCodes = mutableMapOf<String, String>()
    private val smsWrong = mutableMapOf<String, Int>()
    private val smsLockedUntil = mutableMapOf<String, Long>()
    private val carrierTokens = mutableMapOf<String, String>()
    private val wechatCodes = mutableMapOf<String, Pair<String, String>>()
    private val orders = mutableMapOf<String, MutableList<OrderBean.OrderListBean>>()
    private val reportedDevices = mutableSetOf<String>()
    private val failures = mutableMapOf<String, Int>()
    private val withoutData = mutableSetOf<String>()
    private val recorded = mutableListOf<Recorded>()

    // Settings tests may change.
    /** 1: the bind-WeChat screen may be skipped. */
    @Volatile var noBindOpen = 1
    /** Device config route: 1 questionnaire before login, 2 login before questionnaire, 3 no questionnaire. */
    @Volatile var devicePath = 3
    @Volatile var privacyVersion = "1"
    /** The app version that runs in review mode; null turns review mode off. */
    @Volatile var reviewModeVersion: String? = null
    @Volatile private var latestVersion = "1.0.0"
    @Volatile private var latestDesc = "修复已知问题，提升使用体验"
    @Volatile private var latestForce = 0

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): StubServer {
        // Binding port 0 on the loopback address lets the system pick a free port, so the server
        // is reachable only from this machine and only through baseUrl. Nothing is stored on disk:
        // every account, session, code and order lives in the fields above and is gone once the
        // object is dropped.
        http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        http.createContext("/") { handle(it) }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    // ---- for tests ----

    /** The last SMS code sent to [phone] and not yet used, as the user would read it. */
    @Synchronized fun smsInbox(phone: String): String? = smsCodes[phone]

    /** Stands in for the carrier: a one-key sign-in token that vouches for [phone]. */
    @Synchronized fun issueCarrierToken(phone: String): String = newKey().also { carrierTokens[it] = phone }

    /** Stands in for WeChat: a single-use authorisation code for the account [openid]. */
    @Synchronized fun issueWechatCode(openid: String, nickname: String): String =
        newKey().also { wechatCodes[it] = openid to nickname }

    /** The next [times] calls of [path] (e.g. "app/home") answer code 500. */
    @Synchronized fun failNext(path: String, times: Int) {
        failures[path.trim('/')] = times
    }

    /** The next call of [path] does its work but answers code 0 without data. */
    @Synchronized fun answerWithoutDataNext(path: String) {
        withoutData += path.trim('/')
    }

    /** An order bought with [phone]; [createTime] in seconds. */
    @Synchronized fun addOrder(phone: String, productName: String, totalFee: String, createTime: Long = System.currentTimeMillis() / 1000) {
        orders.getOrPut(phone) { mutableListOf() } += OrderBean.OrderListBean(image("order${orders.size}"), productName, totalFee, createTime)
    }

    /** Cancels every account on [phone] and ends their sessions. */
    @Synchronized fun cancelAccount(phone: String) {
        userList.filter { it.phone == phone }.forEach { user ->
            user.cancelled = true
            sessions.values.removeAll { it == user.id }
        }
    }

    @Synchronized fun setLatestVersion(version: String, desc: String = latestDesc, isForce: Boolean = false) {
        latestVersion = version
        latestDesc = desc
        latestForce = if (isForce) 1 else 0
    }

    val users: List<User> @Synchronized get() = userList.toList()

    /** Every request received, oldest first. */
    val requests: List<Recorded> @Synchronized get() = recorded.toList()

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        exchange.use { ex ->
            val reply = try {
                val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val headers = RECORDED_HEADERS.mapNotNull { h -> ex.requestHeaders.getFirst(h)?.let { h to it } }.toMap()
                answer(Recorded(ex.requestMethod, ex.requestURI.path.trim('/'), body, headers))
            } catch (e: Exception) {
                Reply(500, "text/plain; charset=utf-8", e.toString().toByteArray())
            }
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
            ex.responseBody.write(reply.bytes)
        }
    }

    @Synchronized
    private fun answer(call: Recorded): Reply {
        recorded += call
        val path = call.path
        return when {
            path.startsWith("page/") -> PAGES[path.removePrefix("page/")]
                ?.let { Reply(200, "text/html; charset=utf-8", html(it).toByteArray()) } ?: notFound()
            path.startsWith("img/") -> Reply(200, "image/png", png(path))
            path == "download/app-$latestVersion.apk" -> Reply(200, "application/vnd.android.package-archive", apk(latestVersion))
            else -> {
                val result = BaseResult<Any>()
                try {
                    val left = failures[path] ?: 0
                    if (left > 0) {
                        failures[path] = left - 1
                        throw ApiError(500, "服务异常，请稍后重试")
                    }
                    result.data = (api(path, call) ?: return notFound()).takeUnless { withoutData.remove(path) }
                    result.msg = "成功"
                } catch (e: ApiError) {
                    result.code = e.code
                    result.msg = e.message
                }
                result.timestamp = System.currentTimeMillis() / 1000
                Reply(200, "application/json; charset=utf-8", gson.toJson(result).toByteArray())
            }
        }
    }

    /** The data of an API answer, or null for an unknown path; failures throw [ApiError]. */
    private fun api(path: String, call: Recorded): Any? {
        val body = parse(call.body)
        val token = call.headers["token"]
        return when (path) {
            "api/app/sms/send" -> {
                val phone = phone(body)
                checkNotLocked(phone)
                // The six-digit code is only stored, where smsInbox can read it; no message is
                // sent to the phone. A second send replaces the first code, so only the newest one
                // passes checkSms.
                smsCodes[phone] = "%06d".format(random.nextInt(1_000_000))
                emptyMap<String, Any>()
            }

            "api/user/login/oneClick" -> {
                // No carrier is asked. A token counts only if issueCarrierToken made it, and
                // remove makes it single-use, so a replayed token gets 400.
                val phone = carrierTokens.remove(body.str("token")) ?: throw ApiError(400, "一键登录校验失败，请使用其他方式登录")
                login(userForPhone(phone) ?: newUser(phone, null, null))
            }

            "api/user/login/wechat" -> {
                // No WeChat service is asked either. A code counts only if issueWechatCode made
                // it, it works once, and the openid and nickname come from that call rather than
                // from WeChat.
                val (openid, nickname) = wechatCodes.remove(body.str("code")) ?: throw ApiError(400, "微信授权失败，请重试")
                val owners = userList.filter { it.openid == openid }
                val owner = owners.firstOrNull { !it.cancelled } ?: owners.firstOrNull()
                val securityKey = body.str("security_key")
                if (securityKey.isNullOrEmpty()) {
                    if (owner?.cancelled == true) throw ApiError(1014, "该账号已注销")
                    login(owner ?: newUser(null, openid, nickname))
                } else {
                    val user = session(securityKey)
                    if (owner != null && owner !== user && !owner.cancelled) throw ApiError(400, "该微信已绑定其他账号")
                    if (user.openid != null && user.openid != openid) throw ApiError(400, "该账号已绑定其他微信")
                    user.openid = openid
                    user.nickname = nickname
                    user.avatar = image("avatar_$openid")
                    mainInfo(user, securityKey)
                }
            }

            "api/user/login/phone" -> {
                val phone = phone(body)
                checkSms(phone, body.str("code"), consume = true)
                login(userForPhone(phone) ?: newUser(phone, null, null))
            }

            "api/user/phone/bind" -> {
                val securityKey = body.str("security_key")
                val user = session(securityKey)
                val phone = phone(body)
                val others = userList.filter { it !== user && it.phone == phone && it.openid != null && !it.cancelled }
                checkSms(phone, body.str("code"), consume = others.isEmpty())
                if (others.isNotEmpty()) {
                    // The code stays valid for api/user/wechat/select.
                    UserMainInfoBean().apply {
                        wx_list = others.map { BindBean(it.avatar, it.nickname, it.id, it.loginSpm) }
                        no_bind_open = noBindOpen
                    }
                } else {
                    user.phone = phone
                    mainInfo(user, securityKey)
                }
            }

            "api/user/wechat/select" -> {
                val phone = phone(body)
                val chosen = userList.firstOrNull { it.loginSpm == body.str("login_spm") && it.phone == phone && !it.cancelled }
                    ?: throw ApiError(400, "所选账号无效，请重新选择")
                checkSms(phone, body.str("code"), consume = true)
                login(chosen)
            }

            "api/user/info" -> userOf(token)?.let { mainInfo(it, token) }
                ?: UserMainInfoBean().apply { no_bind_open = noBindOpen }

            "app/user/info" -> {
                val user = userOf(token)
                UserInfoBean(
                    user?.let { UserInfoBean.UserBean(it.avatar, it.nickname) },
                    myCourse(user),
                    UserInfoBean.ConfigBean(
                        page("user_agreement"), page("privacy_policy"), page("privacy_summary"),
                        page("system_permission"), page("info_share")
                    ),
                    deviceInfo(call)
                )
            }

            "app/home" -> {
                val user = userOf(token)
                AppHomeBean(
                    myCourse(user),
                    AppHomeBean.TeacherIntroduceBean(image("teacher")),
                    (1..4).map { AppHomeBean.KnowledgeBean(image("knowledge$it"), page("knowledge$it"), "video") },
                    (1..4).map {
                        // Odd entries open a web page, even ones the mini program.
                        val jump = if (it % 2 == 1) AppHomeBean.JumpInfoBean(1, page("course$it"), null, null)
                        else AppHomeBean.JumpInfoBean(2, null, MINI_PROGRAM_ID, "pages/course/detail?id=$it")
                        AppHomeBean.MoreCourseBean(image("more$it"), jump)
                    },
                    deviceInfo(call)
                )
            }

            "app/order/list" -> {
                val user = userOf(token) ?: throw ApiError(401, "请先登录")
                OrderBean(orders[user.phone].orEmpty().sortedByDescending { it.create_time }.toMutableList())
            }

            "app/device/config" -> DeviceConfigBean(deviceInfo(call))

            "app/login/jumpInfo" -> LoginJumpInfoBean(LoginJumpInfoBean.JumpInfoBean(1, page("course1")))

            "api/app/privacy/list" -> PrivacyListBean(
                privacyVersion,
                listOf(PrivacyListBean.ListBean("用户协议", page("user_agreement")), PrivacyListBean.ListBean("隐私政策", page("privacy_policy")))
            )

            "api/app/platform/config" -> PlatformConfigBean(if (reviewModeVersion != null) 1 else 0, reviewModeVersion ?: "")

            "app/version/update" -> UpdateOptionBean(
                UpdateOptionBean.InfoBean(latestVersion, latestDesc, "$baseUrl/download/app-$latestVersion.apk", latestForce)
            )

            "api/app/account/cancelContent" -> AccountCancellationBean(
                page("cancel_account"), "账号已注销", "该账号已注销，无法继续登录。如有疑问请联系客服。"
            )

            "api/app/caseNumber" -> AppCaseNumberBean(CASE_NUMBER, page("case_number"))

            "api/app/config" -> AppLogConfigBean(AppLogConfigBean.LogConfigBean(1, 1))

            "api/app/dnsDomainList" -> DnsDomainListBean().apply {
                list = DnsDomainListBean.ListBean().apply {
                    api_user_domain = baseUrl; yx_domain = baseUrl; yy_gateway_domain = baseUrl; sq_domain = baseUrl
                    game_cq_domain = baseUrl; game_ct_domain = baseUrl; dsh_domain = baseUrl; zb_domain = baseUrl
                    tj_domain = baseUrl; app_service_gateway_domain = baseUrl; nr_domain = baseUrl
                    jxz_domain = baseUrl; jxz_online_domain = baseUrl; study_gateway_domain = baseUrl
                }
            }

            "app/device/report" -> {
                call.headers["device-no"]?.let { reportedDevices += it }
                emptyMap<String, Any>()
            }

            "api/app/push/setting", "app/nextStep/report" -> emptyMap<String, Any>()

            "app/advertising/start" -> AdvertisingStartBean()

            else -> null
        }
    }

    // ---- accounts ----

    private fun userOf(token: String?): User? =
        sessions[token]?.let { id -> userList.firstOrNull { it.id == id && !it.cancelled } }

    private fun session(securityKey: String?): User = userOf(securityKey) ?: throw ApiError(401, "登录已失效，请重新登录")

    /** The account on [phone]: a live one bound to WeChat first; a cancelled one only answers 1014. */
    private fun userForPhone(phone: String): User? {
        val onPhone = userList.filter { it.phone == phone }
        val live = onPhone.filter { !it.cancelled }
        if (live.isEmpty() && onPhone.isNotEmpty()) throw ApiError(1014, "该账号已注销")
        return live.firstOrNull { it.openid != null } ?: live.firstOrNull()
    }

    private fun newUser(phone: String?, openid: String?, nickname: String?): User {
        val id = 10001 + userList.size
        return User(
            id, phone, nickname ?: "用户${phone?.takeLast(4) ?: id}",
            image(if (openid != null) "avatar_$openid" else "avatar_default"), openid, loginSpm = newKey()
        ).also { userList += it }
    }

    private fun login(user: User): UserMainInfoBean {
        user.logins++
        val token = newKey()
        sessions[token] = user.id
        // Token and refresh_token are fresh random keys. The refresh key is not stored, so no
        // endpoint here accepts it, and sessions never expire on their own; only cancelAccount
        // ends them.
        return mainInfo(user, token).apply { refresh_token = newKey() }
    }

    /** A user counts as registered once WeChat is bound; until then user_id is 0. */
    private fun mainInfo(user: User, token: String?) = UserMainInfoBean().apply {
        user_info = UserMainInfoBean.UserInfo().apply {
            user_id = if (user.openid != null) user.id else 0
            nickname = user.nickname
            phone = user.phone ?: ""
            avatarurl = user.avatar
        }
        security_key = token
        app_info = UserMainInfoBean.AppInfo().apply { is_new_user = if (user.logins <= 1) 1 else 0 }
        no_bind_open = noBindOpen
    }

    // ---- SMS ----

    private fun phone(body: JsonObject): String =
        body.str("phone")?.takeIf { PHONE.matches(it) } ?: throw ApiError(400, "请输入正确的手机号")

    private fun checkNotLocked(phone: String) {
        if ((smsLockedUntil[phone] ?: 0L) > System.currentTimeMillis()) throw ApiError(1016, LOCKED_MSG)
    }

    /** Five wrong codes in a row lock [phone] for ten minutes. */
    private fun checkSms(phone: String, code: String?, consume: Boolean) {
        checkNotLocked(phone)
        if (code.isNullOrEmpty() || smsCodes[phone] != code) {
            val wrong = (smsWrong[phone] ?: 0) + 1
            if (wrong >= 5) {
                smsWrong.remove(phone)
                smsLockedUntil[phone] = System.currentTimeMillis() + 10 * 60 * 1000
                throw ApiError(1016, LOCKED_MSG)
            }
            smsWrong[phone] = wrong
            throw ApiError(400, "验证码错误")
        }
        smsWrong.remove(phone)
        if (consume) smsCodes.remove(phone)
    }

    // ---- content ----

    /** The course on offer; bought once the user's phone has an order. */
    private fun myCourse(user: User?): AppHomeBean.MyCourseBean {
        val bought = user?.phone?.let { orders[it].orEmpty().isNotEmpty() } == true
        val jump = if (bought) AppHomeBean.JumpInfoBean(2, null, MINI_PROGRAM_ID, "pages/teacher/add")
        else AppHomeBean.JumpInfoBean(1, page("course"), null, null)
        return AppHomeBean.MyCourseBean(
            1, 1, COURSE_NAME, image("course"), image(if (bought) "course_bought" else "course_banner"),
            if (bought) "添加老师" else "去购买", if (bought) 1 else 0, jump
        )
    }

    /** A device counts as new until it has sent its device report. */
    private fun deviceInfo(call: Recorded) = DeviceConfigBean.InfoBean(
        1, "默认模板", devicePath, 1, 1, 1, page("questionnaire"),
        if (call.headers["device-no"] in reportedDevices) 0 else 1, "android", "android"
    )

    private fun page(name: String) = "$baseUrl/page/$name"

    private fun image(name: String) = "$baseUrl/img/$name.png"

    private fun html(title: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>"

    /** A plain image whose colour follows its name. */
    private fun png(path: String): ByteArray {
        val img = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            // Images are drawn, not fetched. Each is a flat 320×180 fill whose hue comes from the
            // low eight bits of the path's hash code, so the same path always gives the same
            // colour.
            color = Color(Color.HSBtoRGB((path.hashCode() and 0xff) / 255f, 0.4f, 0.9f))
            fillRect(0, 0, img.width, img.height)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** An APK is a zip; this one only says which version it is. */
    private fun apk(version: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("version.txt"))
            // The download is a zip holding only version.txt. It has no manifest, code or
            // signature, so Android's package installer would refuse it; it only lets the app's
            // download step fetch a file of the expected type.
            zip.write(version.toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()

    private fun notFound() = Reply(404, "text/plain; charset=utf-8", "not found".toByteArray())

    private fun newKey(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun parse(body: String): JsonObject =
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private companion object {
        val RECORDED_HEADERS = listOf("token", "app-type", "program-type", "version", "device-no", "oaid", "bd-cover-mode")
        val PHONE = Regex("1\\d{10}")
        const val LOCKED_MSG = "您已连续5次输错验证码，账号已锁定，请十分钟后重试"
        const val COURSE_NAME = "入门体验课"
        const val MINI_PROGRAM_ID = "gh_0000000000"
        const val CASE_NUMBER = "测ICP备00000001号"
        val PAGES = mapOf(
            "user_agreement" to "用户协议", "privacy_policy" to "隐私政策", "privacy_summary" to "隐私政策摘要",
            "system_permission" to "系统权限清单", "info_share" to "第三方信息共享清单", "questionnaire" to "问卷调查",
            "cancel_account" to "注销账号", "case_number" to "备案信息", "course" to "课程详情",
        ) + (1..4).flatMap { listOf("knowledge$it" to "知识干货$it", "course$it" to "课程$it") }
    }
}
