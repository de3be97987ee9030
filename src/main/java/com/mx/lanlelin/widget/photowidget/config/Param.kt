/*
 * Holds the string constants the app shares: Bundle and Intent extra names, preference keys,
 * action names, a database name, and keys for fetched configuration and ad unit ids. Each is a
 * const val, so its value is inlined at every use. The writer and the reader of a value must use
 * the same string. Changing a string leaves values saved under the earlier string unread.
 */
package com.mx.lanlelin.widget.photowidget.config

object Param {
    /**
     * Extra and bundle keys match by string value, not by constant name, so two constants that
     * hold the same text address the same entry.
     */
    const val BUNDLE_TEMPLATE_INDEX = "bundle_template_index"
    const val EXTRA_POSITION = "extra_position"
    const val EXTRA_PATH = "extra_photo"
    const val EXTRA_PHOTO = "extra_photo"
    const val EXTRA_ALBUM = "extra_album"
    const val KEY_POSITION_ALBUM = "key_permission_album"
    const val BUNDLE_WIDGET_SIZE_TYPE = "bundle_widget_size_type"
    const val BUNDLE_WIDGET_CATEGORY_TYPE = "bundle_widget_category_type"
    const val BUNDLE_ITEM_TEMPLATE = "bundle_item_tpl"
    const val BUNDLE_IS_SMALL = "bundle_is_small"
    const val EXTRA_NAME_ALBUM = "extra_name_album"
    const val EXTRA_AVAILABLE_PHOTO = "extra_photo"

    /**
     * Preference keys whose values persist across launches; renaming one of these strings starts
     * from an empty value for every existing install.
     */
    const val KEY_NUMBER_OPEN_APP = "key_number_open_app_new"
    /**
     * This key and the one above are both defined, so code can reach counts stored under either
     * string.
     */
    const val KEY_NUMBER_OPEN_APP_OLD = "key_number_open_app"
    const val KEY_NUMBER_OPEN_ADS = "key_number_open_ads_v4"
    const val KEY_IS_SHOW_HTU = "key_is_show_htu"
    const val KEY_IS_SHOW_RATE = "key_is_show_rate"
    const val KEY_VERSION_CODE = "key_version_code"
    const val KEY_IS_SHOW_CONTENT_106 = "key_is_show_content_106"
    const val KEY_IS_SHOW_CONTENT_107 = "key_is_show_content_107"
    const val KEY_IS_SHOW_CONTENT_110 = "key_is_show_content_110"
    const val KEY_IS_SHOW_CONTENT_112 = "key_is_show_content_110"
    const val KEY_IS_UPDATE_ALL_WIDGET = "key_is_update_all_widget"

    /**
     * Action and id strings match only on exact text, so the sender and the receiver must both
     * refer to the same constant.
     */
    const val ACTION_CREATE_WIDGET = "create_widget"
    const val IS_UPDATE_WIDGET = "update_widget"
    const val ACTION_FINISH_ACTIVITY = "action_finish_activity"
    const val ACTION_PUCHASED = "action_puchased"
    const val EXTRA_ID_WG = "extra_id_wg"

    const val DB_NAME = "photo_wg_db"
    const val KEY_SIZE = "key_size"

    const val KEY_TIME_LOADING = "key_time_loading"

    const val KEY_ALIGN_TYPE = "key_align_type"

    const val KEY_IS_BACKUP_DATA = "key_is_backup_data"

    const val KEY_IS_SUPPORT_MMKV = "key_is_support_mmkv"

    const val KEY_IS_I_UNDERSTAND_STYLE_2 = "key_is_i_understand_style_2"

    const val EXTRA_HOW_TO_ADD_WIDGET = "extra_how_to_add_widget"

    const val KEY_RESTART_DEVICE = "key_restart_device"
    const val KEY_IS_VIP = "key_is_vip"

    ///FETCH DATA
    const val KEY_FB_IS_START_PLUS_NUMBER_OPEN_APP = "is_start_plus_number_open_app_v1"
    const val KEY_FB_IS_LOAD_OPEN_ADS_SPLASH_SCREEN = "is_load_open_ads_splash_screen"
    const val KEY_FB_IS_LOAD_BY_TIME = "is_load_by_time"
    const val KEY_FB_TIME_LOADING = "time_loading"
    const val KEY_FB_IS_SHOW_ICON_VIP = "is_show_icon_vip"
    const val KEY_FB_MAX_NUMBER_ADD_WIDGET = "max_number_add_widget"

    const val KEY_FB_MAX_NUMBER_OPEN_APP = "max_number_open_app"
    const val KEY_FB_IS_SHOW_ONLY_OPEN_ADS_APPLOVIN = "is_show_only_open_ads_applovin"
    const val KEY_FB_IS_REQUEST_INTERSTITIAL_APP_LOVIN = "is_request_interstitial_app_lovin"
    const val KEY_FB_NUMBER_REQUEST_INTERSTITIAL = "number_request_interstitial"
    const val KEY_FB_MAX_NUMBER_REQUEST_INTERSTITIAL = "number_max_request_interstitial"

    const val KEY_FB_IS_AUTO_INIT_ADS = "is_auto_init_ads"
    const val KEY_FB_IS_GOOGLE_ADMOB = "is_gg"

    //ads fetch key
    const val KEY_FB_TIME_LOAD_ADS = "time_load"

    /**
     * Where an _OLD twin is defined, both the current string and the earlier one stay available to
     * callers.
     */
    const val KEY_FB_ID_INTERSTITIAL_HOME = "id_interstitial_home_new"
    const val KEY_FB_ID_INTERSTITIAL_HOME_OLD = "id_interstitial_home"
    const val KEY_FB_ID_INTERSTITIAL_ALBUM = "id_interstitial_album"
    const val KEY_FB_ID_BANNER = "id_banner_new"
    const val KEY_FB_ID_BANNER_OLD = "id_banner"
    const val KEY_FB_ID_BANNER_CUSTOMIZE = "id_banner_customize"
    const val KEY_FB_ID_BANNER_CHOOSE_PHOTO = "id_banner_choose_photo"
    const val KEY_FB_ID_BANNER_CUSTOMIZE_CROP = "id_banner_customize_crop"
    const val KEY_FB_ID_BANNER_CUSTOMIZE_ADVANCED = "id_banner_customize_advanced"

    /**
     * The open-app id follows the same pattern, with a current key and an older key both kept.
     */
    const val KEY_FB_ID_OPEN_APP = "id_open_v5"
    const val KEY_FB_ID_OPEN_APP_OLD = "id_open_new"
}
