package com.game.engine.framework.math;

/**
 * The screens' touch point.
 */
public final class Vector2 extends Vector {
}
