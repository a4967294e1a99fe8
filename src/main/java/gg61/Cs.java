/*
 * Holds the shared sizes and lookup tables for the game model; Md sizes its arrays with years,
 * lines, segments and teams.
 */
package gg61;

import java.awt.Color;

public class Cs
{
	public static final int teams = 4;
	public static final int maxPhasesAYear = 15;
	
	public static final int years = 100;
	public static final int lines = 6;
	public static final int phases = 5;
	public static final int segments = 9;
	public static final int types = 5;
	public static final int maxPhasesAProject = 3;
	public static final int levels = 5;
	public static final int panelSlots = 12;
	public static final int columns = 9;
	public static final int rows = 30;
	public static final int maxSystems = 3;
	public static final int maxNewProjects = 6;
	
	/**
	 * names and colors are parallel arrays indexed by team 0 to 3; typeNames is indexed by project
	 * type 0 to 4.
	 */
	public static final String[] names = 
		{ "red", 
		  "yellow", 
		  "green", 
		  "blue" };
	public static final Color[] colors = 
		{ Color.red, 
		  Color.yellow, 
		  Color.green, 
		  Color.blue };
	public static final String[] typeNames = 
		{ "defensive", 
		  "offensive", 
		  "anticipative", 
		  "migration", 
		  "renewal" };
	
	public static final int maintenanceFactor = 2;
	
	public static final int[] startPhase = 
		{ 2, 1, 0, 0, 1 };
	public static final int[] endPhase = 
		{ 5, 5, 5, 2, 3 };
	/**
	 * For each type, phaseCount equals endPhase minus startPhase, e.g. type 0 gives 5 - 2 = 3.
	 */
	public static final int[] phaseCount = 
		{ 3, 4, 5, 2, 2 };
	/**
	 * Indexed by the sizes of up to three build-year groups, then by group index, oldest first;
	 * Md.to reads it, e.g. to[1][1][0] is {4, 2}.
	 */
	public static final int[][][][] to = 
		{ {},
		  { { { 6 } },
		    { { 4, 2 }, { 3, 2, 1 }, { 3, 1, 1 } },
		    { { 4, 1 }, { 3, 1, 1 } },
		    { { 3, 1 } } },
		  { { { 3 } }, { { 2, 2 }, { 2, 1, 1 } }, { { 2, 1 } } },
		  { { { 2 } }, { { 2, 1 } } },
		  { { { 2 } } } };
	public static final int[][] xc = 
		{ { 0, 2, 5, 15 }, 
		  { 0, 1, 3, 10 }, 
		  { 0, 1, 3, 10 }, 
		  { 0, 1, 3 }, 
		  { 0, 1, 3 } };
	
}
