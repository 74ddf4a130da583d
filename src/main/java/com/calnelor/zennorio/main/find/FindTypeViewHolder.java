/*
 * Binds a list row of up to three category cards plus a fourth entry. The constructor looks up
 * every card view once and wires the fourth entry's click. Each later bindData call hides the
 * three cards, then shows and fills one card per category through bindTypeItem. A tap on a card's
 * image and a tap on the fourth entry both start FragmentContainerActivity with
 * ClassifyTopicFragment; a card passes its category ID, while the fourth entry passes no
 * arguments.
 */
package com.calnelor.zennorio.main.find;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.bean.BaseBean;
import app.util.DisplayUtils;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.FindTopicListModel;

import java.util.List;

public class FindTypeViewHolder extends FindViewHolder {

    /**
     * Context of the item view, used for dp conversion and image loading on every bind.
     */
    public Context context;

    public View layoutOne;
    public View layoutTwo;
    public View layoutThree;
    public ImageView backgroundOne;
    public ImageView backgroundTwo;
    public ImageView backgroundThree;
    public TextView typeNameOne;
    public TextView typeNameTwo;
    public TextView typeNameThree;
    public TextView typeDescriptionOne;
    public TextView typeDescriptionTwo;
    public TextView typeDescriptionThree;

    public View layoutFour;

    public FindTypeViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        this.layoutOne = itemView.findViewById(R.id.id_layout_1);
        this.layoutTwo = itemView.findViewById(R.id.id_layout_2);
        this.layoutThree = itemView.findViewById(R.id.id_layout_3);
        this.backgroundOne = (ImageView) itemView.findViewById(R.id.id_background_1);
        this.backgroundTwo = (ImageView) itemView.findViewById(R.id.id_background_2);
        this.backgroundThree = (ImageView) itemView.findViewById(R.id.id_background_3);

        this.typeNameOne = (TextView) itemView.findViewById(R.id.id_type_name_1);
        this.typeNameTwo = (TextView) itemView.findViewById(R.id.id_type_name_2);
        this.typeNameThree = (TextView) itemView.findViewById(R.id.id_type_name_3);

        this.typeDescriptionOne = (TextView) itemView.findViewById(R.id.id_type_description_1);
        this.typeDescriptionTwo = (TextView) itemView.findViewById(R.id.id_type_description_2);
        this.typeDescriptionThree = (TextView) itemView.findViewById(R.id.id_type_description_3);

        this.layoutFour = itemView.findViewById(R.id.id_layout_4);
        // Set once here, not per bind, and starts the screen with a null bundle, unlike card taps,
        // which pass a category ID.
        this.layoutFour.setOnClickListener(view -> {
            FragmentContainerActivity.start(
                    itemView.getContext(),
                    ClassifyTopicFragment.class.getName(),
                    null);
        });
    }

    @Override
    public void bindData(BaseBean data) {
        // Row data of any other type is ignored, so the views keep whatever the previous bind left
        // in them.
        if (!(data instanceof FindTopicListModel.FindTypeListBean)) {
            return;
        }

        // Hiding all three cards first stops a recycled holder from still showing cards from its
        // old data when the new list is shorter.
        this.layoutOne.setVisibility(View.GONE);
        this.layoutTwo.setVisibility(View.GONE);
        this.layoutThree.setVisibility(View.GONE);

        FindTopicListModel.FindTypeListBean bean = (FindTopicListModel.FindTypeListBean) data;
        List<FindTopicListModel.FindTypeBean> findTypeBeanList = bean.typeBeanList;
        if (findTypeBeanList == null || findTypeBeanList.size() <= 0) {
            // No categories: narrow the entry that opens the full category list
            ViewGroup.LayoutParams layoutParams = this.layoutFour.getLayoutParams();
            // The width is set to 70dp here; no branch of bindData sets it back when a later list
            // is non-empty.
            layoutParams.width = DisplayUtils.dp2px(this.context, 70.0F);
            this.layoutFour.setLayoutParams(layoutParams);
            return;
        }
        FindTopicListModel.FindTypeBean findTypeBean;
        // At most three slots are filled: five categories fill all three cards and skip the rest,
        // and two categories leave the third card hidden.
        int size = Math.min(bean.typeBeanList.size(), 3);
        for (int i = 0; i < size; i++) {
            findTypeBean = bean.typeBeanList.get(i);
            if (i == 0) {
                this.layoutOne.setVisibility(View.VISIBLE);
                bindTypeItem(this.typeNameOne, this.typeDescriptionOne, this.backgroundOne, findTypeBean);

            } else if (i == 1) {
                this.layoutTwo.setVisibility(View.VISIBLE);
                bindTypeItem(this.typeNameTwo, this.typeDescriptionTwo, this.backgroundTwo, findTypeBean);
            } else {
                this.layoutThree.setVisibility(View.VISIBLE);
                bindTypeItem(this.typeNameThree, this.typeDescriptionThree, this.backgroundThree, findTypeBean);
            }
        }
    }

    /**
     * Fills one card slot from one category bean; bindData calls it with the three views that
     * belong to that slot.
     */
    public final void bindTypeItem(TextView typeName, TextView typeDescription, ImageView background, FindTopicListModel.FindTypeBean findTypeBean) {
        typeName.setText(findTypeBean.categoryName);
        typeDescription.setText(findTypeBean.categoryDescription);
        // The logo is loaded as a bitmap with corners rounded by 3dp, converted to pixels for the
        // device's density.
        Glide.with(this.context)
                .asBitmap()
                .load(findTypeBean.categoryLogo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this.context, 3.0F))))
                .into(background);
        // This replaces the listener from any earlier bind, and the lambda captures this bean, so
        // a tap opens the category shown at bind time.
        background.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The category ID is passed under the key classify_id_index.
            bundle.putInt("classify_id_index", findTypeBean.categoryID);
            FragmentContainerActivity.start(
                    itemView.getContext(),
                    ClassifyTopicFragment.class.getName(),
                    bundle);
        });
    }

}
