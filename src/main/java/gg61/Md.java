/*
 * Stores a game state for each year: six project lines and a segment-by-team grid of systems. yr
 * picks the year that newProject, newSystem, firstFreeLine, mc, hasRoom and to read or write. init
 * fills year 0 with a fixed starting position, copies it into year 1 and moves yr to 1. copyModel
 * copies every Prj and Sst through their copy methods, as Hst.add uses.
 */
package gg61;

public class Md
{
	int yr;
	int newProjects;
	int phasesUsed;
	boolean atYearStart;
	Prj [][] ppf;
	Sst [][][] apf;
	
	
	public class Prj
	{
		boolean active;
		boolean justStarted;
		int team;
		int segment;
		int type;
		int phasesDone;
		int phasesThisYear;
		
		public Prj copy()
		{
			Prj cp = new Prj();
			cp.active = active;
			cp.team = team;
			cp.segment = segment;
			cp.type = type;
			cp.phasesDone = phasesDone;
			cp.phasesThisYear = phasesThisYear;
			return cp;
		}
	}
	
	public class Sst
	{
		boolean exists;
		boolean archived;
		boolean maintained;
		int buildYear;
		int level;
		
		public Sst copy()
		{
			Sst cp = new Sst();
			cp.exists = exists;
			cp.archived = archived;
			cp.maintained = maintained;
			cp.buildYear = buildYear;
			cp.level = level;
			return cp;
		}
	}
	
	
	public Md()
	{
		ppf = new Prj[Cs.years][Cs.lines];
		apf = new Sst[Cs.years][Cs.segments][Cs.teams];
		
		for (int i = 0; i < Cs.years; i++)
		{
			for (int j = 0; j < Cs.lines; j++)
			{
				ppf[i][j] = new Prj();
				ppf[i][j].active = false;
			}
			for (int j = 0; j < Cs.segments; j++)
				for (int k = 0; k < Cs.teams; k++)
				{
					apf[i][j][k] = new Sst();
					apf[i][j][k].exists = false;
				}
		}
	}


	public void init()
	{
		yr = 0;
		newProjects = 0;
		phasesUsed = 0;
		atYearStart = true;
		
		// iP must run while yr is 0, since newProject and newSystem write into ppf[yr] and
		// apf[yr].
		iP();
		
		copyYear(0);
		yr++;
	}


	public void iP()
	{
		int i;
		
		i = newProject(0, 8, 0);
		ppf[0][i].phasesDone = 2;
		// newSystem stamps buildYear with the current year and level 1, so each pair of lines
		// after a call overwrites those starting values.
		newSystem(0, 0, true);
		apf[0][0][0].buildYear = -3;
		apf[0][0][0].level = 2;
		newSystem(2, 0, true);
		apf[0][2][0].buildYear = -1;
		apf[0][2][0].level = 3;
		newSystem(6, 0, true);
		apf[0][6][0].buildYear = -2;
		apf[0][6][0].level = 4;
		i = newProject(1, 4, 1);
		ppf[0][i].phasesDone = 2;
		newSystem(1, 1, true);
		apf[0][1][1].buildYear = -3;
		apf[0][1][1].level = 3;
		newSystem(2, 1, true);
		apf[0][2][1].buildYear = -2;
		apf[0][2][1].level = 4;
		newSystem(6, 1, true);
		apf[0][6][1].buildYear = -3;
		apf[0][6][1].level = 2;
		i = newProject(2, 1, 2);
		ppf[0][i].phasesDone = 4;
		newSystem(4, 2, true);
		apf[0][4][2].buildYear = -2;
		apf[0][4][2].level = 4;
		newSystem(6, 2, true);
		apf[0][6][2].buildYear = -1;
		apf[0][6][2].level = 3;
		newSystem(8, 2, true);
		apf[0][8][2].buildYear = -2;
		apf[0][8][2].level = 2;
		i = newProject(3, 0, 2);
		ppf[0][i].phasesDone = 2;
		newSystem(1, 3, false);
		apf[0][1][3].buildYear = -2;
		apf[0][1][3].level = 2;
		newSystem(2, 3, true);
		apf[0][2][3].buildYear = -3;
		apf[0][2][3].level = 4;
		newSystem(4, 3, false);
		apf[0][4][3].buildYear = -3;
		apf[0][4][3].level = 3;
	}


	public int newProject(int team, int segment, int type)
	{
		// firstFreeLine returns Cs.lines (6) when every line is active, which is out of range
		// here, so callers must know a line is free.
		int i = firstFreeLine();
		
		ppf[yr][i].active = true;
		ppf[yr][i].justStarted = true;
		ppf[yr][i].team = team;
		ppf[yr][i].segment = segment;
		ppf[yr][i].type = type;
		ppf[yr][i].phasesDone = 0;
		ppf[yr][i].phasesThisYear = 0;
		
		return i;
	}


