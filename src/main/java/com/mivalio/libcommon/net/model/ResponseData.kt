/*
 * Empty open serializable base class with no members of its own.
 */
package com.mivalio.libcommon.net.model

import java.io.Serializable

open class ResponseData : Serializable
