package unnamed

/**
 * Hilt's injector entry point for BootCompletedReceiver (its _GeneratedInjector): Hilt_BootCompletedReceiver gets the
 * singleton component as this type from BroadcastReceiverComponentManager and reads its providers.
 * Declares no members.
 */
interface BootCompletedReceiverEntryPoint