	public void newSystem(int segment, int team, boolean archived)
	{
		apf[yr][segment][team].exists = true;
		apf[yr][segment][team].buildYear = yr;
		apf[yr][segment][team].archived = archived;
		apf[yr][segment][team].maintained = false;
		apf[yr][segment][team].level = 1;
	}


	public Prj[][] copyProjects()
	{
		Prj[][] cp = new Prj[Cs.years][Cs.lines];
		
		for (int i = 0; i < Cs.years; i++)
			for (int j = 0; j < Cs.lines; j++)
				cp[i][j] = ppf[i][j].copy();
		
		return cp;
	}


	public Sst[][][] copySystems()
	{
		Sst[][][] cp = new Sst[Cs.years][Cs.segments][Cs.teams];
		
		for (int i = 0; i < Cs.years; i++)
			for (int j = 0; j < Cs.segments; j++)
				for (int k = 0; k < Cs.teams; k++)
					cp[i][j][k] = apf[i][j][k].copy();
		
		return cp;
	}


	public Md copyModel()
	{
		Md cp = new Md();
		cp.yr = yr;
		cp.phasesUsed = phasesUsed;
		cp.newProjects = newProjects;
		cp.atYearStart = atYearStart;
		cp.apf = copySystems();
		cp.ppf = copyProjects();
		return cp;
	}

	
	/**
	 * Copies year into year + 1 through each element's copy method, so year must be at most
	 * Cs.years - 2 (98).
	 */
	public void copyYear(int year)
	{
		for (int i = 0; i < Cs.lines; i++)
			ppf[year + 1][i] = ppf[year][i].copy();
		for (int i = 0; i < Cs.segments; i++)
			for (int j = 0; j < Cs.teams; j++)
				apf[year + 1][i][j] = apf[year][i][j].copy();
	}


	public int firstFreeLine()
	{
		int i = 0;
		
		while (i < Cs.lines && ppf[yr][i].active)
			i++;
		
		return i;
	}
	
	
	public int mc()
	{
		int count = 0;
		for (int i = 0; i < Cs.segments; i++)
			for (int j = 0; j < Cs.teams; j++)
			{
				Sst s = apf[yr][i][j];
				if (s.exists && !s.archived)
					count++;
			}
		
		// Counts existing, non-archived systems in the current year and halves the count rounding
		// up: 5 gives 1 + 2 = 3, 4 gives 1 + 1 = 2, and 0 gives 1 since -1 / 2 truncates to 0.
		return 1 + (count - 1) / 2;
	}
	
	
	public boolean hasRoom(int segment)
	{
		Sst[] slots = apf[yr][segment];
		int count = 0;
		
		for (int j = 0; j < Cs.teams; j++)
			if (slots[j].exists)
				count++;
		
		// A segment has Cs.teams (4) slots but accepts a new system only while fewer than
		// Cs.maxSystems (3) exist.
		if (count < Cs.maxSystems)
			return true;
		else
			return false;
	}


	public int[] to(int segment)
	{
		Sst[] slots = apf[yr][segment];
		
		// Build years are offset by Cs.years / 20 (5), so the 105 entries cover build years -5
		// through 99.
		int[] yearCounts = new int[105];
		int[] groupOfYear = new int[105];
		int[] groupSizes = new int[3];
		int[] totals = new int[Cs.teams];
		
		for (int i = 0; i < yearCounts.length; i++)
			yearCounts[i] = 0;
		for (int i = 0; i < groupOfYear.length; i++)
			groupOfYear[i] = 0;
		for (int i = 0; i < groupSizes.length; i++)
			groupSizes[i] = 0;
		for (int i = 0; i < totals.length; i++)
			totals[i] = 0;
		
		// count slots per built year
		for (int i = 0; i < Cs.teams; i++)
			if (slots[i].exists)
				yearCounts[slots[i].buildYear + Cs.years / 20]++;
		
		//.. and non-empty groups
		int j = 0;
		for (int i = 0; i < yearCounts.length; i++)
			if (yearCounts[i] > 0)
			{
				// Groups are numbered in ascending build year, so group 0 is the oldest;
				// groupSizes has room for only three distinct years.
				groupOfYear[i] = j;
				groupSizes[j] = yearCounts[i];
				j++;
			}
		
		// get totals by group sizes and the slot's group
		for (int i = 0; i < Cs.teams; i++)
			if (slots[i].exists)
				totals[i] =
					Cs.to[groupSizes[0]][groupSizes[1]][groupSizes[2]][groupOfYear[slots[i].buildYear + Cs.years / 20]];
		
		// Each existing slot gets its group's entry, e.g. systems built in -3 and -1 give
		// groupSizes {1, 1, 0}, so Cs.to[1][1][0] is {4, 2}: older 4, newer 2; empty slots stay 0.
		return totals;
	}

}
