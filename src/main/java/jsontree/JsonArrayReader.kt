package jsontree

import ud.f_2
import xd.a_2
import xd.b_2
import xd.h_2

class JsonArrayReader(json: a_2, val array: b_2) : AbstractJsonTreeDecoder(json, array) {

    override fun getCurrentElement(): h_2 = array
    val size: Int = array.size
    var currentIndex = -1

    override fun getElementByTag(tag: String): h_2 {
        val index = tag.toInt()
        return array.n[index]
    }

    override fun getTagForIndex(desc: f_2, index: Int): String = index.toString()

    override fun decodeElementIndex(descriptor: f_2): Int {
        if (currentIndex < size - 1) {
            return ++currentIndex
        }
        // no more elements
        return -1
    }
}
