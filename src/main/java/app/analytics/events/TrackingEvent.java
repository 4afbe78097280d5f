/*
 * Defines the fixed set of analytics event kinds the app can record, each constant pairing a short
 * raw value with a human-readable description written in Chinese. Both strings are set once by the
 * constructor when the enum class initializes and are read back through the two getters. The raw
 * values are not unique: several constants share one, so a constant cannot be recovered from its
 * raw value alone. A Kotlin-style entries list is built from values() after the constants exist,
 * keeping declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order here fixes each constant's ordinal and the order of the entries list, so
 * inserting or moving a constant shifts both for any code that depends on them.
 */
public enum TrackingEvent {

    //Tutorial
    // -- pin 點 --
    TUTORIAL_PIN_DISPLAY("display", "顯示教學pin點頁面"),

    /**
     * The raw value "click" is shared with PRESS_BOTTOM_NAVIGATION_TABS and the pass subscribe
     * click, and "display" is likewise reused, so only the constant itself tells these events
     * apart.
     */
    TUTORIAL_PIN_CLICK("click", "點擊教學pin點頁面"),

    // -- 教學區 頁面 --
    TUTORIAL_PAGE_DISPLAY("display", "顯示教學頁面"),

    // 搜尋車輛
    SEARCH("search", "使用者輸入車牌找車"),

    // popup_banner
    POPUP_BANNER_DISPLAY("banner", "使用者popup_banner的顯示狀況"),

    /**
     * The banner uses separate raw values for being shown ("banner") and for its link being tapped
     * ("link").
     */
    POPUP_BANNER_CLICK_LINK("link", "使用者popup_banner的連結點擊狀況"),

    // map
    INITIAL_LOCATION("initial_location", "使用者打開地圖時的位置"),

    /**
     * One constant covers both panning and zooming, so the two gestures are recorded identically.
     */
    MOVE_ZOOM_MAP("move_zoom_map", "使用者在移動或縮放地圖"),

    /**
     * Entering the chat assistant; WEI_WEI_TEXT_BOX below tracks that assistant's reminder box
     * being shown rather than entered.
     */
    CHATBOT("chatbot", "使用者進入威威"),

    /**
     * The escaped quotes are part of the description text itself, not delimiters.
     */
    WEI_WEI_TEXT_BOX("wei_wei_text_box", "顯示\"威威提醒\"資訊"),

    /**
     * Fired when the user uses the flash-lights function described in the description string.
     */
    FLASH("flash", "使用者使用閃車燈功能"),

    // 使用者進入ride summary後的操作
    // -- 進入ride summary --
    RIDE_SUMMARY("ride_summary", "使用者進入ride_summary"),

    /**
     * Its raw value "ride_record_display" differs from HISTORY_RIDE_RECORD_INFO's "ride_record",
     * so the ride-summary path and the history page stay distinguishable.
     */
    RIDE_RECORD_DISPLAY("ride_record_display", "使用者進入ride_records"),

    // --還車拍照提示--
    RETURN_PHOTO_PROMPT("return_photo_prompt", "使用者看到還車拍照提示"),

    // --還車拍照前往拍照--
    RETURN_PHOTO("return_photo", "使用者點擊前往拍照"),

    // --還車拍照完成拍照--
    TAKE_PHOTO_DONE("take_photo_done", "使用者完成拍照"),

    // --還車拍照未完成拍照--
    TAKE_PHOTO_CANCEL("take_photo_cancel", "使用者未完成拍照"),

    // --使用者使用需要開啟車廂的功能--
    TRUNK_DIALOG_OPEN("trunk_dialog_open", "使用者使用需要開啟車廂的功能"),

    // --使用者選擇不開車廂--
    TRUNK_DIALOG_CANCEL("trunk_dialog_cancel", "使用者未使用需要開啟車廂的功能"),

    // --使用者選擇拍還機車--
    RETURN_PHOTO_CLICK("return_photo", "使用者點擊拍還機車"),

    // --使用者使用再次開啟車廂--
    REOPEN_TRUNK("reopen_trunk", "使用者使用再次開啟車廂功能"),

    // -- 歷史頁面 --
    HISTORY_PLAN_INFO("plan", "顯示\"購買方案\""),

    /**
     * The history page's information sections each get their own short raw value: "plan",
     * "special_plan" and "ride_record".
     */
    HISTORY_SPECIAL_PLAN_INFO("special_plan", "顯示\"特殊方案\""),

