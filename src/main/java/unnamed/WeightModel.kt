/*
 * Holds a current weight, a goal weight and their unit system as one value.
 */
package unnamed

data class WeightModel(val weight: Float, val weightGoal: Float, val weightUnit: UnitSystem)
