/*
 * Enumerates equality and containment comparisons, each with its negation, plus UNKNOWN.
 */
package app.renlera.device;

public enum ConditionOperator {
    EQUAL, NOT_EQUAL, CONTAINS, NOT_CONTAINS, UNKNOWN;

    ConditionOperator() {
    }
}