    /**
     * Shares its meaning but not its raw value with RIDE_RECORD_DISPLAY.
     */
    HISTORY_RIDE_RECORD_INFO("ride_record", "顯示\"騎乘明細\""),

    // --使用者從聯絡我們進入租借教學 --
    CONTACT_US_LIST("contact_us_list", "使用者從聯絡我們進入租借教學"),

    // 我的首頁
    ACCOUNT_PLAN("account_plan", "顯示\"我的方案\"頁面"),

    //方案說明
    ACCOUNT_PLAN_SUBSCRIPTION_INFO("user_account_subscription_info", "點擊我的方案中下次續訂方案的\"說明( i )\""),

    //"自動續訂設定"頁面中的"停用/啟動自動續訂"按鈕
    AUTO_SUBSCRIPTION_CHANGED("auto_subscription_button", "點擊\"自動續訂設定\"頁面中的\"停用/啟動自動續訂\"按鈕"),

    //未完成註冊提醒
    @Keep
    PUSH_REMINDER("push_reminder", "未完成註冊者點擊提醒推播"),

    // 體驗點擊註冊
    GUEST_REGISTER_CLICK("guest_register", "使用者進入體驗rydo點擊註冊"),

    // 點擊詢問
    POINT_CLICK_QUESTION("question", "點擊詢問"),

    // 行為分類標籤
    // point標籤曝光
    SHOP_PAGE_TAG_SHOWN("tag", "Rydo point標籤曝光"),

    // 兌換商品曝光
    SHOP_PAGE_PRODUCT_SHOWN("products_shown", "兌換商品曝光"),

    // 點擊兌換商品
    SHOP_PAGE_PRODUCT_CLICK("click_product", "點擊兌換商品"),

    // 顯示兌換商品頁面
    ITEM_PAGE_DISPLAY("item_display", "顯示兌換商品頁面"),

    // 點擊進行兌換
    ITEM_PAGE_PRE_EXCHANGE("item_pre_exchange", "點擊進行兌換"),

    // 顯示無法兌換頁面（超過兌換數量）
    ITEM_PAGE_EXCHANGE_EXCEED("exchange_exceed", "顯示無法兌換頁面（超過兌換數量）"),

    // 顯示無法兌換頁面（商品已兌換完畢）
    ITEM_PAGE_FULL("exchange_full", "顯示無法兌換頁面（商品已兌換完畢）"),

    // 顯示無法兌換頁面（商品已下架）
    ITEM_PAGE_ITEM_OFFLINE("exchange_fail", "顯示無法兌換頁面（商品已下架）"),

    // 顯示無法兌換頁面（點數不足）
    ITEM_PAGE_POINT_NOT_ENOUGH("exchange_insufficient", "顯示無法兌換頁面（點數不足）"),

    // 顯示優惠券頁面
    COUPON_PAGE_DISPLAY("coupon_detail_display", "顯示優惠券頁面"),

    // 點擊使用優惠
    COUPON_PAGE_PRE_USE_CLICK("pre_use", "點擊使用優惠"),

    // 顯示兌換倒數結束
    COUPON_PAGE_COUNT_DOWN_END("reciprocal_end", "顯示兌換倒數結束"),

    // 顯示point主頁面
    POINT_MAIN_DISPLAY("point", "顯示point主頁面"),

    // 顯示shop主頁面
    SHOP_PAGE_DISPLAY("shop", "顯示shop主頁面"),

    // 顯示coupon主頁面
    COUPON_MAIN_DISPLAY("coupon", "顯示coupon主頁面"),

    // 顯示reward主頁面Event
    REWARD_MAIN_DISPLAY("reward", "顯示reward主頁面"),

    //點擊教學
    REWARD_TUTORIAL_CLICK("tutorial", "點擊教學"),

    //點擊詢問
    REWARD_QUESTION_CLICK("question", "點擊詢問"),

    //點擊猜你喜歡的商品
    REWARD_SUGGESTED_PRODUCT_CLICK("suggested_click", "點擊猜你喜歡的商品"),


    // 租借狀態宣告
    //預約機車後使用Audio
    AUDIO_PLAYING_STATUS_RESERVED("audio", "預約機車後使用Audio"),

    //啟動機車後使用Audio
    AUDIO_PLAYING_STATUS_POWER_ON("audio", "啟動機車後使用Audio"),

