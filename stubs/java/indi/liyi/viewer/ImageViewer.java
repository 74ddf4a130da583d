/*
 * Stand-in for the picture viewer library indi.liyi.viewer (not served on Maven Central): a full-size
 * overlay holding a pager of pictures. The app fills sourceList, gives it a new ImagePagerAdapter and
 * shows it; each page asks the app's ImageLoader for its picture. A tap on a picture or the back key
 * closes it. No open/close animations. Only the members the app calls.
 */
package indi.liyi.viewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImageViewer extends FrameLayout {

    public static final String TAG = "ImageViewer";
    /** The viewer is open, showing the pictures. */
    public static final int STATE_WATCHING = 3;
    public static final int STATE_CLOSED = 0;

    public boolean showIndex = true;
    public ImageLoader imageLoader;
    public boolean enterAnim;
    public boolean exitAnim;
    public boolean dragEnabled;
    public List<ImageSource> sourceList;
    public final ImagePager pager;
    public PagerAdapter adapter;
    public int state = STATE_CLOSED;
    public final TextView indexView;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ImagePager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWatch(position);
            }
        });
        setVisibility(View.GONE);
    }

    public void setViewState(int state) {
        this.state = state;
    }

    /** The picture at position is the one shown: the index reads "n/count" when shown. */
    public void onWatch(int position) {
        indexView.setVisibility(showIndex && sourceList != null ? View.VISIBLE : View.GONE);
        if (sourceList != null) {
            indexView.setText((position + 1) + "/" + sourceList.size());
        }
    }

    public void close() {
        setViewState(STATE_CLOSED);
        setVisibility(View.GONE);
    }

    public boolean isWatching() {
        return getVisibility() == View.VISIBLE;
    }

    /** The back key closes an open viewer; then it is used up. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isWatching()) {
            close();
            return true;
        }
        return false;
    }

    /** What an ImageLoader tells once a page's picture has loaded. */
    public static class LoadCallback {
        public final PhotoItem item;
        public final int position;
        public final ImageViewer viewer;

        public LoadCallback(PhotoItem item, int position, ImageViewer viewer) {
            this.item = item;
            this.position = position;
            this.viewer = viewer;
        }
    }
}
