/*
 * Abstract binding for fragment_video_lesson_list that exposes the lesson and empty-state groups,
 * the lesson card views and the lessons list as final fields. The view model is kept in a public
 * field that getViewModel reads and the abstract setViewModel writes, with the write left to the
 * concrete subclass. Instances come from bind on an inflated view or from inflate, and both go
 * through the data-binding base class.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel;

/**
 * Binding for the fragment_video_lesson_list layout. It holds ten views and a
 * VideoLessonListViewModel model.
 */
public abstract class FragmentVideoLessonListBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block below.
   */
  public static final int DEFAULT_ID;

  /**
   * Null until it is set; getViewModel returns it as is, so callers must handle null.
   */
  public VideoLessonListViewModel mViewModel;

  @Nullable
  public VideoLessonListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public final Group groupLessons;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final AppCompatImageView imgLessonPlay;

  @NonNull
  public final AppCompatImageView imgLessonIcon;

  @NonNull
  public final RoundedImageView imgLessonCover;

  @NonNull
  public final FrameLayout frameLesson;

  @NonNull
  public final RelativeLayout layoutLessonRoot;

  @NonNull
  public final RecyclerView rvLessons;

  @NonNull
  public final GilRoyW700TextView txtLessonTitle;

  @NonNull
  public final GilRoyW700TextView txtLessonDuration;

  static {
    DEFAULT_ID = 0;
  }

  public FragmentVideoLessonListBinding(DataBindingComponent bindingComponent, View root,
      Group groupLessons, Group groupEmpty,
      AppCompatImageView imgLessonPlay, AppCompatImageView imgLessonIcon,
      RoundedImageView imgLessonCover, FrameLayout frameLesson, RelativeLayout layoutLessonRoot,
      RecyclerView rvLessons, GilRoyW700TextView txtLessonTitle,
      GilRoyW700TextView txtLessonDuration) {
    // One observable local field is reserved for change tracking.
    super(bindingComponent, root, 1);
    this.groupLessons = groupLessons;
    this.groupEmpty = groupEmpty;
    this.imgLessonPlay = imgLessonPlay;
    this.imgLessonIcon = imgLessonIcon;
    this.imgLessonCover = imgLessonCover;
    this.frameLesson = frameLesson;
    this.layoutLessonRoot = layoutLessonRoot;
    this.rvLessons = rvLessons;
    this.txtLessonTitle = txtLessonTitle;
    this.txtLessonDuration = txtLessonDuration;
  }

  public static FragmentVideoLessonListBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // Binds with no binding component; the cast requires the view to come from
    // fragment_video_lesson_list.
    return (FragmentVideoLessonListBinding) ViewDataBinding.bind(null, view, R.layout.fragment_video_lesson_list);
  }

  @NonNull
  public static FragmentVideoLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // Inflated without a parent or attachment, so the caller places the root.
    return (FragmentVideoLessonListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_lesson_list, null,
        false, null);
  }

  /**
   * Left to the concrete subclass; getViewModel only reads the mViewModel field.
   */
  public abstract void setViewModel(VideoLessonListViewModel viewModel);
}