    //騎乘一分鐘時使用Audio
    AUDIO_PLAYING_STATUS_RENTED_AFTER_1MIN("audio", "騎乘一分鐘時使用Audio"),

    //歸還機車後使用Audio
    AUDIO_PLAYING_STATUS_RETURNED("audio", "歸還機車後使用Audio"),

    //使用者下載後第一次開啟
    FIRST_OPEN_INSTANCE("first_open_instance", "使用者下載後第一次開啟"),

    // ride summary任務相關行為
    RIDE_SUMMARY_MISSION_DISPLAY("display_mission", "使用者完成任務顯示"),

    /**
     * Pairs with RIDE_SUMMARY_MISSION_DISPLAY: one records the completed mission being shown, this
     * one the user tapping its reminder.
     */
    RIDE_SUMMARY_MISSION_CLICK("click_mission", "使用者點擊任務提醒"),

    // ride summary付款資訊區塊
    // 付款資訊明細展開
    RIDE_SUMMARY_PAYMENT_INFO_EXPAND("payment_info_expand", "付款資訊細節展開"),

    // 付款資訊明細收起
    RIDE_SUMMARY_PAYMENT_INFO_COLLAPSE("payment_info_collapse", "付款資訊細節收起"),

    // 使用者再次按還車拍照重新拍照
    RIDE_SUMMARY_BACKDROP_REPHOTO("return_photo_backdrop_rephoto", "使用者再次按還車拍照重新拍照"),

    // 使用者再次按還車拍照查看照片
    RIDE_SUMMARY_BACKDROP_VIEW("return_photo_backdrop_view", "使用者再次按還車拍照查看照片"),

    // 意見回饋
    RIDE_SUMMARY_FEEDBACK_CLICK("feedback", "使用者意見回饋"),

    // 通知中心相關事件
    // 顯示通知中心分類
    INFORMATION_CENTER_CATEGORIES("main_page", "顯示通知中心分類"),

    // 點擊通知訊息標題
    INFORMATION_CENTER_CLICK_TITLE("main_page", "點擊通知訊息標題"),

    // 瀏覽訊息內容
    INFORMATION_CENTER_BROWSE_CONTENT("content", "瀏覽訊息內容"),

    // 點擊通知訊息按鈕
    INFORMATION_CENTER_CLICK_CONTENT(InteractionType.CLICK.getRawValue(), "點擊通知訊息按鈕"),

    // 分享訊息
    INFORMATION_CENTER_SHARE_CONTENT("share", "分享訊息"),

    // 點擊停車場機車
    PARKING_LOT_SCOOTER_CLICK("scooter", "使用者點擊停車場裡的車輛"),

    // 預約停車場車輛
    PARKING_LOT_SCOOTER_RESERVED("reserve", "使用者預約停車場車輛"),

    // 租借停車場機車
    PARKING_LOT_SCOOTER_RENT("rent", "使用者租借停車場機車"),

    // 取消停車場預約
    PARKING_LOT_SCOOTER_CANCEL_RESERVE("cancel", "使用者取消停車場預約"),

    // 開啟閘門
    PARKING_LOT_OPEN_GATE("open_gate", "使用者開啟閘門"),

    // 輸入停車格號碼
    PARKING_LOT_ENTER_PARKING_LOT_NUMBER("parking_space_send", "使用者輸入停車格號碼"),

    // 取消輸入停車格號碼
    PARKING_LOT_ENTER_PARKING_LOT_NUMBER_CANCEL("parking_space_cancel", "使用者取消輸入停車格號碼"),

    // 點擊停車場icon
    PARKING_LOT_ICON_CLICK("parking_lot_info", "使用者點擊停車場icon"),

    // 停車場內部頁面事件
    // 點擊展開資訊
    PARKING_LOT_OPEN_INFO_TOGGLE("parking_lot_info", "點擊展開資訊"),

    // 點擊進出教學
    PARKING_LOT_OPEN_TUTORIAL("parking_lot_info", "點擊進出教學"),

    // 點擊平面圖
    PARKING_LOT_OPEN_MAP("parking_lot_info", "點擊平面圖"),

    //顯示補件對話框
    SHOW_RESUBMIT_DIALOG("remind_popup_menu", "顯示補件對話框"),

    //點擊更新資料選項
    RESUBMIT_DIALOG_UPDATE_CLICK("update_item", "點擊更新資料選項"),

