/*
 * Supplies a TypeGraph with the direct supertypes of a TypeNode by mapping each supertype of its
 * type constructor through SupertypeMapper.
 */
package app.types

import collections.CollectionUtils
import graph.TypeGraph
import mappers.SupertypeMapper
import nodes.TypeNode
import sequences.SequenceIterable
import sequences.SequenceUtils
import types.KotlinType

object SupertypeProvider : TypeGraph.Provider<TypeNode> {
    @JvmField
    var list: ArrayList<Any?>? = null

    override fun getSupertypes(item: TypeNode): Iterable<TypeNode> {
        val supertypes: Collection<KotlinType> = item.typeConstructor.supertypes
        // The mapping is wrapped as a sequence and then as an Iterable, so each supertype is
        // mapped only when the caller iterates.
        val sequence = SequenceUtils.map(CollectionUtils.asSequence(supertypes), SupertypeMapper.instance)
        return SequenceIterable(sequence)
    }
}
