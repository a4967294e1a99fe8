package gg61;

import java.awt.Color;

public class Cs
{
	public static final int tm = 4;
	public static final int mps = 15;
	
	public static final int al = 100;
	public static final int ln = 6;
	public static final int pp = 5;
	public static final int sgm = 9;
	public static final int pt = 5;
	public static final int mm = 3;
	public static final int lcl = 5;
	public static final int sfp = 12;
	public static final int apc = 9;
	public static final int apr = 30;
	public static final int msp = 3;
	public static final int mnp = 6;
	
	public static final String[] nm = 
		{ "red", 
		  "yellow", 
		  "green", 
		  "blue" };
	public static final Color[] clr = 
		{ Color.red, 
		  Color.yellow, 
		  Color.green, 
		  Color.blue };
	public static final String[] tn = 
		{ "defensive", 
		  "offensive", 
		  "anticipative", 
		  "migration", 
		  "renewal" };
	
	public static final int ms = 2;
	
	public static final int[] sp = 
		{ 2, 1, 0, 0, 1 };
	public static final int[] ep = 
		{ 5, 5, 5, 2, 3 };
	public static final int[] np = 
		{ 3, 4, 5, 2, 2 };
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
