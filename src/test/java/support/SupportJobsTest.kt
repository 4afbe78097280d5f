package support

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ShadowFirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import zendesk.core.Zendesk
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration

/**
 * Help, web pages, the information centre, the startup check and push, each from the
 * program's start (signed in as the sign-in leaves it, then the main screen) against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SupportJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<MainActivity>
    private val application get() = RuntimeEnvironment.getApplication() as WemoApplication

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        Launcher.signedIn(backend, "A123456789", "0912345678")
        HelpCenterActivity.shown.clear()
        RequestActivity.shown.clear()
    }

    @After
    fun tearDown() = backend.close()

    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The main screen, started as sign-in starts it, once its startup check has opened the tabs. */
    private fun start(intent: Intent? = null): MainActivity {
        controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val main = controller.setup().get()
        Launcher.windowShown(main)
        assertTrue(backend.received().toString(), Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        return main
    }

    private fun link(uri: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        idle(600)
    }

    private fun <T : Fragment> shown(main: MainActivity, type: Class<T>): T? {
        val host = main.viewModel.findFragment(main.viewModel.selectedTab!!) ?: return null
        if (type.isInstance(host) && host.isVisible) return type.cast(host)
        return host.childFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.isVisible }
    }

    private fun started(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** The web page popup (app.util.WebUtils.showWebPopup) on screen, as the URL it loads. */
    private fun webPopupUrl(): String? = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { dialog ->
        val content = dialog.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        (content?.getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadedUrl }
    }

    private fun called(prefix: String) = backend.received().filter { it.startsWith(prefix) }

    // ---- Compose: the home tab's page

    private fun semanticsRoots(view: View, out: MutableList<ViewRootForTest> = mutableListOf()): List<ViewRootForTest> {
        if (view is ViewRootForTest) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoots(view.getChildAt(i), out)
        return out
    }

    private fun findClickable(node: SemanticsNode, label: String): SemanticsNode? {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        if (text != null && text.contains(label) && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        return node.children.firstNotNullOfOrNull { findClickable(it, label) }
    }

    /** Taps the Compose element labelled [label] on the main screen; false when there is none. */
    private fun tapText(main: Activity, label: String): Boolean {
        val node = semanticsRoots(main.window.decorView).firstNotNullOfOrNull { findClickable(it.semanticsOwner.rootSemanticsNode, label) }
            ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return true
    }

    // ---- the jobs

    /** Job 1: the account tab's contact row opens the contact page; its rows open their pages and dial. */
    @Test
    fun job1_contactPageOpensItsWebPagesTheLatestTermsAndDials() {
        backend.put("terms", """{"id":"tos-9","htmlUrl":"${backend.url()}/pages/terms-9","version":"9"}""")
        val main = start()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        assertTrue(Launcher.waitFor { main.findViewById<View>(R.id.contact_us_list_item)?.isShown == true })
        main.requireViewById<View>(R.id.contact_us_list_item).performClick()
        assertTrue(Launcher.waitFor { shown(main, app.contact.ContactUsFragment::class.java) != null })
        val contact = shown(main, app.contact.ContactUsFragment::class.java)!!.requireView()

        contact.requireViewById<View>(R.id.website).performClick()
        var page = started(main)!!
        assertEquals(com.lanvoza.webview.WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.ride-share.example/4app", page.getStringExtra("key_web"))
        contact.requireViewById<View>(R.id.terms).performClick()
        assertEquals(main.getString(R.string.term_service_url_html), started(main)!!.getStringExtra("key_web"))

        // The latest terms come from the stand-in.
        contact.requireViewById<View>(R.id.latest_terms).performClick()
        assertTrue(Launcher.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        page = started(main)!!
        assertEquals(com.lanvoza.webview.WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("${backend.url()}/pages/terms-9", page.getStringExtra("key_web"))
        assertEquals(1, called("GET /v24/terms/latest").size)

        // The phone row asks for the call permission: refused, it says why; once granted, it dials support.
        contact.requireViewById<View>(R.id.phone).performClick()
        idle()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(main)!!.action)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(main.getString(R.string.contact_permission_tip), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).peekNextStartedActivity())
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE)
        contact.requireViewById<View>(R.id.phone).performClick()
        idle()
        val dial = started(main)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(main.getString(R.string.contact_us_tel), dial.dataString)
    }

    /** Job 2: the help centre and the support request, from the contact page, two links and the home tab, with the user's identity. */
    @Test
    fun job2_helpCentreAndSupportRequestOpenWithTheUsersIdentity() {
        val user = backend.all("users").single()
        user.addProperty("firstName", "Mei")
        user.addProperty("lastName", "Lin")
        user.addProperty("contactEmail", "mei@example.com")
        Zendesk.INSTANCE.identity = null
        val main = start()
        // The account page loads the profile, which gives the support SDK the user's identity.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        assertTrue(Launcher.waitFor { main.findViewById<View>(R.id.contact_us_list_item)?.isShown == true })
        assertTrue(Launcher.waitFor { Zendesk.INSTANCE.identity != null })
        assertEquals("LinMei", (Zendesk.INSTANCE.identity as zendesk.core.AnonymousIdentity).name)
        assertEquals("mei@example.com", (Zendesk.INSTANCE.identity as zendesk.core.AnonymousIdentity).email)

        // The contact page's help centre and support request rows.
        main.requireViewById<View>(R.id.contact_us_list_item).performClick()
        assertTrue(Launcher.waitFor { shown(main, app.contact.ContactUsFragment::class.java) != null })
        val contact = shown(main, app.contact.ContactUsFragment::class.java)!!.requireView()
        contact.requireViewById<View>(R.id.help_center).performClick()
        val help = HelpCenterActivity.shown.single().single() as RequestConfiguration
        assertEquals(listOf("android", "sdk_account"), help.tags)
        assertTrue(help.customFields.toString(), help.customFields.any { it.value == user.get("id").asString })
        contact.requireViewById<View>(R.id.sdk_account).performClick()
        assertEquals(listOf("android", "sdk_account"), RequestActivity.shown.single().tags)

        // The support request link, the chatbot link and the home tab's help button.
        link("rideapp://Feedback")
        assertTrue(Launcher.waitFor { RequestActivity.shown.size == 2 })
        assertEquals(listOf("android", "sdk_account"), RequestActivity.shown[1].tags)
        link("rideapp://WeiWeiChatbot")
        assertEquals(listOf("android", SupportTag.SDK_WEIWEI.tag), (HelpCenterActivity.shown[1].single() as RequestConfiguration).tags)
        link("rideapp://Homepage")
        assertTrue(Launcher.waitFor { tapText(main, main.getString(R.string.home_help_center)) })
        assertEquals(listOf("android", SupportTag.SDK_HOME_PAGE.tag), (HelpCenterActivity.shown[2].single() as RequestConfiguration).tags)
    }

    /** Job 2: a support link opens its form once; the main screen rebuilt (a configuration change) does not open it again. */
    @Test
    fun job2_aSupportLinkIsNotFollowedAgainWhenTheScreenIsRebuilt() {
        start()
        link("rideapp://Feedback")
        assertTrue(Launcher.waitFor { RequestActivity.shown.size == 1 })
        controller.recreate()
        assertTrue(Launcher.waitFor { controller.get().bottomNavigationView.menu.getItem(0).isEnabled })
        idle(600)
        assertEquals(1, RequestActivity.shown.size)
    }

    /** Job 3: the ride-safety row opens its web page; the TPASS link opens the bridge page, which answers the page's messages. */
    @Test
    fun job3_webPagesAndTheTpassBridgeAnswerThePage() {
        val main = start()
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_accounts
        assertTrue(Launcher.waitFor { main.findViewById<View>(R.id.ride_safety_list_item)?.isShown == true })
        main.requireViewById<View>(R.id.ride_safety_list_item).performClick()
        idle()
        val safety = started(main)!!
        assertEquals(com.lanvoza.webview.WebViewActivity::class.java.name, safety.component!!.className)
        assertEquals(main.getString(R.string.ride_safety_url), safety.getStringExtra("key_web"))

        link("rideapp://TPASS")
        val tpass = started(main)!!
        assertEquals(com.lanvoza.webview.bridge.BridgeWebViewActivity::class.java.name, tpass.component!!.className)
        val page = Robolectric.buildActivity(com.lanvoza.webview.bridge.BridgeWebViewActivity::class.java, tpass).setup().get()
        val web = page.webView
        val bridge = shadowOf(web).getJavascriptInterface("WeMoJsBridge") as com.lanvoza.jsbridge.UserAppJsBridge

        val token = application.sessionManager.credentials.accessToken
        bridge.postMessage("""{"action":"GET_TOKENS","jobId":"j-1"}""")
        idle()
        val tokens = shadowOf(web).lastLoadedUrl
        assertTrue(tokens, tokens.startsWith("javascript:window.muWeb.dispatchMessage(") && tokens.contains(token) && tokens.contains("j-1"))
        bridge.postMessage("""{"action":"GET_LNG","jobId":"j-2"}""")
        idle()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("j-2") && shadowOf(web).lastLoadedUrl.contains("en"))
        // A share without its campaign is refused back to the page.
        bridge.postMessage("""{"action":"SHARE","jobId":"j-3","payload":{"text":"hi"}}""")
        idle()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("j-3") && !shadowOf(web).lastLoadedUrl.contains("\"success\""))
        bridge.postMessage("""{"action":"CLOSE","jobId":"j-4"}""")
        idle()
        assertTrue(page.isFinishing)
    }

    /** Job 3: a share whose picture is gone (404 at the stand-in) still opens the share sheet, with the text. */
    @Test
    fun job3_aShareWhosePictureIsGoneStillOpensTheShareSheet() {
        val main = start()
        link("rideapp://TPASS")
        val page = Robolectric.buildActivity(com.lanvoza.webview.bridge.BridgeWebViewActivity::class.java, started(main)!!).setup().get()
        val bridge = shadowOf(page.webView).getJavascriptInterface("WeMoJsBridge") as com.lanvoza.jsbridge.UserAppJsBridge
        bridge.postMessage("""{"action":"SHARE","jobId":"j-5","payload":{"campaignName":"spring","text":"hi","imageUrl":"${backend.url()}/pictures/spring.png"}}""")
        assertTrue(Launcher.waitFor { shadowOf(page).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val shared = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("hi", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Job 4: the information centre lists the stand-in's posts; a post opens its screen; read marks clear the unread dot. */
    @Test
    fun job4_informationCentrePostsOpenTheirScreenAndReadMarksReachTheStandIn() {
        backend.put("informationPostCategories", """{"id":"news","key":"news","title":"News"}""")
        backend.put("informationPosts", """{"id":"P1","category":"news","title":"Spring rides","beginAt":"2026-12-01T08:00:00Z","html":"<p>Spring</p>"}""")
        backend.put("informationPosts", """{"id":"P2","category":"news","title":"Your ticket","beginAt":"2026-12-02T08:00:00Z","ticket":{"ticketNo":"T-7","informationPostId":"P2","ticketAmount":600}}""")
        backend.put("informationPosts", """{"id":"P3","category":"news","title":"Ride safe","beginAt":"2026-12-03T08:00:00Z","template":{"content":[{"title":"Helmets","body":"Wear a helmet."}]}}""")
        val userId = backend.all("users").single().get("id").asString
        backend.put("orders", """{"id":"o-7","userId":"$userId","type":2,"status":"unpaid","orderAmount":600,"unpaidAmount":600,"extendData":{"ticketNo":"T-7","informationPostId":"P2","ticketAmount":600}}""")
        val main = start()
        // Unread posts: the account tab carries the dot.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.getBadge(R.id.menu_bottom_nav_accounts)?.isVisible == true })

        // A link with a post id opens that post's page.
        link("rideapp://InformationCenter?id=P1")
        assertTrue(Launcher.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        val post = started(main)!!
        assertEquals(com.lanvoza.webview.mkt.MktWebViewActivity::class.java.name, post.component!!.className)
        assertEquals("P1", post.getParcelableExtra<com.lanvoza.model.domain.InformationPost>("key-information-post")!!.id)

        // A template post opens the details screen, which shows it.
        link("rideapp://InformationCenter?id=P3")
        assertTrue(Launcher.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        val details = started(main)!!
        assertEquals(com.lanvoza.notificationcenter.details.NotificationDetailsActivity::class.java.name, details.component!!.className)
        val detailsScreen = Robolectric.buildActivity(com.lanvoza.notificationcenter.details.NotificationDetailsActivity::class.java, details).setup().get()
        assertEquals("Ride safe", detailsScreen.notificationTitle.text.toString())

        // A post the stand-in does not have opens nothing; the stand-in's answer is shown.
        link("rideapp://InformationCenter?id=P404")
        assertTrue(Launcher.waitFor { ShadowToast.getTextOfLatestToast() == "No such post." })
        assertNull(shadowOf(main).peekNextStartedActivity())

        // The home tab's unpaid ticket opens its post (the ticket screen) through the centre.
        link("rideapp://Homepage")
        assertTrue(Launcher.waitFor { tapText(main, "T-7") })
        assertTrue(Launcher.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(com.lanvoza.ticket.TicketContainerActivity::class.java.name, started(main)!!.component!!.className)

        // The list: a tap on each row opens it; six seconds on, they are marked read on the stand-in,
        // and the account tab's unread dot is gone at the next start.
        link("rideapp://InformationCenter")
        val center = shown(main, app.notificationcenter.NotificationCenterFragment::class.java)!!
        var list: RecyclerView? = null
        assertTrue(Launcher.waitFor {
            list = center.childFragmentManager.fragments.filterIsInstance<app.ui.NotificationListFragment>().firstOrNull()?.recyclerView
            (list?.adapter?.itemCount ?: 0) == 3 && list!!.findViewHolderForAdapterPosition(2) != null
        })
        for (row in 0 until 3) list!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertTrue(Launcher.waitFor { called("POST /v24/users/me/informationPosts/read").any { it.contains("informationPostIds") } })
        assertEquals(setOf("P1", "P2", "P3"), backend.get("users", userId).getAsJsonArray("readPosts").map { it.asString }.toSet())
        controller.pause().stop().destroy()
        val again = start()
        assertTrue(Launcher.waitFor { called("GET /v24/users/me/informationPosts/categories/unread").size >= 2 })
        idle(1000)
        assertFalse(again.bottomNavigationView.getBadge(R.id.menu_bottom_nav_accounts)?.isVisible == true)
    }

    /** Job 5: the centre's settings icon opens the switches from the stand-in; a change is saved on dismiss. */
    @Test
    fun job5_notificationSwitchesAreReadAndAChangeIsSavedOnDismiss() {
        backend.put("notificationSwitches", """{"id":"promotion","notificationType":"promotion","title":"Offers","description":"Deals and passes"}""")
        backend.put("notificationSwitches", """{"id":"ride","notificationType":"ride","title":"Rides","description":"Your rides"}""")
        val main = start()
        link("rideapp://InformationCenter")
        val center = shown(main, app.notificationcenter.NotificationCenterFragment::class.java)!!
        center.imageView.performClick()
        assertTrue(Launcher.waitFor { center.systemNotificationDialog?.isShowing == true })
        val sheet = center.systemNotificationDialog!!
        val rows = sheet.switchRecyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(2, rows.adapter!!.itemCount)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Offers", first.requireViewById<android.widget.TextView>(R.id.notification_switch_title).text.toString())
        val toggle = first.requireViewById<com.google.android.material.materialswitch.MaterialSwitch>(R.id.notification_switch_toggle)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        sheet.dismiss()
        assertTrue(Launcher.waitFor { called("PATCH /v24/users/me/notifications/switch").isNotEmpty() })
        assertTrue(called("PATCH /v24/users/me/notifications/switch").single().contains("\"disabled\":[\"promotion\"]"))
        // The stand-in keeps it: the next read (a tap a moment later: taps closer than 1.5 s are one) has it off.
        Thread.sleep(1600)
        center.imageView.performClick()
        assertTrue(Launcher.waitFor { center.systemNotificationDialog !== sheet && center.systemNotificationDialog?.isShowing == true })
        assertEquals(2, called("GET /v24/users/me/notifications/switch").size)
        val rowsAgain = center.systemNotificationDialog!!.switchRecyclerView
        rowsAgain.measure(0, 0); rowsAgain.layout(0, 0, 1080, 1920)
        assertFalse(rowsAgain.findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<com.google.android.material.materialswitch.MaterialSwitch>(R.id.notification_switch_toggle).isChecked)
    }

    /** Job 6: the startup check shows the stand-in's partial outage, outage and entry announcement; all well, no popup. */
    @Test
    fun job6_startupCheckShowsEachPopupTheStandInSetsAndNoneWhenAllIsWell() {
        var main = start()
        assertNull(webPopupUrl())
        // The network check asked the configured server (no outside host), then the service status.
        assertTrue(backend.received().contains("GET /"))
        assertTrue(called("GET /api/app/public").isNotEmpty())
        assertTrue(called("GET /v24/appConfig/entryAnnouncement/public").isNotEmpty())
        controller.pause().stop().destroy()

        backend.put("appService", """{"id":"current","service":{"status":1},"announcement":{"mapUrl":"${backend.url()}/pages/partial"}}""")
        main = start()
        assertEquals("${backend.url()}/pages/partial", webPopupUrl())
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        controller.pause().stop().destroy()

        backend.put("appService", """{"id":"current","service":{"status":2},"announcement":{"entryUrl":"${backend.url()}/pages/outage"}}""")
        main = start()
        assertEquals("${backend.url()}/pages/outage", webPopupUrl())
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        controller.pause().stop().destroy()

        backend.put("appService", """{"id":"current","service":{"status":0}}""")
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        backend.put("webPages", """{"id":"spring","html":"<p>Spring</p>"}""")
        backend.put("popupNews", """{"id":"n-1","title":"Spring","webUrl":"${backend.url()}/pages/spring",
            "beginAt":"${now.minusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}","endAt":"${now.plusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}"}""")
        main = start()
        assertTrue(Launcher.waitFor { webPopupUrl() != null })
        assertEquals("${backend.url()}/pages/spring", webPopupUrl())
        assertFalse(main.isFinishing)
    }

    /** Job 7: signed in with notifications off, the prompt shows; "later" goes on to the main screen and is remembered. */
    @Test
    fun job7_notificationPromptLaterOpensTheMainScreenAndIsNotShownAgain() {
        // Notifications are off and the app may not post them.
        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val start = Launcher.launch()
        assertTrue(Launcher.state(start, backend), Launcher.waitFor { start.findViewById<View>(R.id.second_button)?.isShown == true })
        start.requireViewById<View>(R.id.second_button).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, started(start)!!.component!!.className)
        assertTrue(start.isFinishing)
        val prefs = application.sessionManager.tokenStorage.preferences
        assertEquals(6340000, prefs.getInt("key-notification-request-shown-version", -1))

        // The next start goes straight on.
        val again = Launcher.launch()
        assertTrue(Launcher.waitFor { again.isFinishing })
        assertEquals(MainActivity::class.java.name, started(again)!!.component!!.className)
    }

    /** Job 8: the push token is uploaded at launch and again when FCM hands a new one. */
    @Test
    fun job8_pushTokenUploadedAtLaunchAndWhenFcmRenewsIt() {
        assertTrue(Launcher.waitFor { called("PUT /v24/users/me/fcmToken").isNotEmpty() })
        val service = Robolectric.buildService(com.minevel.aiqua.sdk.QGFcmListenerService::class.java).create().get()
        service.onNewToken("fcm-renewed")
        assertTrue(Launcher.waitFor { called("PUT /v24/users/me/fcmToken").any { it.contains("fcm-renewed") } })
        // The same token again is not sent twice.
        val sent = called("PUT /v24/users/me/fcmToken").size
        service.onNewToken("fcm-renewed")
        idle(1000)
        assertEquals(sent, called("PUT /v24/users/me/fcmToken").size)
    }

    /** Job 9: a push shows a notification on the message channel; tapping it opens its link on the main screen. */
    @Test
    fun job9_pushShowsAMessageNotificationWhoseTapOpensItsLink() {
        backend.put("informationPostCategories", """{"id":"news","key":"news","title":"News"}""")
        backend.put("informationPosts", """{"id":"P9","category":"news","title":"Ride week","beginAt":"2026-12-03T08:00:00Z","html":"<p>Ride week</p>"}""")
        val service = Robolectric.buildService(com.minevel.aiqua.sdk.QGFcmListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Ride week").addData("message", "Free unlocks")
            .addData("deepLink", "rideapp://InformationCenter?id=P9").addData("informationPostId", "P9").build())

        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        val shown = notifications.allNotifications.first { !it.isGroupSummary }
        assertEquals("notification-channel-messages", shown.channelId)
        assertEquals(0x7F08032F, shown.smallIcon.resId)
        assertEquals("Ride week", shown.extras.getString("android.title"))
        assertEquals(application.getString(R.string.notification_channel_messages_name), application.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("notification-channel-messages").name)

        // Its tap: the launcher (no splash), then the main screen with the link, which opens the post.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(com.lanvoza.authentication.AuthenticationActivity::class.java.name, tap.component!!.className)
        val auth = Robolectric.buildActivity(com.lanvoza.authentication.AuthenticationActivity::class.java, tap).setup().get()
        assertTrue(Launcher.waitFor { auth.isFinishing })
        val toMain = started(auth)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = start(toMain)
        assertTrue(Launcher.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        val post = started(main)!!
        assertEquals(com.lanvoza.webview.mkt.MktWebViewActivity::class.java.name, post.component!!.className)
        assertTrue(post.getBooleanExtra("key-is-opened-from-notification", false))
    }

    /** Job 10: the insurance page's pricing image opens the photo previewer. */
    @Test
    fun job10_pricingImageOpensThePhotoPreviewer() {
        backend.put("appConfig", """{"id":"current","wemoProtection":{"after":"6.0.0","pricingImageUrl":"${backend.url()}/pages/pricing-zh.png","pricingImageEngUrl":"${backend.url()}/pages/pricing.png"}}""")
        val main = start()
        link("rideapp://Insurance")
        assertTrue(Launcher.waitFor { main.findViewById<View>(R.id.pricing_image_view)?.isShown == true })
        main.requireViewById<View>(R.id.pricing_image_view).performClick()
        val preview = started(main)!!
        assertEquals(com.lanvoza.feedbacks.PhotoPreviewerActivity::class.java.name, preview.component!!.className)
        assertEquals("${backend.url()}/pages/pricing.png", preview.getParcelableExtra<Uri>("key_photo_uri").toString())
        val previewer = Robolectric.buildActivity(com.lanvoza.feedbacks.PhotoPreviewerActivity::class.java, preview).setup().get()
        assertTrue(previewer.requireViewById<View>(R.id.imagePreview).isShown)
    }

    /** Job 11: the permissions the app asks for are declared, and its own link schemes open the main screen. */
    @Test
    fun job11_manifestDeclaresRequestedPermissionsAndTakesTheAppsLinks() {
        val declared = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toSet()
        val main = start()
        // The contact page's phone row asks for a permission the manifest declares.
        main.requestCallPermission()
        assertTrue(declared.containsAll(shadowOf(main).lastRequestedPermission.requestedPermissions.toList()))
        for (permission in listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE)) {
            assertTrue(permission, permission in declared)
        }
        for (scheme in listOf("lanvoza", "exampleapp", "rideapp")) {
            val target = application.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://Account")).setPackage(application.packageName), 0)
            assertEquals(scheme, MainActivity::class.java.name, target?.activityInfo?.name)
        }
        // An outside web link is not the app's.
        assertNull(application.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ride-share.example/")).setPackage(application.packageName), 0))
    }
}
