// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat): when a float is shown. Every float of
// this stand-in is a system overlay, so it stays up whether the app is in front or not.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    ALL_TIME
}
