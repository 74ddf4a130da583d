/*
 * Shows an error or empty-state panel made of an inflated layout holding an image and two text
 * views. showError first hides all three views, then reveals only the parts it was given and wires
 * the same click listener to each part it shows.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.R;

public class NetworkErrorView extends FrameLayout {

    public ImageView showImage;
    public TextView errorText;
    public TextView noDataText;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the root gets layout params built for this
        // FrameLayout, then added explicitly just below.
        View view = inflater.inflate(R.layout.layout_network_error, this, false);

        showImage = view.findViewById(R.id.id_show_image);
        errorText = view.findViewById(R.id.error_text);
        noDataText = view.findViewById(R.id.no_data_text);
        addView(view);
    }

    public void showError(int imageId, String tip, int tipColor, OnClickListener guideListener) {
        showImage.setVisibility(GONE);
        errorText.setVisibility(GONE);
        noDataText.setVisibility(GONE);
        // A null or empty tip leaves the text hidden. tipColor is a color resource id that is
        // resolved here, not a packed color value.
        if (!TextUtils.isEmpty(tip)) {
            noDataText.setVisibility(VISIBLE);
            noDataText.setText(tip);
            noDataText.setOnClickListener(guideListener);
            noDataText.setTextColor(noDataText.getContext().getResources().getColor(tipColor));
        }
        // Only positive ids count as images, so passing 0 keeps the image hidden.
        if (imageId > 0) {
            showImage.setVisibility(VISIBLE);
            showImage.setImageResource(imageId);
            showImage.setOnClickListener(guideListener);
        }
    }
}
