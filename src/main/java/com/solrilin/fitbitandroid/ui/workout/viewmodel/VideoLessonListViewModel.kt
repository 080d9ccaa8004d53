/*
 * Keeps the video lesson list as a VideoLessonModel. liveState starts with the same empty-list
 * model as uiState, but it is not updated when uiState is reassigned.
 */
package com.solrilin.fitbitandroid.ui.workout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import unnamed.AppDispatchers

class VideoLessonListViewModel(appDispatchers: AppDispatchers) : ViewModel() {

    data class VideoLessonModel(val videoList: List<VideoLessonItem>)

    var uiState = VideoLessonModel(emptyList())
    val liveState = MutableLiveData(uiState)
}
