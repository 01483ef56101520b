package app.view

import app.binding.BaseWebBinding

/** The binding of activity_web under the name ComWebActivity gives it: the abstract base BaseWebBinding. */
typealias ScreenBinding = BaseWebBinding
