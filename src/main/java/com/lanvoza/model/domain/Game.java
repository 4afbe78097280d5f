/*
 * Domain type that keeps the fields of _Game and adds no behaviour.
 */
package com.lanvoza.model.domain;

import com.lanvoza.model.entity._Game;

public class Game extends _Game {
}
