/*
 * Enum singleton that holds home-screen refresh state and a set of separate helpers: a
 * serialization deep copy, saving login results to preferences, count formatting, nickname
 * checking, styled price text, a WeChat install check, UBB markup parsing and comment filtering.
 * Apart from the two refresh fields, the methods read and write no fields, so they can be called
 * in any order. Text meant for the UI is built as a SpannableStringBuilder, and marker characters
 * or tags in it are replaced by spans.
 */
package com.calnelor.zennorio;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.http.bean.LoginBean;
import com.calnelor.zennorio.http.bean.RealInfoBean;
import com.calnelor.zennorio.http.bean.TokenBean;
import com.calnelor.zennorio.http.bean.UserInfoBean;
import com.calnelor.collection.SetList;

import app.util.AppUtils;
import app.util.DisplayUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 涉及业务逻辑以及密钥相关的任何工具类可以放这里
 */
public enum BusinessHelper {
    INSTANCE;
    /**
     * Time of the last home refresh as stored by callers; it stays zero until set.
     */
    public long timeStampForHomeRefresh = 0;
    /**
     * One refresh flag for each of three home tabs; the getter hands out this same array, so
     * callers that change its elements change the shared state.
     */
    public boolean[] needRefreshHomeTabs = {false, false, false};

    public boolean[] getNeedRefreshHomeTabs() {
        return needRefreshHomeTabs;
    }

    public void setNeedRefreshHomeTabs(boolean[] needRefreshHomeTabs) {
        this.needRefreshHomeTabs = needRefreshHomeTabs;
    }

    public long getTimeStampForHomeRefresh() {
        return timeStampForHomeRefresh;
    }

    public void setTimeStampForHomeRefresh(long timeStampForHomeRefresh) {
        this.timeStampForHomeRefresh = timeStampForHomeRefresh;
    }

