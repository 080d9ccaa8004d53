package com.solrilin.fitbitandroid.ui.history.step

import unnamed.HistoryType

/** What the step history screen is asked to do, posted on [unnamed.RequesterHolder.historyEvent]. */
sealed class HistoryStepModel {
    data class ShowHistoryStep(val historyType: HistoryType) : HistoryStepModel()
    object ShowDailyStepGoal : HistoryStepModel()
    object ShowStepShare : HistoryStepModel()
}
