/*
 * Binds the views of the activity_customize layout to typed final fields, so calling code can
 * reach each one without its own findViewById calls. Control enters through one of the two inflate
 * methods, which inflate the layout and hand its root to bind, or through bind directly when the
 * root already exists. bind looks up every required id under that root in a fixed order. Only when
 * all are present does it pass them to the private constructor. The first absent id ends the
 * search and becomes the resource name in a NullPointerException, and the finished object holds
 * only these references, none of which change after construction.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Implements ViewBinding, so generic code can ask this binding for its root through getRoot. Every
 * public field refers to a view inside that root and is assigned exactly once, in the constructor.
 */
public final class ActivityCustomizeBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private and exposed only through getRoot, which returns
     * it with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding object rather than a View. bind passes the banner_default view to
     * DefaultBnBinding.bind, so the inner views of that container are reached through this field's
     * own members, not through fields of this class.
     */
    @NonNull
    public final DefaultBnBinding bannerDefault;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RelativeLayout btnHtu;

    @NonNull
    public final RelativeLayout btnHtu2;

    @NonNull
    public final RelativeLayout btnPreview;

    @NonNull
    public final ImageView btnRefresh;

    @NonNull
    public final RelativeLayout btnSetWg;

    @NonNull
    public final RelativeLayout btnSetWg2;

    @NonNull
    public final ImageView cbCenterCrop;

    @NonNull
    public final ImageView cbCenterFit;

    @NonNull
    public final RelativeLayout centerCrop;

    @NonNull
    public final RelativeLayout centerFit;

    /**
     * The only EditText field in this binding, and so the one through which typed text can be read
     * or set. No listener or text is attached to it here.
     */
    @NonNull
    public final EditText edtContent;

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public final ImageView ivPremium;

    @NonNull
    public final ImageView ivPremium2;

    @NonNull
    public final ImageView ivPreviewStyle2;

    @NonNull
    public final ImageView ivPrv;

    @NonNull
    public final RelativeLayout layoutBanner;

    @NonNull
    public final RelativeLayout layoutBannerRoot;

    @NonNull
    public final LinearLayout layoutBtnPreview;

    @NonNull
    public final LinearLayout layoutCustomText;

    @NonNull
    public final LinearLayout layoutDisplayType;

    @NonNull
    public final RelativeLayout layoutPreview;

    @NonNull
    public final RelativeLayout layoutPreviewChildOldStyle;

    @NonNull
    public final RelativeLayout layoutPreviewChildStyle1;

    @NonNull
    public final RelativeLayout layoutPreviewChildStyle2;

    @NonNull
    public final RelativeLayout layoutStyle;

    @NonNull
    public final RelativeLayout layoutSwCorner;

    @NonNull
    public final RelativeLayout layoutSwText;

    @NonNull
    public final RelativeLayout layoutToolbar;

    /**
     * Declared with the plain View type, so only View methods such as visibility changes are
     * available on it without a cast. The same holds for lineDisplayType, lineFrame,
     * lineLayoutSwText, lineShape, lineSwCorner, navigation, statusbar and viewShadow.
     */
    @NonNull
    public final View lineBorder;

    @NonNull
    public final View lineDisplayType;

    @NonNull
    public final View lineFrame;

    @NonNull
    public final View lineLayoutSwText;

    @NonNull
    public final View lineShape;

    @NonNull
    public final View lineSwCorner;

    @NonNull
    public final View navigation;

    /**
     * The seven RecyclerView fields are stored exactly as found. This class sets no adapter or
     * layout manager on any of them, leaving that to the code that uses the binding or to the
     * layout itself.
     */
    @NonNull
    public final RecyclerView rcvBackground;

    @NonNull
    public final RecyclerView rcvBorder;

    @NonNull
    public final RecyclerView rcvColor;

    @NonNull
    public final RecyclerView rcvFont;

    @NonNull
    public final RecyclerView rcvFrame;

    @NonNull
    public final RecyclerView rcvPreview;

    @NonNull
    public final RecyclerView rcvShape;

    @NonNull
    public final View statusbar;

    @NonNull
    public final RelativeLayout style1;

    @NonNull
    public final RelativeLayout style2;

    @NonNull
    public final RelativeLayout styleOld;

    @NonNull
    public final ImageView swCorner;

    @NonNull
    public final ImageView swText;

    @NonNull
    public final TextView titleBorder;

    @NonNull
    public final TextView titleFrame;

    @NonNull
    public final TextView titleShape;

    @NonNull
    public final TextView tvContentChangeText;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final TextView tvOn;

    @NonNull
    public final TextView tvPhotoError;

    @NonNull
    public final TextView tvPhotoErrorReboot;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvSetWidget;

    @NonNull
    public final TextView tvSetWidget2;

    @NonNull
    public final TextView tvSetWidgetError;

    @NonNull
    public final TextView tvStyle1;

    @NonNull
    public final TextView tvStyle2;

    @NonNull
    public final TextView tvStyleOld;

    @NonNull
    public final View viewShadow;

    private ActivityCustomizeBinding(@NonNull RelativeLayout rootView,
            @NonNull DefaultBnBinding bannerDefault, @NonNull ImageView btnBack,
            @NonNull RelativeLayout btnHtu, @NonNull RelativeLayout btnHtu2,
            @NonNull RelativeLayout btnPreview, @NonNull ImageView btnRefresh,
            @NonNull RelativeLayout btnSetWg, @NonNull RelativeLayout btnSetWg2,
            @NonNull ImageView cbCenterCrop, @NonNull ImageView cbCenterFit,
            @NonNull RelativeLayout centerCrop, @NonNull RelativeLayout centerFit,
            @NonNull EditText edtContent, @NonNull ImageView ivFrame, @NonNull ImageView ivPremium,
            @NonNull ImageView ivPremium2, @NonNull ImageView ivPreviewStyle2,
            @NonNull ImageView ivPrv, @NonNull RelativeLayout layoutBanner,
            @NonNull RelativeLayout layoutBannerRoot, @NonNull LinearLayout layoutBtnPreview,
            @NonNull LinearLayout layoutCustomText, @NonNull LinearLayout layoutDisplayType,
            @NonNull RelativeLayout layoutPreview,
            @NonNull RelativeLayout layoutPreviewChildOldStyle,
            @NonNull RelativeLayout layoutPreviewChildStyle1,
            @NonNull RelativeLayout layoutPreviewChildStyle2, @NonNull RelativeLayout layoutStyle,
            @NonNull RelativeLayout layoutSwCorner, @NonNull RelativeLayout layoutSwText,
            @NonNull RelativeLayout layoutToolbar, @NonNull View lineBorder,
            @NonNull View lineDisplayType, @NonNull View lineFrame, @NonNull View lineLayoutSwText,
            @NonNull View lineShape, @NonNull View lineSwCorner, @NonNull View navigation,
            @NonNull RecyclerView rcvBackground, @NonNull RecyclerView rcvBorder,
            @NonNull RecyclerView rcvColor, @NonNull RecyclerView rcvFont,
            @NonNull RecyclerView rcvFrame, @NonNull RecyclerView rcvPreview,
            @NonNull RecyclerView rcvShape, @NonNull View statusbar, @NonNull RelativeLayout style1,
            @NonNull RelativeLayout style2, @NonNull RelativeLayout styleOld,
            @NonNull ImageView swCorner, @NonNull ImageView swText, @NonNull TextView titleBorder,
            @NonNull TextView titleFrame, @NonNull TextView titleShape,
            @NonNull TextView tvContentChangeText, @NonNull TextView tvOff, @NonNull TextView tvOn,
            @NonNull TextView tvPhotoError, @NonNull TextView tvPhotoErrorReboot,
            @NonNull TextView tvPreview, @NonNull TextView tvSetWidget,
            @NonNull TextView tvSetWidget2, @NonNull TextView tvSetWidgetError,
            @NonNull TextView tvStyle1, @NonNull TextView tvStyle2, @NonNull TextView tvStyleOld,
            @NonNull View viewShadow) {
        // Arguments are positional, and many neighbours share a type, such as btnHtu and btnHtu2
        // or the many TextView parameters. Adding or moving a view means keeping the field, the
        // parameter, this assignment, the lookup in bind and the constructor call in matching
        // positions, because a swapped pair still compiles but wires the wrong view.
        this.rootView = rootView;
        this.bannerDefault = bannerDefault;
        this.btnBack = btnBack;
        this.btnHtu = btnHtu;
        this.btnHtu2 = btnHtu2;
        this.btnPreview = btnPreview;
        this.btnRefresh = btnRefresh;
        this.btnSetWg = btnSetWg;
        this.btnSetWg2 = btnSetWg2;
        this.cbCenterCrop = cbCenterCrop;
        this.cbCenterFit = cbCenterFit;
        this.centerCrop = centerCrop;
        this.centerFit = centerFit;
        this.edtContent = edtContent;
        this.ivFrame = ivFrame;
        this.ivPremium = ivPremium;
        this.ivPremium2 = ivPremium2;
        this.ivPreviewStyle2 = ivPreviewStyle2;
        this.ivPrv = ivPrv;
        this.layoutBanner = layoutBanner;
        this.layoutBannerRoot = layoutBannerRoot;
        this.layoutBtnPreview = layoutBtnPreview;
        this.layoutCustomText = layoutCustomText;
        this.layoutDisplayType = layoutDisplayType;
        this.layoutPreview = layoutPreview;
        this.layoutPreviewChildOldStyle = layoutPreviewChildOldStyle;
        this.layoutPreviewChildStyle1 = layoutPreviewChildStyle1;
        this.layoutPreviewChildStyle2 = layoutPreviewChildStyle2;
        this.layoutStyle = layoutStyle;
        this.layoutSwCorner = layoutSwCorner;
        this.layoutSwText = layoutSwText;
        this.layoutToolbar = layoutToolbar;
        this.lineBorder = lineBorder;
        this.lineDisplayType = lineDisplayType;
        this.lineFrame = lineFrame;
        this.lineLayoutSwText = lineLayoutSwText;
        this.lineShape = lineShape;
        this.lineSwCorner = lineSwCorner;
        this.navigation = navigation;
        this.rcvBackground = rcvBackground;
        this.rcvBorder = rcvBorder;
        this.rcvColor = rcvColor;
        this.rcvFont = rcvFont;
        this.rcvFrame = rcvFrame;
        this.rcvPreview = rcvPreview;
        this.rcvShape = rcvShape;
        this.statusbar = statusbar;
        this.style1 = style1;
        this.style2 = style2;
        this.styleOld = styleOld;
        this.swCorner = swCorner;
        this.swText = swText;
        this.titleBorder = titleBorder;
        this.titleFrame = titleFrame;
        this.titleShape = titleShape;
        this.tvContentChangeText = tvContentChangeText;
        this.tvOff = tvOff;
        this.tvOn = tvOn;
        this.tvPhotoError = tvPhotoError;
        this.tvPhotoErrorReboot = tvPhotoErrorReboot;
        this.tvPreview = tvPreview;
        this.tvSetWidget = tvSetWidget;
        this.tvSetWidget2 = tvSetWidget2;
        this.tvSetWidgetError = tvSetWidgetError;
        this.tvStyle1 = tvStyle1;
        this.tvStyle2 = tvStyle2;
        this.tvStyleOld = tvStyleOld;
        this.viewShadow = viewShadow;
    }

    /**
     * Narrows the View return type of the ViewBinding contract to RelativeLayout, so callers can
     * use layout methods without casting. Each call returns the same root object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToParent false, so the root comes back detached and
     * without layout params derived from a parent. The caller has to attach it, for example as an
     * activity's content view, before it appears on screen.
     */
    @NonNull
    public static ActivityCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent has to be non-null. Otherwise the parent.addView call
     * throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ActivityCustomizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, even when attaching, so parent only supplies layout
        // params. That makes LayoutInflater return the layout's own root rather than the parent,
        // and bind needs that root because it casts it to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_customize, parent, false);
        // Adding the view by hand after inflation gives the same attached result as attachToRoot
        // true, while root keeps pointing at the inflated layout instead of the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. So when attachToParent is true and a required id is
        // missing, the exception is thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Builds the binding from an existing view tree. rootView must be a RelativeLayout, because
     * the constructor call casts it, and it must contain every id checked below.
     */
    @NonNull
    public static ActivityCustomizeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // Code after this labeled block is reached only through a break, so it runs only on
        // failure. A successful pass always leaves through the return inside the block.
        missingId: {
            // Lookup order decides which id is reported when several are absent. For example, if
            // both btn_back and tv_on are missing, the break happens at btn_back and tv_on is
            // never searched, so only btn_back appears in the message.
            id = R.id.banner_default;
            // findChildViewById searches the views below rootView for the id and returns null when
            // no such view exists there. That null is what triggers each break.
            View bannerDefault = ViewBindings.findChildViewById(rootView, id);
            if (bannerDefault == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, before any later
            // lookups. If DefaultBnBinding.bind throws, this method ends there and none of the
            // later ids are checked.
            DefaultBnBinding bindingBannerDefault = DefaultBnBinding.bind(bannerDefault);

            // id is reassigned before each lookup, never after it, so a break at any step reports
            // the id of that step. Moving an assignment below its lookup would make a failure
            // report the previous id instead.
            id = R.id.btn_back;
            // The generic return type of findChildViewById is checked only at this assignment. So
            // a view of another class that carries the btn_back id fails here with a
            // ClassCastException, not with the missing-view message; the same holds for every
            // typed lookup below.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_htu;
            RelativeLayout btnHtu = ViewBindings.findChildViewById(rootView, id);
            if (btnHtu == null) {
                break missingId;
            }

            // btn_htu_2 is a separate id from btn_htu, and both are required. A layout that keeps
            // only one of them makes bind fail at whichever is absent.
            id = R.id.btn_htu_2;
            RelativeLayout btnHtu2 = ViewBindings.findChildViewById(rootView, id);
            if (btnHtu2 == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            RelativeLayout btnPreview = ViewBindings.findChildViewById(rootView, id);
            if (btnPreview == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_set_wg;
            RelativeLayout btnSetWg = ViewBindings.findChildViewById(rootView, id);
            if (btnSetWg == null) {
                break missingId;
            }

            id = R.id.btn_set_wg_2;
            RelativeLayout btnSetWg2 = ViewBindings.findChildViewById(rootView, id);
            if (btnSetWg2 == null) {
                break missingId;
            }

            id = R.id.cb_center_crop;
            ImageView cbCenterCrop = ViewBindings.findChildViewById(rootView, id);
            if (cbCenterCrop == null) {
                break missingId;
            }

            id = R.id.cb_center_fit;
            ImageView cbCenterFit = ViewBindings.findChildViewById(rootView, id);
            if (cbCenterFit == null) {
                break missingId;
            }

            id = R.id.center_crop;
            RelativeLayout centerCrop = ViewBindings.findChildViewById(rootView, id);
            if (centerCrop == null) {
                break missingId;
            }

            id = R.id.center_fit;
            RelativeLayout centerFit = ViewBindings.findChildViewById(rootView, id);
            if (centerFit == null) {
                break missingId;
            }

            id = R.id.edt_content;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.iv_frame;
            ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.iv_premium;
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            // Both premium image ids must exist together, just as btn_set_wg and btn_set_wg_2
            // must. Any pair missing one member stops the search at that member.
            id = R.id.iv_premium_2;
            ImageView ivPremium2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium2 == null) {
                break missingId;
            }

            id = R.id.iv_preview_style_2;
            ImageView ivPreviewStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewStyle2 == null) {
                break missingId;
            }

            id = R.id.iv_prv;
            ImageView ivPrv = ViewBindings.findChildViewById(rootView, id);
            if (ivPrv == null) {
                break missingId;
            }

            // layout_banner and layout_banner_root are looked up as plain containers, separately
            // from banner_default, which was already bound as a nested binding above.
            id = R.id.layout_banner;
            RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.layout_banner_root;
            RelativeLayout layoutBannerRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerRoot == null) {
                break missingId;
            }

            id = R.id.layout_btn_preview;
            LinearLayout layoutBtnPreview = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtnPreview == null) {
                break missingId;
            }

            id = R.id.layout_custom_text;
            LinearLayout layoutCustomText = ViewBindings.findChildViewById(rootView, id);
            if (layoutCustomText == null) {
                break missingId;
            }

            id = R.id.layout_display_type;
            LinearLayout layoutDisplayType = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisplayType == null) {
                break missingId;
            }

            id = R.id.layout_preview;
            RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreview == null) {
                break missingId;
            }

            // All three preview child containers are required at once. The layout must hold
            // old-style, style 1 and style 2 children together for bind to succeed.
            id = R.id.layout_preview_child_old_style;
            RelativeLayout layoutPreviewChildOldStyle = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreviewChildOldStyle == null) {
                break missingId;
            }

            id = R.id.layout_preview_child_style_1;
            RelativeLayout layoutPreviewChildStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreviewChildStyle1 == null) {
                break missingId;
            }

            id = R.id.layout_preview_child_style_2;
            RelativeLayout layoutPreviewChildStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreviewChildStyle2 == null) {
                break missingId;
            }

            id = R.id.layout_style;
            RelativeLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
            if (layoutStyle == null) {
                break missingId;
            }

            id = R.id.layout_sw_corner;
            RelativeLayout layoutSwCorner = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwCorner == null) {
                break missingId;
            }

            id = R.id.layout_sw_text;
            RelativeLayout layoutSwText = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwText == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = R.id.line_border;
            View lineBorder = ViewBindings.findChildViewById(rootView, id);
            if (lineBorder == null) {
                break missingId;
            }

            id = R.id.line_display_type;
            View lineDisplayType = ViewBindings.findChildViewById(rootView, id);
            if (lineDisplayType == null) {
                break missingId;
            }

            id = R.id.line_frame;
            View lineFrame = ViewBindings.findChildViewById(rootView, id);
            if (lineFrame == null) {
                break missingId;
            }

            id = R.id.line_layout_sw_text;
            View lineLayoutSwText = ViewBindings.findChildViewById(rootView, id);
            if (lineLayoutSwText == null) {
                break missingId;
            }

            id = R.id.line_shape;
            View lineShape = ViewBindings.findChildViewById(rootView, id);
            if (lineShape == null) {
                break missingId;
            }

            id = R.id.line_sw_corner;
            View lineSwCorner = ViewBindings.findChildViewById(rootView, id);
            if (lineSwCorner == null) {
                break missingId;
            }

            id = R.id.navigation;
            View navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            // Seven RecyclerView ids follow in a row. Each is required, and each must be a
            // RecyclerView or a subclass of it, or the assignment throws.
            id = R.id.rcv_background;
            RecyclerView rcvBackground = ViewBindings.findChildViewById(rootView, id);
            if (rcvBackground == null) {
                break missingId;
            }

            id = R.id.rcv_border;
            RecyclerView rcvBorder = ViewBindings.findChildViewById(rootView, id);
            if (rcvBorder == null) {
                break missingId;
            }

            id = R.id.rcv_color;
            RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
            if (rcvColor == null) {
                break missingId;
            }

            id = R.id.rcv_font;
            RecyclerView rcvFont = ViewBindings.findChildViewById(rootView, id);
            if (rcvFont == null) {
                break missingId;
            }

            id = R.id.rcv_frame;
            RecyclerView rcvFrame = ViewBindings.findChildViewById(rootView, id);
            if (rcvFrame == null) {
                break missingId;
            }

            id = R.id.rcv_preview;
            RecyclerView rcvPreview = ViewBindings.findChildViewById(rootView, id);
            if (rcvPreview == null) {
                break missingId;
            }

            id = R.id.rcv_shape;
            RecyclerView rcvShape = ViewBindings.findChildViewById(rootView, id);
            if (rcvShape == null) {
                break missingId;
            }

            // statusbar and navigation are plain Views, but they are as mandatory as the typed
            // ones. Their absence aborts the whole binding.
            id = R.id.statusbar;
            View statusbar = ViewBindings.findChildViewById(rootView, id);
            if (statusbar == null) {
                break missingId;
            }

            id = R.id.style_1;
            RelativeLayout style1 = ViewBindings.findChildViewById(rootView, id);
            if (style1 == null) {
                break missingId;
            }

            id = R.id.style_2;
            RelativeLayout style2 = ViewBindings.findChildViewById(rootView, id);
            if (style2 == null) {
                break missingId;
            }

            id = R.id.style_old;
            RelativeLayout styleOld = ViewBindings.findChildViewById(rootView, id);
            if (styleOld == null) {
                break missingId;
            }

            id = R.id.sw_corner;
            ImageView swCorner = ViewBindings.findChildViewById(rootView, id);
            if (swCorner == null) {
                break missingId;
            }

            id = R.id.sw_text;
            ImageView swText = ViewBindings.findChildViewById(rootView, id);
            if (swText == null) {
                break missingId;
            }

            id = R.id.title_border;
            TextView titleBorder = ViewBindings.findChildViewById(rootView, id);
            if (titleBorder == null) {
                break missingId;
            }

            id = R.id.title_frame;
            TextView titleFrame = ViewBindings.findChildViewById(rootView, id);
            if (titleFrame == null) {
                break missingId;
            }

            id = R.id.title_shape;
            TextView titleShape = ViewBindings.findChildViewById(rootView, id);
            if (titleShape == null) {
                break missingId;
            }

            id = R.id.tv_content_change_text;
            TextView tvContentChangeText = ViewBindings.findChildViewById(rootView, id);
            if (tvContentChangeText == null) {
                break missingId;
            }

            id = R.id.tv_off;
            TextView tvOff = ViewBindings.findChildViewById(rootView, id);
            if (tvOff == null) {
                break missingId;
            }

            id = R.id.tv_on;
            TextView tvOn = ViewBindings.findChildViewById(rootView, id);
            if (tvOn == null) {
                break missingId;
            }

            id = R.id.tv_photo_error;
            TextView tvPhotoError = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoError == null) {
                break missingId;
            }

            id = R.id.tv_photo_error_reboot;
            TextView tvPhotoErrorReboot = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoErrorReboot == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tv_set_widget;
            TextView tvSetWidget = ViewBindings.findChildViewById(rootView, id);
            if (tvSetWidget == null) {
                break missingId;
            }

            id = R.id.tv_set_widget_2;
            TextView tvSetWidget2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSetWidget2 == null) {
                break missingId;
            }

            id = R.id.tv_set_widget_error;
            TextView tvSetWidgetError = ViewBindings.findChildViewById(rootView, id);
            if (tvSetWidgetError == null) {
                break missingId;
            }

            id = R.id.tv_style_1;
            TextView tvStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStyle1 == null) {
                break missingId;
            }

            id = R.id.tv_style_2;
            TextView tvStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStyle2 == null) {
                break missingId;
            }

            id = R.id.tv_style_old;
            TextView tvStyleOld = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleOld == null) {
                break missingId;
            }

            // Last lookup. Getting past it means every required id was found with a compatible
            // type.
            id = R.id.view_shadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }

            // The cast of rootView is checked only here, so a root of another class passes every
            // lookup and then throws a ClassCastException. The argument order must match the
            // constructor parameters exactly.
            return new ActivityCustomizeBinding((RelativeLayout) rootView, bindingBannerDefault,
                    btnBack, btnHtu, btnHtu2, btnPreview, btnRefresh, btnSetWg, btnSetWg2,
                    cbCenterCrop, cbCenterFit, centerCrop, centerFit, edtContent, ivFrame,
                    ivPremium, ivPremium2, ivPreviewStyle2, ivPrv, layoutBanner, layoutBannerRoot,
                    layoutBtnPreview, layoutCustomText, layoutDisplayType, layoutPreview,
                    layoutPreviewChildOldStyle, layoutPreviewChildStyle1, layoutPreviewChildStyle2,
                    layoutStyle, layoutSwCorner, layoutSwText, layoutToolbar, lineBorder,
                    lineDisplayType, lineFrame, lineLayoutSwText, lineShape, lineSwCorner,
                    navigation, rcvBackground, rcvBorder, rcvColor, rcvFont, rcvFrame, rcvPreview,
                    rcvShape, statusbar, style1, style2, styleOld, swCorner, swText, titleBorder,
                    titleFrame, titleShape, tvContentChangeText, tvOff, tvOn, tvPhotoError,
                    tvPhotoErrorReboot, tvPreview, tvSetWidget, tvSetWidget2, tvSetWidgetError,
                    tvStyle1, tvStyle2, tvStyleOld, viewShadow);
        }
        // Reached only through a break, with id holding the first id that was not found.
        // getResourceName turns that number into the full name in the form package:type/entry, so
        // a missing back button yields a message ending in id/btn_back.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it propagates out of bind and through whichever inflate
        // method called it. Nothing in this class catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
