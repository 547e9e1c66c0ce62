// Stand-in for Unity LevelPlay's ironsourceads InitRequest, only passed along.
package com.unity3d.ironsourceads;

public final class InitRequest {
}
