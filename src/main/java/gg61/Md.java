package gg61;

public class Md
{
	int yr;
	int sp;
	int ps;
	boolean b2p;
	Prj [][] ppf;
	Sst [][][] apf;
	
	
	public class Prj
	{
		boolean prj;
		boolean js;
		int tm;
		int sgm;
		int tp;
		int sts;
		int py;
		
		public Prj cp()
		{
			Prj cp = new Prj();
			cp.prj = prj;
			cp.tm = tm;
			cp.sgm = sgm;
			cp.tp = tp;
			cp.sts = sts;
			cp.py = py;
			return cp;
		}
	}
	
	public class Sst
	{
		boolean sst;
		boolean arc;
		boolean mnt;
		int by;
		int lcl;
		
		public Sst cp()
		{
			Sst cp = new Sst();
			cp.sst = sst;
			cp.arc = arc;
			cp.mnt = mnt;
			cp.by = by;
			cp.lcl = lcl;
			return cp;
		}
	}
	
	
	public Md()
	{
		ppf = new Prj[Cs.al][Cs.ln];
		apf = new Sst[Cs.al][Cs.sgm][Cs.tm];
		
		for (int i = 0; i < Cs.al; i++)
		{
			for (int j = 0; j < Cs.ln; j++)
			{
				ppf[i][j] = new Prj();
				ppf[i][j].prj = false;
			}
			for (int j = 0; j < Cs.sgm; j++)
				for (int k = 0; k < Cs.tm; k++)
				{
					apf[i][j][k] = new Sst();
					apf[i][j][k].sst = false;
				}
		}
	}


	public void init()
	{
		yr = 0;
		sp = 0;
		ps = 0;
		b2p = true;
		
		iP();
		
		nY(0);
		yr++;
	}


	public void iP()
	{
		int i;
		
		i = nP(0, 8, 0);
		ppf[0][i].sts = 2;
		nS(0, 0, true);
		apf[0][0][0].by = -3;
		apf[0][0][0].lcl = 2;
		nS(2, 0, true);
		apf[0][2][0].by = -1;
		apf[0][2][0].lcl = 3;
		nS(6, 0, true);
		apf[0][6][0].by = -2;
		apf[0][6][0].lcl = 4;
		i = nP(1, 4, 1);
		ppf[0][i].sts = 2;
		nS(1, 1, true);
		apf[0][1][1].by = -3;
		apf[0][1][1].lcl = 3;
		nS(2, 1, true);
		apf[0][2][1].by = -2;
		apf[0][2][1].lcl = 4;
		nS(6, 1, true);
		apf[0][6][1].by = -3;
		apf[0][6][1].lcl = 2;
		i = nP(2, 1, 2);
		ppf[0][i].sts = 4;
		nS(4, 2, true);
		apf[0][4][2].by = -2;
		apf[0][4][2].lcl = 4;
		nS(6, 2, true);
		apf[0][6][2].by = -1;
		apf[0][6][2].lcl = 3;
		nS(8, 2, true);
		apf[0][8][2].by = -2;
		apf[0][8][2].lcl = 2;
		i = nP(3, 0, 2);
		ppf[0][i].sts = 2;
		nS(1, 3, false);
		apf[0][1][3].by = -2;
		apf[0][1][3].lcl = 2;
		nS(2, 3, true);
		apf[0][2][3].by = -3;
		apf[0][2][3].lcl = 4;
		nS(4, 3, false);
		apf[0][4][3].by = -3;
		apf[0][4][3].lcl = 3;
	}


	public int nP(int team, int segment, int type)
	{
		int i = ffl();
		
		ppf[yr][i].prj = true;
		ppf[yr][i].js = true;
		ppf[yr][i].tm = team;
		ppf[yr][i].sgm = segment;
		ppf[yr][i].tp = type;
		ppf[yr][i].sts = 0;
		ppf[yr][i].py = 0;
		
		return i;
	}


	public void nS(int segment, int team, boolean archived)
	{
		apf[yr][segment][team].sst = true;
		apf[yr][segment][team].by = yr;
		apf[yr][segment][team].arc = archived;
		apf[yr][segment][team].mnt = false;
		apf[yr][segment][team].lcl = 1;
	}


	public Prj[][] cPP()
	{
		Prj[][] cp = new Prj[Cs.al][Cs.ln];
		
		for (int i = 0; i < Cs.al; i++)
			for (int j = 0; j < Cs.ln; j++)
				cp[i][j] = ppf[i][j].cp();
		
		return cp;
	}


	public Sst[][][] cAP()
	{
		Sst[][][] cp = new Sst[Cs.al][Cs.sgm][Cs.tm];
		
		for (int i = 0; i < Cs.al; i++)
			for (int j = 0; j < Cs.sgm; j++)
				for (int k = 0; k < Cs.tm; k++)
					cp[i][j][k] = apf[i][j][k].cp();
		
		return cp;
	}


	public Md cMd()
	{
		Md cp = new Md();
		cp.yr = yr;
		cp.ps = ps;
		cp.sp = sp;
		cp.b2p = b2p;
		cp.apf = cAP();
		cp.ppf = cPP();
		return cp;
	}

	
	public void nY(int year)
	{
		for (int i = 0; i < Cs.ln; i++)
			ppf[year + 1][i] = ppf[year][i].cp();
		for (int i = 0; i < Cs.sgm; i++)
			for (int j = 0; j < Cs.tm; j++)
				apf[year + 1][i][j] = apf[year][i][j].cp();
	}


	public int ffl()
	{
		int i = 0;
		
		while (i < Cs.ln && ppf[yr][i].prj)
			i++;
		
		return i;
	}
	
	
	public int mc()
	{
		int count = 0;
		for (int i = 0; i < Cs.sgm; i++)
			for (int j = 0; j < Cs.tm; j++)
			{
				Sst s = apf[yr][i][j];
				if (s.sst && !s.arc)
					count++;
			}
		
		return 1 + (count - 1) / 2;
	}
	
	
	public boolean nSP(int segment)
	{
		Sst[] slots = apf[yr][segment];
		int count = 0;
		
		for (int j = 0; j < Cs.tm; j++)
			if (slots[j].sst)
				count++;
		
		if (count < Cs.msp)
			return true;
		else
			return false;
	}


	public int[] to(int segment)
	{
		Sst[] slots = apf[yr][segment];
		
		int[] stats = new int[105];
		int[] eqNos = new int[105];
		int[] nos = new int[3];
		int[] opts = new int[4];  // number of teams
		
		for (int i = 0; i < stats.length; i++)
			stats[i] = 0;
		for (int i = 0; i < eqNos.length; i++)
			eqNos[i] = 0;
		for (int i = 0; i < nos.length; i++)
			nos[i] = 0;
		for (int i = 0; i < opts.length; i++)
			opts[i] = 0;
		
		// count slots per built year
		for (int i = 0; i < Cs.tm; i++)
			if (slots[i].sst)
				stats[slots[i].by + Cs.al / 20]++;
		
		//.. and non-empty groups
		int j = 0;
		for (int i = 0; i < stats.length; i++)
			if (stats[i] > 0)
			{
				eqNos[i] = j;
				nos[j] = stats[i];
				j++;
			}
		
		// get options by group sizes and the slot's group
		for (int i = 0; i < Cs.tm; i++)
			if (slots[i].sst)
				opts[i] =
					Cs.to[nos[0]][nos[1]][nos[2]][eqNos[slots[i].by + Cs.al / 20]];
		
		return opts;
	}

}
