/*
 * Inflates or binds the pass promotion layout, whose root is a LinearLayout, and holds typed
 * references to its reward section, timer card, texts and two buttons. inflate always inflates
 * without attaching, adds the root to parent itself when asked, and then calls bind. bind looks up
 * all ten views first and then tests them in one combined condition. When a view is missing, the
 * exception names only the layout, not the view.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.lanvoza.R;

/**
 * View binding of layout/fragment_wemo_pass_promotion.xml (WemoPassPromotionBottomSheet: the
 * after-ride WeMo Pass offer with its countdown, texts and buy / no-thanks buttons).
 */
public final class FragmentWemoPassPromotionBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Typed as plain View, so whatever view class sits under double_reward_layout is accepted
     * without a cast.
     */
    public final View doubleRewardLayout;
    public final MaterialCardView timerCard;
    public final TextView timerText;
    public final TextView headerTv;
    public final TextView titleTv;
    public final TextView subTitleTv;
    public final TextView contentTv;
    public final Button buyNowBtn;
    public final TextView upgradeBtnTv;
    public final Button noThanksBtn;

    /**
     * Private, so instances exist only through bind, which has checked all ten views for null.
     */
    private FragmentWemoPassPromotionBinding(LinearLayout rootView, View doubleRewardLayout, MaterialCardView timerCard, TextView timerText,
                                             TextView headerTv, TextView titleTv, TextView subTitleTv, TextView contentTv, Button buyNowBtn,
                                             TextView upgradeBtnTv, Button noThanksBtn) {
        this.rootView = rootView;
        this.doubleRewardLayout = doubleRewardLayout;
        this.timerCard = timerCard;
        this.timerText = timerText;
        this.headerTv = headerTv;
        this.titleTv = titleTv;
        this.subTitleTv = subTitleTv;
        this.contentTv = contentTv;
        this.buyNowBtn = buyNowBtn;
        this.upgradeBtnTv = upgradeBtnTv;
        this.noThanksBtn = noThanksBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWemoPassPromotionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while parent still supplies layout params for
        // the root's layout attributes; attaching is done below so that bind always receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.fragment_wemo_pass_promotion, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWemoPassPromotionBinding bind(View root) {
        View doubleRewardLayout = root.findViewById(R.id.double_reward_layout);
        MaterialCardView timerCard = root.findViewById(R.id.timer_card);
        TextView timerText = root.findViewById(R.id.timer_text);
        TextView headerTv = root.findViewById(R.id.header_tv);
        TextView titleTv = root.findViewById(R.id.title_tv);
        TextView subTitleTv = root.findViewById(R.id.sub_title_tv);
        TextView contentTv = root.findViewById(R.id.content_tv);
        Button buyNowBtn = root.findViewById(R.id.buy_now_btn);
        TextView upgradeBtnTv = root.findViewById(R.id.upgrade_btn_tv);
        Button noThanksBtn = root.findViewById(R.id.no_thanks_btn);
        // One combined check means the thrown message cannot say which of the ten views is absent;
        // finding out requires checking the ids one by one.
        if (doubleRewardLayout == null || timerCard == null || timerText == null || headerTv == null || titleTv == null
                || subTitleTv == null || contentTv == null || buyNowBtn == null || upgradeBtnTv == null || noThanksBtn == null) {
            throw new NullPointerException("Missing required view in layout fragment_wemo_pass_promotion");
        }
        // The root cast requires a LinearLayout; another root class fails with ClassCastException
        // after the null check has passed.
        return new FragmentWemoPassPromotionBinding((LinearLayout) root, doubleRewardLayout, timerCard, timerText, headerTv, titleTv,
                subTitleTv, contentTv, buyNowBtn, upgradeBtnTv, noThanksBtn);
    }
}
