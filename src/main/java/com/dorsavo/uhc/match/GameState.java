/*
 * Lists the four match states: lobby, in game, admin and private.
 */
package com.dorsavo.uhc.match;

public enum GameState {
	IN_LOBBY,
	IN_GAME,
	ADMIN,
	PRIVATE
}
