/*
 * Shows the detail of one comment. It reads the comment id from the launching intent, finds the
 * detail fragment declared in the layout, and enqueues a network request for that comment whose
 * callback is given the fragment. Key presses go first to the fragment's image viewer, and fall
 * back to default handling only when the viewer does not consume them.
 */
package com.calnelor.zennorio.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calnelor.zennorio.R;
import com.calnelor.core.base.BaseActivity;

import app.comment.listener.DetailRequestCallback;
import app.network.ApiClient;

import indi.liyi.viewer.ImageViewer;

public class CommentDetailActivity extends BaseActivity {

	public CommentDetailFragment detailFragment;
	public ImageViewer viewer;
	public int commentId;

	/**
	 * The "comment_id" extra written here is the key onCreate reads back, so both must stay in
	 * step.
	 */
	public static void launch(Context context, int commentId) {
		Intent intent = new Intent(context, CommentDetailActivity.class);
		intent.putExtra("comment_id", commentId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_detail);

		// -1 is the default for an absent extra, so a launch that did not go through launch()
		// closes the activity.
		commentId = getIntent().getIntExtra("comment_id", -1);
		if(commentId == -1)
		{
			finish();
		}
		detailFragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail);

		if(detailFragment!= null)
		{
			// Request the comment detail; the result is delivered to the fragment
			ApiClient.ApiClientHolder.instance.getService().getRemarkDetail(commentId).enqueue(new DetailRequestCallback(detailFragment));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The viewer is read from the fragment on every key press.
		viewer = detailFragment.imageViewer;
		// The || short-circuits, so the default key handling runs only when the viewer returns
		// false.
		return viewer.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
