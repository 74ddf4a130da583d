/*
 * Stand-in for indi.liyi.viewer (not served): one PhotoItem page per picture of the viewer; a page
 * asks the viewer's ImageLoader for its picture. With enterAnim the viewer opens once the start page
 * is made (there is no animation).
 */
package indi.liyi.viewer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {

    private final ImageViewer viewer;
    private final int count;
    private final int startPosition;

    public ImagePagerAdapter(ImageViewer viewer, int count, int startPosition, Object unused) {
        this.viewer = viewer;
        this.count = count;
        this.startPosition = startPosition;
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoItem item = new PhotoItem(container.getContext());
        item.setOnClickListener(v -> viewer.close());
        container.addView(item);
        ImageSource source = viewer.sourceList.get(position);
        if (viewer.imageLoader != null) {
            viewer.imageLoader.displayImage(source.url, item.getImageView(), new ImageViewer.LoadCallback(item, position, viewer));
        }
        if (position == startPosition && viewer.enterAnim && viewer.state != ImageViewer.STATE_WATCHING) {
            viewer.setViewState(ImageViewer.STATE_WATCHING);
            viewer.onWatch(position);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
