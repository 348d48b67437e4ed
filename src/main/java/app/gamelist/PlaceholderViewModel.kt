/*
 * Declares a ViewModel with no state and no behaviour.
 */
package app.gamelist

import androidx.lifecycle.ViewModel

class PlaceholderViewModel : ViewModel()