    //顯示補件證件上傳頁面
    DISPLAY_RESUBMIT_PAGE("resubmit_page", "顯示補件證件上傳頁面"),

    //用戶點擊補件拍身份證
    CLICK_RESUBMIT_ID("id_card_button", "使用者點擊補件拍身份證"),

    //用戶點擊補件拍駕照
    CLICK_RESUBMIT_LICENSE("drive_license_button", "使用者點擊補件拍駕照"),

    //用戶點擊補件拍自拍照
    CLICK_RESUBMIT_SELFIE("selfie_button", "使用者點擊補件拍自拍照"),

    //用戶選擇'回報'進入頁面
    CLICK_USER_REPORT_SCOOTER("user_report_scooter", "使用者回報"),

    //用戶選擇'回報'類別
    CLICK_USER_REPORT_SCOOTER_CATEGORY("find_wemo", "使用者回報類別"),

    // 顯示 landalio 首頁
    DISPLAY_LANDALIO_PAGE("landalio", "顯示 landalio 首頁"),

    // 點擊tab 按鈕
    PRESS_BOTTOM_NAVIGATION_TABS("click", "點擊tab 按鈕"),

    // 顯示"歷史紀錄"頁面
    DISPLAY_HISTORY_MAIN_PAGE("history", "顯示\"歷史紀錄\"頁面"),

    // 保險相關埋點
    // 查看保險
    MAP_INSURANCE_SWITCH_ENABLE("enable", "查看保險"),

    // 關閉加購保險
    MAP_INSURANCE_SWITCH_DISABLE("disable", "關閉加購保險"),

    // 顯示保險設定頁面
    INSURANCE_PAGE_DISPLAY("insurance_page_display", "顯示保險設定頁面"),

    // 設定加購保險
    INSURANCE_PAGE_SWITCH_SETTING("insurance_page_display", "設定加購保險"),

    // 點擊pin點/預約
    INSURANCE_COLLAPSE("collapse", "點擊pin點/預約"),

    // 展開上拉選單
    INSURANCE_PULL_UP("pull up", "展開上拉選單"),

    // 帳戶安心保險
    INSURANCE_ACCOUNT("account", "帳戶安心保險"),

    // 騎乘卷現實行為
    // 使用者設定騎乘卷
    VOUCHER_SETTING_SWITCH("Voucher", "使用者設定騎乘券"),

    // 瀏覽騎乘卷
    VOUCHER_LIST_DISPLAY("可使用", "瀏覽騎乘券"),

    // 已失效
    VOUCHER_LIST_EXPIRED_DISPLAY("已失效", "瀏覽騎乘券"),

    //遊戲功能
    //顯示地圖移動icon
    DISPLAY_MOVING_ICON("icon", "顯示地圖移動icon"),

    //點擊地圖移動icon
    CLICK_MOVING_ICON("icon", "點擊地圖移動icon"),

    //點擊前往
    CLICK_GAME_GO_BUTTON("deeplink", "點擊前往"),


    //不開車廂後的提示
    // -- 威威對話框開車廂提示 --
    CLICK_WEIWEI_OPEN_TRUNK_REMINDER("wei_wei_text_box_reopen", "點擊威威對話框開車廂提示"),

    // -- 展示威威開車廂提示資訊 --
    DISPLAY_WEIWEI_OPEN_TRUNK_REMINDER("display_wei_wei_text_box_reopen", "顯示開車廂提示資訊"),

    //新手教學
    DISPLAY_TUTORIAL_PAGE("display_tutorial_page", "瀏覽教學頁面"),

    /**
     * Leaving the tutorial early is recorded here, separately from finishing it through the button
     * below.
     */
    CLOSE_TUTORIAL_PAGE("close_tutorial_page", "離開教學"),

    /**
     * Per its description this marks completing the tutorial, even though the raw value names only
     * the button.
     */
    CLICK_TUTORIAL_BUTTON("click_tutorial_button", "完成教學"),

    //顯示無車預約提醒
    DISPLAY_SCOOTER_NOTIFY_DIALOG("display_scooter_notify_dialog", "無車預約提醒"),

    // 使用者選擇騎乘卷
    SELECT_VOUCHER("voucher", "選擇騎乘券"),

    // 使用者選擇時間方案
    SELECT_TIME_PLAN("time_plan", "選擇時間方案"),

