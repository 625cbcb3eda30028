// Stand-in for crafti's Member: per-player data of one module.
package net.crafti.common.member;

public abstract class Member {
}
