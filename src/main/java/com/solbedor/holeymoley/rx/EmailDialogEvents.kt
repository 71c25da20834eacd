/*
 * Email dialog events: a cancel that carries no data, or the entered email as text.
 */
package com.solbedor.holeymoley.rx

class EmailDialogEvents {
    class OnDialogCanceled
    class OnEmailEntered(val email: String)
}