    // 使用者選擇用戶方案
    SELECT_RATE_PLAN("rate_plan", "選擇用戶方案"),

    // 變更付款方式
    CHANGE_PAYMENT_METHOD("unknown", "變更付款方式"),

    //完成綁定信用卡
    BIND_CREDIT_CARD("credit card", "完成信用卡綁定"),

    // 儲值錢包
    REFILL_WEMO_WALLET("wemo wallet", "儲值錢包"),

    //顯示中獎訊息
    DISPLAY_LUCKY_DRAW_MESSAGE("lucky draw", "中獎訊息顯示"),

    //關閉中獎訊息
    CLOSE_LUCKY_DRAW_MESSAGE("lucky draw", "關閉中獎訊息"),

    //點擊中獎騎乘券資訊
    CLICK_LUCKY_DRAW_REBATE_VOUCHER_MESSAGE("voucher", "點擊中獎騎乘券資訊"),

    //FCM Token 更新
    RECORD_FCM_TOKEN_UPDATED("fcm token", "FCM Token 更新"),

    // 顯示 PASS 頁面
    DISPLAY_WEMO_PASS_MAIN_PAGE("display", "顯示 Rydo PASS 頁面"),

    // 點擊立即訂閱
    CLICK_WEMO_PASS_SUBSCRIBE("click", "點擊立即訂閱"),

    /**
     * The purchase flow records three steps in order: tapping pay ("purchase_information"),
     * confirming ("purchase") and the success display ("purchase_complete").
     */
    CLICK_WEMO_PASS_PAYMENT("purchase_information", "點擊付款"),

    /**
     * Confirmation step between the pay tap above and DISPLAY_WEMO_PASS_PURCHASE_SUCCESS.
     */
    CLICK_WEMO_PASS_CONFIRM_PAYMENT("purchase", "確認付款"),

    // 最終購買成功
    DISPLAY_WEMO_PASS_PURCHASE_SUCCESS("purchase_complete", "購買成功"),

    // on click event 編輯
    CLICK_WEMO_PASS_EDIT_PLAN("WeMoPASS_edit", "點擊編輯"),

    /**
     * Same raw value as CLICK_WEMO_PASS_EDIT_PLAN and the constant below; only the description
     * separates stopping renewal from subscribing now.
     */
    CLICK_WEMO_PASS_EDIT_STOP_SUBSCRIBE("WeMoPASS_edit", "續訂編輯_停用"),

    /**
     * Shares its raw value with the two edit constants above.
     */
    CLICK_WEMO_PASS_EDIT_SUBSCRIBE("WeMoPASS_edit", "續訂編輯_立即訂閱"),

    /**
     * Shares its raw value with CLICK_WEMO_PASS_MODIFY_PLAN; choosing a plan and modifying the
     * subscription differ only by description.
     */
    CLICK_WEMO_PASS_CHOOSE_PLAN("WeMoPASS_modify_subscription", "方案選擇"),

    /**
     * The generic raw value "confirm" carries no page context, so the constant name is what ties
     * it to the subscription change.
     */
    CLICK_WEMO_PASS_CONFIRM("confirm", "確定修改訂閱"),

    /**
     * Same raw value as CLICK_WEMO_PASS_CHOOSE_PLAN above.
     */
    CLICK_WEMO_PASS_MODIFY_PLAN("WeMoPASS_modify_subscription", "訂閱修改"),

    // 顯示騎乘後導購頁面
    DISPLAY_WEMO_PASS_PROMOTION_PAGE("WeMoPASS_promotion_display", "顯示騎乘後導購頁面"),

    // 點擊騎乘後導購頁面的購買按鈕
    CLICK_WEMO_PASS_PROMOTION_PURCHASE("button", "點擊騎乘後導購頁面的購買按鈕"),

    // 顯示地圖頁倒數計時器
    DISPLAY_ON_SALE_TIMER_ON_MAP("WeMoPASS_on_sale_timer_on_map_display", "顯示地圖頁倒數計時器"),

    // 點擊地圖頁的購買按鈕
    CLICK_ON_SALE_TIMER_ON_MAP("button", "點擊地圖頁的購買按鈕"),

    // 顯示PASS頁面倒數計時器
    DISPLAY_ON_SALE_TIMER_ON_WEMO_PASS("WeMoPASS_on_sale_timer_on_WeMoPASS_display", "顯示Rydo PASS頁面倒數計時器"),

