/*
 * Markers with no data for the soft keyboard showing or hiding, matched by class.
 */
package com.solbedor.holeymoley.rx

class KeyboardEvents {
    class OnKeyboardShow
    class OnKeyboardHide
}
