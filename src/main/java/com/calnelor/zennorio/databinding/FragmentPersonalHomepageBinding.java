/*
 * Declares the view fields and bindable variables of the personal home page layout. A subclass
 * stores the variables and writes them into these views. The constructor receives views already
 * found in the layout and keeps them in final fields. The four abstract setters are how callers
 * supply the fragment, avatar URL, certified flag and vip flag.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;

public abstract class FragmentPersonalHomepageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Binding of an included layout rather than a view; the constructor registers it as a child of
   * this binding.
   */
  @NonNull
  public final LayoutTitleOperateBinding titleBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView certifyText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Bindable values read by the subclass. The Boolean ones may be null, which the subclass treats
   * as false through safeUnbox.
   */
  @Bindable
  public PersonalHomePageFragment mHomePageFragment;

  @Bindable
  public String mAvatarUrl;

  @Bindable
  public Boolean mCertified;

  @Bindable
  public Boolean mVip;

  public FragmentPersonalHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, ImageView backButton, ImageView vipIcon,
      ConstraintLayout contentLayout, LayoutTitleOperateBinding titleBinding, TabLayout tabLayout,
      TextView certifyText, TextView editButton, TextView shareButton, TextView nameText,
      TextView userIdText, View viewBgHomepage, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.vipIcon = vipIcon;
    this.contentLayout = contentLayout;
    this.titleBinding = titleBinding;
    // Makes this binding the containing binding of the title layout, so a rebind requested by the
    // child is routed through this binding.
    setContainedBinding(this.titleBinding);
    this.tabLayout = tabLayout;
    this.certifyText = certifyText;
    this.editButton = editButton;
    this.shareButton = shareButton;
    this.nameText = nameText;
    this.userIdText = userIdText;
    this.viewPager = viewPager;
  }

  public abstract void setHomePageFragment(@Nullable PersonalHomePageFragment homePageFragment);

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  public abstract void setCertified(@Nullable Boolean certified);

  public abstract void setVip(@Nullable Boolean vip);
}
