package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.solrilin.fitbitandroid.management.worker.DeleteScheduledAlarmWorker;
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryImpl extends WorkerFactory {

    public final Map workerFactories;

    public WorkerFactoryImpl(ImmutableMap workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClass, WorkerParameters workerParameters) {

        // An unregistered worker class name yields null rather than throwing.
        Provider factoryProvider = (Provider) workerFactories.get(workerClass);
        if (factoryProvider == null) {
            return null;
        }

        ProviderFactory worker = (ProviderFactory) factoryProvider.get();

        // Id 0 builds DeleteScheduledAlarmWorker and every other id builds ScheduleAlarmsWorker,
        // so any new worker type needs its own case here.
        switch (worker.id) {

            case 0:
                return new DeleteScheduledAlarmWorker(context, workerParameters, worker.parent.component.deleteAlarmDependency());

            default:
                return new ScheduleAlarmsWorker(context, workerParameters,
                        (AlarmScheduler) worker.parent.component.alarmDependencyProvider.get());
        }
    }
}
