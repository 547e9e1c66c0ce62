// Stand-in for Unity LevelPlay's LevelPlayInitRequest, only passed along.
package com.unity3d.mediation;

public final class LevelPlayInitRequest {
}
