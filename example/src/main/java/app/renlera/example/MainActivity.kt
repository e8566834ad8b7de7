/*
 * Builds a vertical row of buttons in code. Each button calls one method on the Renlera instance
 * that ExampleApplication created in its own onCreate, which therefore runs before this. The
 * layout is the content view's only child, which is where ExampleRun looks for the buttons.
 */
package app.renlera.example

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import java.util.Date

/**
 * One button for each public call of Renlera.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val renlera = (application as ExampleApplication).renlera
        val buttons = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        fun button(text: String, onClick: () -> Unit) = buttons.addView(Button(this).apply {
            this.text = text
            setOnClickListener { onClick() }
        })
        button("Start survey") { renlera.startSurvey(ExampleApplication.SURVEY_ID) }
        button("Set identity") { renlera.setIdentity("visitor-2") }
        button("Set properties") { renlera.setVisitorProperties(hashMapOf("plan" to "team")) }
        button("Track event") {
            renlera.trackEvent("purchase", hashMapOf("product" to "book", "amount" to 12.5, "at" to Date()))
        }
        // The closure keeps this counter across presses. The first press tracks "Checkout" with
        // step 1 and the second tracks "Receipt" with step 2, since the index is taken before the
        // increment and step after it.
        var screens = 0
        button("Track screen") { renlera.trackScreen(listOf("Checkout", "Receipt")[screens++ % 2], hashMapOf("step" to screens)) }
        setContentView(buttons)
    }
}
