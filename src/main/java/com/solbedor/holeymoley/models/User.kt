/*
 * Holds a user's profile fields, each defaulting to empty or false.
 */
package com.solbedor.holeymoley.models

data class User(var username: String = "",
                var email: String = "",
                var fromFacebook: Boolean = false,
                var gender: String = "",
                var age: String = "")
