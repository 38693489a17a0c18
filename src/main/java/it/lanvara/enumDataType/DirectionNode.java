/*
 * Names the two directions, ENTER and OUT.
 */
package it.lanvara.enumDataType;

/**
 * The Enum DirectionNode.
 *
 */
public enum DirectionNode {

	ENTER,
	OUT;

}