    /**
     * Deep-copies obj by writing it to an in-memory byte array with Java serialization and reading
     * it back, so every object it reaches must be Serializable. Any failure is printed and null is
     * returned; a null obj also yields null.
     */
    public <T extends Serializable> T cloneObj(T obj) {

        T cloneObj = null;
        try {
            //写入字节流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream obs = new ObjectOutputStream(out);
            obs.writeObject(obj);
            obs.close();

            //分配内存，写入原始对象，生成新对象
            ByteArrayInputStream ios = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(ios);
            //返回生成的新对象
            cloneObj = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }

    public void saveUserInfoAfterLoginOrBinding(Activity context, LoginBean loginBean) {
        // A token that is present but empty ends the save early, so user info and real-name status
        // are not written either; a missing tokenBean skips only the token.
        if (loginBean.tokenBean != null) {
            if (TextUtils.isEmpty(loginBean.tokenBean.token)) {
                return;
            }
            AppUtils.putStringPref(context, "user_token", loginBean.tokenBean.token);
        }

        if (loginBean.userInfo != null) {
            AppUtils.putLongPref(context, "user_id", loginBean.userInfo.userID);
            AppUtils.putStringPref(context, "user_phone", loginBean.userInfo.phone);
            AppUtils.putStringPref(context, "user_code", loginBean.userInfo.userCode);
        }

        if (loginBean.realUser != null) {
            // Any non-zero certUserStatus is stored as true.
            AppUtils.putBooleanPref(context, "user_cert", loginBean.realUser.certUserStatus != 0);
        }
    }


    /**
     * 根据数值来获取前端显示数据
     * <p>
     * 值>9999999：显示999W+
     * 值>=9990000：显示999W
     * 值>999：显示x.yW。
     * 值0~999：显示原值。
     */
    public String getFixValue(long time) {
        // Worked cases: -1 gives "", 999 gives "999", 1000 gives "0.1W", 12345 gives "1.2W", and
        // 9989999 gives "999.0W" because %.1f rounds 998.9999; 9990000 to 9999999 give "999W" and
        // anything larger gives "999W+".
        String value = "";
        if (time >= 0) {
            if (time <= 999) {
                value = String.format("%d", time);
            } else if (time < 999 * 10000) {
                // Divides by ten thousand (W) and keeps one decimal, rounded by String.format.
                double fix = (double) time / 10000d;
                value = String.format("%.1fW", fix);
            } else if (time <= 999 * 10000 + 9999) {
                value = "999W";
            } else {
                value = "999W+";
            }
        }
        return value;
    }

    /**
     * 提示数字
     * <p>
     * 值>99：显示99+
     * 值1~99：显示原值。
     */
    public String getRemindValue(int num) {
        String value = "";
        // Zero and negatives give an empty string; 100 and above collapse to "99+".
        if (num <= 0) {
        } else if (num <= 99) {
            value = String.valueOf(num);
        } else {
            value = "99+";
        }
        return value;
    }

    public boolean isRightNickName(String str) {
        if (TextUtils.isEmpty(str)) return false;
        boolean isCanUse = false;
        // The whole string must consist of word characters, the listed ASCII punctuation, the
        // middle dot or CJK ideographs U+4E00 to U+9FA5; a space is not in the class, so "a b"
        // fails.
        String matchString = "^[\\w.?\\-!@#$%\\\\^&*)(+={}\\[\\]/\",'<>~·`:;|\\u4e00-\\u9fa5]+$";
        isCanUse = str.matches(matchString);
        return isCanUse;
    }

    /**
     * 创建商品列表底部价格格式
     *
     * @param color           是否为首购商品
     * @param firstPayPrice   只有首购商品有，首购价格
     * @param discountedPrice 只有折扣商品有，折购价格
     * @param originPrice     原价
     */
    public void createGoodsPrice(Context context, TextView paySumText, boolean color,
                                 int firstPayPrice, int discountedPrice, int originPrice) {
        // The price is laid out as plain text first and then styled by searching that text for the
        // numbers; a literal "P" marks where the coin icon goes.
        String first = String.valueOf(firstPayPrice);
        String discount = String.valueOf(discountedPrice);
        String origin = String.valueOf(originPrice);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // First-purchase layout, used only when color is true and firstPayPrice is positive.
        // Example: first 9, discount 0, origin 20 builds "首购 P 9 20", with orange on "首购 " (0..3),
        // 14dp on "9" at 5..6 and a strikethrough on "20" at 7..9.
        if (color && firstPayPrice > 0) {//首购商品
            builder.append("首购 ").append("P").append(" ").append(first).append(" ");
            //首购设置颜色
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_FF9900));
            builder.setSpan(orangeSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //首购设置字号
            TextAppearanceSpan spanSize14 = new TextAppearanceSpan(first, Typeface.NORMAL, DisplayUtils.dpToPx(context, 14.0F), ColorStateList.valueOf(context.getResources().getColor(R.color.c_FF9900)),
                    null);
            // indexOf lands on the price after "首购 P " because that prefix holds no digits.
            builder.setSpan(spanSize14, builder.toString().indexOf(first), builder.toString().indexOf(first) + first.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int delStart;
            int delEnd;

            // The struck-through reference price is the discount when there is one and the
            // original price otherwise, placed right after the trailing space.
            if (discountedPrice > 0) {
                delStart = builder.length();
                builder.append(discount);
                delEnd = delStart + discount.length();
            } else {
                delStart = builder.length();
                builder.append(origin);
                delEnd = delStart + origin.length();
            }
            //设置删除线
            StrikethroughSpan stBlack = new StrikethroughSpan();
            builder.setSpan(stBlack, delStart, delEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            // Regular layout. Example: discount 80, origin 100 builds "P 80 100", with 14dp on
            // "80" at 2..4 and a strikethrough on "100" at 5..8, found with lastIndexOf because
            // the original price is appended last.
            builder.append("P").append(" ");
            if (discountedPrice > 0) {//带折扣的商品
                builder.append(discount).append(" ").append(origin);

                TextAppearanceSpan spanSize14 = new TextAppearanceSpan(discount, Typeface.NORMAL, DisplayUtils.dpToPx(context, 14.0F), ColorStateList.valueOf(context.getResources().getColor(R.color.c_FFA800)),
                        null);
                builder.setSpan(spanSize14, builder.toString().indexOf(discount), builder.toString().indexOf(discount) + discount.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int lineStart = builder.toString().lastIndexOf(origin);
                int lineEnd = builder.toString().lastIndexOf(origin);
                //设置删除线
                StrikethroughSpan stBlack2 = new StrikethroughSpan();
                builder.setSpan(stBlack2, lineStart, lineEnd + origin.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Without a discount only the original price follows "P ", and it gets the 14dp
                // style with no strikethrough.
                builder.append(origin);
                TextAppearanceSpan spanSize142 = new TextAppearanceSpan(origin, Typeface.NORMAL, DisplayUtils.dpToPx(context, 14.0F), ColorStateList.valueOf(context.getResources().getColor(R.color.c_FFA800)),
                        null);
                builder.setSpan(spanSize142, builder.toString().indexOf(origin), builder.toString().indexOf(origin) + origin.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        Drawable drawable = paySumText.getResources().getDrawable(R.mipmap.icon_shop_coin_small);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // Each layout holds exactly one "P" (index 3 in the first-purchase layout, 0 otherwise),
        // and the coin image span replaces that one character.
        int pIndex = builder.toString().indexOf("P");
        builder.setSpan(imageSpan, pIndex, pIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        paySumText.setText(builder);
    }

    /**
     * 判断是否安装了微信
     */
    public boolean isWxAppInstalled(Activity context) {
        String wxAppId = "YOUR_WECHAT_APP_ID";
        // Creates the API handle without an app id and registers the id just below, before asking
        // whether WeChat is installed.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(wxAppId);
        return iwxapi.isWXAppInstalled();
    }

    //解析UBB并且生成CharSequence
    public CharSequence parseUBB(String content) {
        // Size tags are resolved first, then color tags, each by replacing the whole tag with its
        // inner text carrying a span; the pattern's dot does not cross line breaks, so a tag split
        // over lines stays as text. Example: "[size=16]Hi[/size]!" becomes "Hi!" with 16dp on
        // "Hi".
        SpannableStringBuilder spanText = new SpannableStringBuilder(content);
        // UBB - size
        String patternS = "\\[size=([0-9]+)\\](.*?)\\[/size\\]";
        Pattern pS = Pattern.compile(patternS);
        Matcher mS = pS.matcher(spanText.toString());
        while (mS.find()) {
            // The size is taken in dp because the span below is built with dip set to true.
            Integer size = Integer.parseInt(mS.group(1));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
            String match = mS.group(2);
            SpannableStringBuilder subText = new SpannableStringBuilder(match);
            subText.setSpan(ass, 0, match.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanText.replace(mS.start(), mS.end(), subText);
            // Replacing the tag changes the text length, so a fresh matcher rescans the updated
            // text from the start.
            mS = pS.matcher(spanText.toString());
            Log.e("UBB", spanText.toString());
        }
        // UBB - color
        String patternC = "\\[color=(#[a-zA-Z0-9]*)\\](.*?)\\[/color\\]";
        Pattern pC = Pattern.compile(patternC);
        Matcher mC = pC.matcher(spanText.toString());
        while (mC.find()) {
            String colorString = mC.group(1);
            // parseColor throws IllegalArgumentException for malformed values such as "#" or
            // "#12", which this pattern still accepts; such tags are left as they are.
            int color;
            try {
                color = Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                continue;
            }
            ForegroundColorSpan fcs = new ForegroundColorSpan(color);
            String match = mC.group(2);
            SpannableStringBuilder subText = new SpannableStringBuilder(match);
            subText.setSpan(fcs, 0, match.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanText.replace(mC.start(), mC.end(), subText);
            // Rescans from the start for the same reason as the size loop.
            mC = pC.matcher(spanText.toString());
            Log.e("UBB", spanText.toString());
        }
        Log.e("UBB Final", spanText.toString());
        return spanText;
    }

    /**
     * 筛选数据，删除服务器审核不通过的评论
     *
     * @param serviceBackList 待筛选的评论数据
     */
    public SetList<CommentDetailBean> removeErrorComment(List<CommentDetailBean> serviceBackList) {
        // A null list is rejected with IllegalStateException instead of producing an empty result.
        if (serviceBackList == null) {
            throw new IllegalStateException("Unexpected serviceBackList ");
        }
        SetList<CommentDetailBean> comment = new SetList<>();
        // Only comments whose state is 0 are added to the result.
        for (CommentDetailBean commentDetailBean : serviceBackList) {
            //审核状态为通过状态的评论才保留
            if (commentDetailBean.state == 0)
                comment.add(commentDetailBean);
        }
        return comment;
    }

    public void getMiniGameRichInfo(String appId) {

    }
}
