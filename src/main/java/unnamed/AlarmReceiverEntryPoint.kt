package unnamed

/**
 * Hilt's injector entry point for AlarmReceiver (its _GeneratedInjector): Hilt_AlarmReceiver gets the
 * singleton component as this type from BroadcastReceiverComponentManager and reads its providers.
 * Declares no members.
 */
interface AlarmReceiverEntryPoint
