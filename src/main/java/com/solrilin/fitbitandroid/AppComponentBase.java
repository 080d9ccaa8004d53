/*
 * Defines the application-wide component type as one abstract base that joins the singleton scope
 * with entry-point interfaces, so a single component object also serves activity-retained
 * component builders, the fragment context fix and the alarm and boot-completed receivers.
 */
package com.solrilin.fitbitandroid;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.AlarmReceiverEntryPoint;
import unnamed.BootCompletedReceiverEntryPoint;

public abstract class AppComponentBase implements
        MyApplication.AppMarker,
        GeneratedComponent,
        SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        AlarmReceiverEntryPoint,
        BootCompletedReceiverEntryPoint {
}
