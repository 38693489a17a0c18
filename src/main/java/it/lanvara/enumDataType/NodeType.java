/*
 * Lists four node kinds: ROOT, GROUP, MULTIGROUP and NODE.
 */
package it.lanvara.enumDataType;

/**
 * The Enum NodeType.
 *
 */
public enum NodeType {
	ROOT,
	GROUP,
	MULTIGROUP,
	NODE;

}
