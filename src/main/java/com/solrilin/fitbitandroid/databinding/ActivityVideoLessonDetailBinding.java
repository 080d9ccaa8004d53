/*
 * Abstract binding for the video lesson detail layout, exposing the back button, the header and
 * loading RelativeLayouts, the lesson name text and the YouTube player view as final fields. A
 * subclass supplies these views through the constructor. inflate and bind return an instance built
 * from the activity_video_lesson_detail layout, cast to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityVideoLessonDetailBinding extends ViewDataBinding {
    public ActivityVideoLessonDetailBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView backButton,
            RelativeLayout loadingLayout, RelativeLayout headerLayout, GilRoyW600TextView lessonNameText,
            YouTubePlayerView youtubePlayerView) {
        // No observable fields are declared, so the base class allocates no field listeners.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.loadingLayout = loadingLayout;
        this.headerLayout = headerLayout;
        this.lessonNameText = lessonNameText;
        this.youtubePlayerView = youtubePlayerView;
    }

    public final AppCompatImageView backButton;

    public final RelativeLayout loadingLayout;

    public final RelativeLayout headerLayout;

    public final GilRoyW600TextView lessonNameText;

    public final YouTubePlayerView youtubePlayerView;

    @NonNull
    public static ActivityVideoLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // A null parent with attachToParent false inflates the root on its own, and the caller
        // decides where to add it. The trailing null means no custom binding component.
        return (ActivityVideoLessonDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_lesson_detail,
                null, false, null);
    }

    public static ActivityVideoLessonDetailBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // Wraps a view already inflated from this layout instead of inflating again; the view
        // should be that layout's root.
        return (ActivityVideoLessonDetailBinding) ViewDataBinding.bind(null, view, R.layout.activity_video_lesson_detail);
    }
}
