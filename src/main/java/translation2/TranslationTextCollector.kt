/*
 * Appends text from a reply to a shared list: type 0 adds the first translated text of a
 * TranslationObject, and other types add a PostResponse's title and then its body, skipping nulls.
 */
package translation2

import app.translation.TranslationObject
import posts.PostResponse

class TranslationTextCollector(private val list: ArrayList<String>, private val type: Int): Function1<Any?, Unit>
{
    override fun invoke(p1: Any?) {
        when(type)
        {
            0->{
                list.add((p1 as TranslationObject).data.translationsList[0].translatedText)
            }
            else->{
                val postResponse = p1 as PostResponse
                postResponse.result.title?.let {
                    list.add(it)
                }
                postResponse.result.body?.let {
                    list.add(it)
                }
            }
        }
    }
}
