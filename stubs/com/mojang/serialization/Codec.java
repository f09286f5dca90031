// Stand-in for Mojang DataFixerUpper's Codec: only what this mod calls.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    String encode(A value);

    A decode(String name);

    static <A> Codec<A> of(Function<A, String> encoder, Function<String, A> decoder) {
        return new Codec<A>() {
            public String encode(A value) { return encoder.apply(value); }
            public A decode(String name) { return decoder.apply(name); }
        };
    }
}
