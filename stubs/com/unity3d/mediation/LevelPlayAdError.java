// Stand-in for Unity LevelPlay's LevelPlayAdError, only passed along.
package com.unity3d.mediation;

public final class LevelPlayAdError {
}
