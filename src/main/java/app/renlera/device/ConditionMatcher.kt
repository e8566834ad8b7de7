/*
 * Acts as a two-string predicate that compares value1 with value2 by equality or substring test.
 * For example, CONTAINS on "home/cart" and "cart" gives true; any operator beyond these four gives
 * false.
 */
package app.renlera.device

internal class ConditionMatcher(private val operator: ConditionOperator) : (String, String) -> Boolean {
    override fun invoke(value1: String, value2: String): Boolean {
        return when (operator) {
            ConditionOperator.EQUAL -> value1 == value2
            ConditionOperator.NOT_EQUAL -> value1 != value2
            ConditionOperator.CONTAINS -> value1.contains(value2)
            ConditionOperator.NOT_CONTAINS -> !value1.contains(value2)
            else -> false
        }
    }
}
