/*
 * Joins list elements into one string, inserting the delimiter only between neighbours, so an
 * empty list gives "" and ["a","b"] with "," gives "a,b".
 */
package com.mivalio.libcommon.extkt

fun ArrayList<String>.combine(delimiters : String) : String{
    var str = ""
   forEachIndexed { index, s ->
       if (index != 0){
           str += delimiters
       }
        str += s
    }
    return str
}

/**
 * The action maps each element to its text before it is appended.
 */
fun <T> ArrayList<T>.combine(delimiters : String ,action: (t : T) -> String): String{
    var str = ""
    forEachIndexed { index, t ->
        if (index != 0){
            str += delimiters
        }
        str = "$str${action.invoke(t)}"
    }
    return str
}

/**
 * Elements are rendered through string templates, so null prints as "null".
 */
fun <T> List<T>.combine(delimiters : String): String{
    var str = ""
    forEachIndexed { index, t ->
        if (index != 0){
            str += delimiters
        }
        str = "$str$t"
    }
    return str
}

fun <T> List<T>.combine(delimiters : String ,action: (t : T) -> String): String{
    var str = ""
    forEachIndexed { index, t ->
        if (index != 0){
            str += delimiters
        }
        str = "$str${action.invoke(t)}"
    }
    return str
}
