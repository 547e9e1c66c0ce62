// Stand-in for an obfuscated IronSource SDK type, only passed along.
package com.ironsource;

public final class jf {
}
