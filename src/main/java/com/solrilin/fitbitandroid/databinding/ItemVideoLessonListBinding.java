/*
 * Declares the data-binding surface for a video-lesson list row: a hot badge image, a rounded
 * thumbnail, a duration label and a name label, plus a VideoLessonViewModel slot that the subclass
 * fills. inflate and bind go through ViewDataBinding with R.layout.item_video_lesson_list and cast
 * the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;
import unnamed.VideoLessonViewModel;

public abstract class ItemVideoLessonListBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Null until setVariable assigns it. Click handling reads it at the moment of the click.
   */
  public VideoLessonViewModel mViewModel;

  @NonNull
  public final AppCompatImageView hotImage;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final GilRoyW700TextView duration;

  @NonNull
  public final GilRoyW600TextView lessonName;

  static {
    // Zero matches the local field count given to the super constructor, so no observable fields
    // are tracked.
    LOCAL_FIELD_COUNT = 0;
  }

  public ItemVideoLessonListBinding(DataBindingComponent bindingComponent, View root,
      AppCompatImageView hotImage, RoundedImageView thumbnail, GilRoyW700TextView duration,
      GilRoyW600TextView lessonName) {
    // The third argument is the local field count, which is zero here.
    super(bindingComponent, root, 0);
    this.hotImage = hotImage;
    this.thumbnail = thumbnail;
    this.duration = duration;
    this.lessonName = lessonName;
  }

  @NonNull
  public static ItemVideoLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // The parent is null and attachToRoot is false, so the root stays detached. The last null
    // means no binding component is supplied.
    return (ItemVideoLessonListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_video_lesson_list, null, false, null);
  }

  public static ItemVideoLessonListBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // The cast throws ClassCastException if the binding made for this layout is not of this type.
    return (ItemVideoLessonListBinding)ViewDataBinding.bind(null, view, R.layout.item_video_lesson_list);
  }
}
