package jsontree

import sd.d_2
import ud.f_2
import xd.a_2
import xd.h_2
import xd.z_2

open class JsonObjectWriter(
    json: a_2,
    nodeConsumer: (h_2) -> Unit
) : AbstractJsonTreeEncoder(json, nodeConsumer) {

    val elements: LinkedHashMap<String, h_2> = linkedMapOf()

    override fun putElement(key: String, element: h_2) {
        elements[key] = element
    }

    final override fun encodeNullableElement(
        descriptor: f_2,
        index: Int,
        serializer: d_2<*>,
        value: Any?
    ) {
        if (value == null && !configuration.f) {
            return
        }
        super.encodeNullableElement(descriptor, index, serializer, value)
    }

    override fun buildCurrentElement(): h_2 {
        return z_2(elements)
    }
}
