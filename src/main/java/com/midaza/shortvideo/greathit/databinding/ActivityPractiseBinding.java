/*
 * Inflates the activity_practise layout and looks up its six views once, keeping them in public
 * fields so callers need no further lookups. The constructor is private, so inflate is the only
 * way to get one.
 */
package com.midaza.shortvideo.greathit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.midaza.shortvideo.greathit.R;

/**
 * The view binding of activity_practise, as view binding would generate it.
 */
public final class ActivityPractiseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnBack;
    public final TextView btnNext;
    public final ImageView ivCd;
    public final TextView tvLearned;
    public final TextView tvLyrics;
    public final TextView tvTitle;

    private ActivityPractiseBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the inflated tree; an id that is not in the layout leaves its field
        // null.
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.btnNext = rootView.findViewById(R.id.btn_next);
        this.ivCd = rootView.findViewById(R.id.iv_cd);
        this.tvLearned = rootView.findViewById(R.id.tv_learned);
        this.tvLyrics = rootView.findViewById(R.id.tv_lyrics);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPractiseBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached. Its root must be a LinearLayout,
        // or the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_practise, null, false);
        return new ActivityPractiseBinding((LinearLayout) root);
    }
}
