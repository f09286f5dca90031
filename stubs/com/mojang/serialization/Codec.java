// Stand-in for Mojang DataFixerUpper's Codec: only what this mod calls.
package com.mojang.serialization;

/** The mod declares its variants' codecs and never encodes or decodes with them. */
public interface Codec<A> {
}
