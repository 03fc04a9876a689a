// Stand-in for kotlin-reflect's source element text (getPresentableString).
package reports

interface Presentable {
    fun presentableText(): String
}
