/*
 * Wraps one nullable type string as an event payload, with no behaviour.
 */
package com.teldavia.colorpaper.entity

class PowerConnectionEvent(val type:String?)
