// Stand-in for Unity LevelPlay's LevelPlayAdInfo, only passed along.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
}
