/*
 * Turns HTML into plain text in two separate calls: delHTMLTag strips markup, and htmlDecode turns
 * entities back into characters. Calling delHTMLTag first keeps decoded < and > from being taken
 * for tags.
 */
package com.mivalio.libpersonalcenter.utils

/**
 * HTML 文本处理
 */
object HtmlUtil {

    private val scriptRegex = Regex("<script[^>]*?>[\\s\\S]*?</script>", RegexOption.IGNORE_CASE)
    private val styleRegex = Regex("<style[^>]*?>[\\s\\S]*?</style>", RegexOption.IGNORE_CASE)
    private val lineBreakRegex = Regex("<br\\s*/?>|</p>|</div>|</li>|</h[1-6]>", RegexOption.IGNORE_CASE)
    private val tagRegex = Regex("<[^>]+>")

    /**
     * 去掉 HTML 标签（脚本与样式连同内容），段落与换行标签换成换行
     */
    fun delHTMLTag(htmlStr: String): String {
        // Order matters: script and style blocks are removed before the generic tag pass, which
        // would otherwise leave their contents behind as text. Break and block-end tags become
        // newlines before all other tags are dropped.
        return htmlStr.replace(scriptRegex, "")
            .replace(styleRegex, "")
            .replace(lineBreakRegex, "\n")
            .replace(tagRegex, "")
            .trim()
    }

    /**
     * 还原 HTML 实体，如 &lt; -> <、&#39; -> '
     */
    fun htmlDecode(str: String): String {
        // "&#x41;" parses 41 as hex to get 65, and "&#65;" reads 65 as decimal; both give A. A
        // name not listed, such as &copy;, is left as it is.
        return Regex("&(#[xX]?[0-9a-fA-F]+|[a-zA-Z]+);").replace(str) {
            val name = it.groupValues[1]
            when {
                name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)?.let { c -> String(Character.toChars(c)) }
                name.startsWith("#") -> name.substring(1).toIntOrNull()?.let { c -> String(Character.toChars(c)) }
                else -> when (name) {
                    "lt" -> "<"
                    "gt" -> ">"
                    "amp" -> "&"
                    "quot" -> "\""
                    "apos" -> "'"
                    "nbsp" -> " "
                    "ldquo" -> "“"
                    "rdquo" -> "”"
                    "middot" -> "·"
                    else -> null
                }
            } ?: it.value
        }
    }
}
