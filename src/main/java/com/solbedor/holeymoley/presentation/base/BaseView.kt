/*
 * Marker interface with no members that bounds presenter view types.
 */
package com.solbedor.holeymoley.presentation.base

interface BaseView
