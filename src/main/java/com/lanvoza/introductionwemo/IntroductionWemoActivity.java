/*
 * Shows a five-page introduction carousel, with one Lottie animation per page, and sends the user
 * on to registration, login or the main screen. onCreate builds index-matched lists of
 * title/description pairs and animation resources, hands them to IntroductionPagerAdapter, and
 * sizes the dot indicator from the same list. Page selection, the first layout pass and every
 * activity result all end in playPageAnimation, which finds the current page by its view tag.
 * checkLoginState fetches user info and then refreshes rent data before opening MainActivity.
 */
package com.lanvoza.introductionwemo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;
import com.lanvoza.BaseActivity;
import com.lanvoza.MainActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.RegistrationManager;
import com.lanvoza.model.domain.User;
import com.lanvoza.model.domain.UserRentState;
import com.lanvoza.model.util.ImageFileSaver;
import com.lanvoza.ui.activities.AuthenticationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntroductionWemoActivity extends BaseActivity implements View.OnClickListener,
        IntroductionPagerAdapter.IntroductionListener {

  /**
   * Neither field is assigned in this class, yet checkLoginState and onDestroy dereference both,
   * so they must be set before those run.
   */
  public CurrentUserManager userSession;
  public RegistrationManager rentService;

  ViewPager viewPager;
  PageIndicatorView pageIndicator;
  private TextView registerText;
  private TextView loginText;

  private IntroductionPagerAdapter pagerAdapter;

  private Map<Integer, String> pageTags = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from Android M, so only M and later get the
    // fully transparent bar. Versions after KitKat and before M get a translucent black color
    // instead, and KitKat and below keep the default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ImageFileSaver.setStatusBarColor(this, android.R.color.transparent);
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      ImageFileSaver.setStatusBarColor(this, R.color.transparent_black_a40);
    }

    setContentView(R.layout.activity_layout_introduction_wemo);

    ((WemoApplication) getApplication()).appComponent.inject(this);

    viewPager = (ViewPager) findViewById(R.id.activity_introduction_viewpager);
    pageIndicator = (PageIndicatorView) findViewById(R.id.activity_introduction_dot_indicator);
    registerText = (TextView) findViewById(R.id.activity_introduction_register_text);
    loginText = (TextView) findViewById(R.id.activity_introduction_login_text);

    // Entry i of this list pairs with entry i of animationIdList to make page i, so add pages to
    // both lists together. The indicator count below comes from this list alone.
    List<Pair<Integer, Integer>> titleDesList = new ArrayList<>();
    titleDesList.add(new Pair<>(R.string.introduction_wemo_card_title_01,
        R.string.introduction_wemo_card_description_01));
    titleDesList.add(new Pair<>(R.string.introduction_wemo_card_title_02,
        R.string.introduction_wemo_card_description_02));
    titleDesList.add(new Pair<>(R.string.introduction_wemo_card_title_03,
        R.string.introduction_wemo_card_description_03));
    titleDesList.add(new Pair<>(R.string.introduction_wemo_card_title_04,
        R.string.introduction_wemo_card_description_04));
    titleDesList.add(new Pair<>(R.string.introduction_wemo_card_title_05,
        R.string.introduction_wemo_card_description_05));

    List<Integer> animationIdList = new ArrayList<>();
    animationIdList.add(R.raw.wemo_experience_page01);
    animationIdList.add(R.raw.wemo_experience_page02);
    animationIdList.add(R.raw.wemo_experience_page03);
    animationIdList.add(R.raw.wemo_experience_page04);
    animationIdList.add(R.raw.wemo_experience_page05);

    pagerAdapter = new IntroductionPagerAdapter(titleDesList, animationIdList);
    pagerAdapter.listener = this;

    pageIndicator.setCount(titleDesList.size());

    viewPager.setAdapter(pagerAdapter);
    // When a page is selected, the indicator moves to it and playPageAnimation runs for it. The
    // other two callbacks do nothing.
    viewPager.a(new ViewPager.f() {
      @Override public void a(int position) {
        pageIndicator.setSelection(position);
        playPageAnimation(position);
      }

      @Override public void a(int position, float positionOffset) {
      }

      @Override public void b(int state) {
      }
    });

    // Page views do not exist until the pager's first layout, so the first page's animation has to
    // wait for it. The listener removes itself so that later layouts do not trigger it again.
    viewPager.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int position = viewPager.getCurrentItem();
            playPageAnimation(position);
          }
        });

    registerText.setOnClickListener(this);
    loginText.setOnClickListener(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Every activity started here uses request code 1987, and the codes are not checked, so any
    // return replays the current page's animation.
    playPageAnimation(viewPager.getCurrentItem());
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // clear callback
    rentService.callback = null;
  }

  @Override public void finish() {
    super.finish();

    // Mirrors applySlideInTransition so that leaving this screen slides the opposite way.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  void playPageAnimation(int pagePosition) {
    // Relies on page views being tagged with this prefix plus their position. If that page has not
    // been created yet, the lookup returns null and nothing happens.
    View view = viewPager.findViewWithTag("introduction-page-tag-" + pagePosition);

    if (view != null) {
      LottieAnimationView animationView =
          view.findViewById(R.id.adapter_introduction_animation_view);
      animationView.a();
    }
  }

  void applySlideInTransition() {
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /**
   * MainActivity opens only after both the user-info fetch and the rent refresh succeed. Either
   * failure hides the spinner and shows the same connection toast, and hasError is ignored.
   */
  @Override public final void checkLoginState() {
    showLoading();

    if (userSession.hasUserData()) {
      // clear cached user and rent data first
      userSession.clear();
      rentService.clear();
    }

    // fetch user info, then rent data, before opening the main page
    userSession.fetchUserInfo(new CurrentUserManager.UserInfoListener() {
      @Override public void onSuccess(User user, UserRentState userRentState) {
        rentService.refresh(new RegistrationManager.RegistrationListener() {
          @Override
          public void onSuccess() {
            hideLoading();

            analytics.logEvent("introduction_all_to_exp_map");

            Intent intent = new Intent(IntroductionWemoActivity.this, MainActivity.class);
            startActivityForResult(intent, 1987);
            applySlideInTransition();

          }

          @Override
          public void onFailure() {
            hideLoading();
            Toast.makeText(IntroductionWemoActivity.this, R.string.error_connection_fail,
                Toast.LENGTH_LONG).show();
          }
        });
      }

      @Override public void onFailure(boolean hasError) {
        hideLoading();
        Toast.makeText(IntroductionWemoActivity.this, R.string.error_connection_fail,
            Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override public void onClick(View v) {
    // Both cases open AuthenticationActivity and differ only in the key_register_mode extra (true
    // for register, false for login) and in the analytics call. Clicks from any other view do
    // nothing.
    switch (v.getId()) {
      case R.id.activity_introduction_register_text:
        analytics.logRegistrationEvent("introduction_all_to_registration");

        Intent registerIntent = new Intent(this, AuthenticationActivity.class);
        registerIntent.putExtra("key_register_mode", true);
        startActivityForResult(registerIntent, 1987);
        applySlideInTransition();
        break;
      case R.id.activity_introduction_login_text:
        analytics.logLoginEvent("introduction_all_to_login");

        Intent loginIntent = new Intent(this, AuthenticationActivity.class);
        loginIntent.putExtra("key_register_mode", false);
        startActivityForResult(loginIntent, 1987);
        applySlideInTransition();
        break;
    }
  }
}
