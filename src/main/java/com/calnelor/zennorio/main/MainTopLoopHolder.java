/*
 * Shows a banner carousel of images that moves to the next page every 3000 ms and wraps back to
 * the first page after the last. Tapping a banner opens a web page or a game detail screen,
 * depending on the banner's type. bindData cancels any pending scroll and installs a fresh adapter
 * over the bean's image list. It then records the page count and restarts the timer, so the
 * handler, currentPosition and pageCount are state shared between binding and the scrolling
 * Runnable. A page transformer is also declared that shrinks and fades the pages beside the
 * current one.
 */
package com.calnelor.zennorio.main;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.DisplayUtils;
import com.calnelor.zennorio.bean.BaseBean;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.game.GameDetailActivity;
import com.calnelor.zennorio.http.bean.MainLoopImageBean;
import com.calnelor.zennorio.http.bean.MainLoopImageBeans;
import com.calnelor.zennorio.widget.ViewPagerIndicator;
import com.calnelor.cloudpc.R;

import java.util.List;

public class MainTopLoopHolder extends MainTabHolder {

    public ViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;
    public ViewPagerIndicator indicator;

    /**
     * bindData never resets this, so a rebind resumes at the index that was last shown.
     */
    public int currentPosition = 0;
    public int pageCount = 0;
    public Handler handler = new Handler();
    /**
     * Pre-increments and then wraps: with pageCount 3 the pages go 0, 1, 2, 0. The task reposts
     * itself, so it keeps running every 3000 ms until it is removed from the handler.
     */
    public Runnable autoScrollTask = new Runnable() {
        public void run() {
            if (++currentPosition == pageCount) {
                currentPosition = 0;
            }
            viewPager.setCurrentItem(currentPosition);
            handler.postDelayed(autoScrollTask, 3000);
        }
    };

    public MainTopLoopHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.id_loop_pager);
        indicator = itemView.findViewById(R.id.id_indicator);
        // Keeps two pages on each side of the current one alive, so neighbouring banners already
        // exist before they scroll into view.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void bindData(BaseBean bean) {
        // The task reposts itself, so without this removal each rebind would start one more chain
        // and the pages would advance faster and faster.
        handler.removeCallbacks(autoScrollTask);
        MainLoopImageBeans mainLoopImageBeans = (MainLoopImageBeans) bean;
        // A new adapter on each bind makes the pager rebuild every page from the new list instead
        // of reusing stale views.
        pagerAdapter = new ViewPagerAdapter(mainLoopImageBeans.topLoopImage);
        viewPager.setAdapter(pagerAdapter);
        // The scrolling task reads this count to decide when to wrap back to page 0.
        pageCount = mainLoopImageBeans.topLoopImage.size();
        viewPager.setCurrentItem(currentPosition, true);
        handler.postDelayed(autoScrollTask, 3000);
        // The indicator is hidden only when there is exactly one image; an empty list still shows
        // it.
        if (mainLoopImageBeans.topLoopImage.size() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        }
    }

    public static class ViewPagerAdapter extends PagerAdapter {

        public List<MainLoopImageBean> images;

        public ViewPagerAdapter(List<MainLoopImageBean> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages, so the pager shows nothing.
            return images != null ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a reference
            // comparison is enough to match them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final MainLoopImageBean item = images.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads picUrl with corners rounded by 3 dp and center-crops it to fill the
            // page.
            com.bumptech.glide.Glide.with(imageView)
                    .load(item.picUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtil.dp2px(container.getContext(), 3.0F))))
                    .into(imageView);
            // The view must be attached to the container before it is returned, because the pager
            // only lays out children that it holds.
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type 1 opens a web page using gameID as the URL argument; type 2 opens game
                    // detail only when gameID is all digits and parses as an int, so Integer.valueOf
                    // sees no letters or signs; other types do nothing.
                    if (item.type == 1) {
                        BaseWebViewActivity.start(imageView.getContext(), "", item.gameID);
                    } else if (item.type == 2) {
                        if (TextUtils.isDigitsOnly(item.gameID)) {
                            int gameId;
                            try {
                                gameId = Integer.valueOf(item.gameID);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            GameDetailActivity.start(imageView.getContext(), gameId, 1);
                        }
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Mirrors instantiateItem: the key object is the ImageView that was added there.
            container.removeView((View) object);
        }

    }

    public static class ImageTransformer implements ViewPager.PageTransformer {

        /**
         * Static, so every transformer instance shares these limits.
         */
        public static float minScale = 0.85f;
        public static float minAlpha = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // position is the page's offset from the centred page, in page widths: 0 is centred,
            // -1 is one page to the left and 1 is one page to the right.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
                // Example: at position 0.1 the scaleFactor is max(0.85, 0.9) = 0.9, so each margin
                // is 5% of the page size, and the alpha is 0.5 + (0.05 / 0.15) * 0.5, about 0.67.
                // A page at full offset gets scale 0.85 and alpha 0.5.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    // Pages on the left move right and pages on the right move left, which pulls
                    // the shrunken neighbours toward the centre. The shift is reduced by half the
                    // vertical margin.
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {

                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between minScale and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha));
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