    // 點擊PASS頁面的購買按鈕
    CLICK_ON_SALE_TIMER_ON_WEMO_PASS("button", "點擊Rydo PASS頁面的購買按鈕"),

    // 第1次通知推播
    PUSH_FIRST_WEMO_PASS_PROMOTION_NOTIFICATION("WeMoPASS_first_promotion_notification_push", "第1次通知推播"),

    // 第1次通知點擊
    CLICK_FIRST_WEMO_PASS_PROMOTION_NOTIFICATION("WeMoPASS_first_promotion_notification_click", "第1次通知點擊"),

    // 第2次通知推播
    PUSH_SECOND_WEMO_PASS_PROMOTION_NOTIFICATION("WeMoPASS_second_promotion_notification_push", "第2次通知推播"),

    // 第2次通知點擊
    CLICK_SECOND_WEMO_PASS_PROMOTION_NOTIFICATION("WeMoPASS_second_promotion_notification_click", "第2次通知點擊"),

    // 顯示騎乘後加價購頁面
    DISPLAY_WEMO_PASS_PROMOTION_PAYMENT("WeMoPASS_promotion_payment_display", "顯示騎乘後加價購頁面"),

    // 在騎乘後加價購頁面點擊付款
    CLICK_WEMO_PASS_PROMOTION_PAYMENT_PURCHASE("button", "在騎乘後加價購頁面點擊付款"),

    // 顯示付款前再確認頁面
    DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_PURCHASE_CHECKING("WeMoPASS_promotion_payment_purchase_checking_display", "顯示付款前再確認頁面"),

    // 在付款前再確認頁面點擊付款
    CONFIRM_WEMO_PASS_PROMOTION_PAYMENT_PURCHASE_CHECKING("WeMoPASS_promotion_payment_purchase_checking_confirm", "在付款前再確認頁面點擊付款"),

    // 在付款前再確認頁面點擊取消
    CANCEL_WEMO_PASS_PROMOTION_PAYMENT_PURCHASE_CHECKING("WeMoPASS_promotion_payment_purchase_checking_cancel", "在付款前再確認頁面點擊取消"),

    // 信用卡付款失敗
    DISPLAY_CREDIT_CARD_PAYMENT_FAILED("credit_card_payment_failed_display", "信用卡付款失敗"),

    // 錢包付款失敗
    DISPLAY_WALLET_PAYMENT_FAILED("wallet_payment_failed_display", "錢包付款失敗"),

    // 購買完成
    DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_SUCCEED("WeMoPASS_promotion_payment_succeed", "購買完成"),

    // 限定加價購時間結束_in_app
    DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_OUTDATED("WeMoPASS_promotion_payment_outdated", "限定加價購時間結束_in_app"),

    // 限定加價購時間結束_push
    DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_OUTDATED_FROM_NOTIFICATION("WeMoPASS_promotion_payment_outdated_from_notification", "限定加價購時間結束_push");

    /**
     * The annotation only declares the contract; the constructor performs no null check, so
     * non-null holds because every constant passes a literal or the InteractionType lookup.
     */
    @NotNull
    private final String rawValue;
    /**
     * Free-form text; several constants reuse the same description (for example the two voucher
     * list entries), so it is not an identifier either.
     */
    @NotNull
    private final String description;

    /**
     * Returns the descriptive text stored at construction; it never changes after class
     * initialization.
     */
    @NotNull
    public final String getDescription() {
        return description;
    }

    /**
     * Returns the raw value exactly as declared: values are not normalized and may contain spaces,
     * capitals or non-ASCII text, such as "pull up", "Voucher" or the Chinese voucher tab names.
     */
    @NotNull
    public final String getRawValue() {
        return rawValue;
    }

    /**
     * Implicitly private as for any enum constructor; it runs once per constant during class
     * initialization, including the InteractionType call used by INFORMATION_CENTER_CLICK_CONTENT.
     */
    TrackingEvent(String rawValue, String description) {
        this.rawValue = rawValue;
        this.description = description;
    }

    /**
     * Exposes the same entries object on every call, matching the entries property Kotlin
     * generates for enums.
     */
    @NotNull
    public static EnumEntries<TrackingEvent> getEntries() {
        return ENTRIES;
    }

    /**
     * Enum constants are initialized before this static field, so values() already holds all
     * constants in declaration order here; enumEntries wraps that array as an immutable list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
