/*
 * the rules are checked mostly through the assignment window's buttons, reading which stay enabled
 * with on, the texts they show and the resulting fields of vw.md. In these tests a second press of
 * a chosen button releases it, which is how they step between choices. One test builds an Md by
 * hand with no window, and another sets vw.md.newProjects and vw.md.phasesUsed directly to get
 * near the yearly limits
 */
package gg61;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// the rules that the jobs rest on
public class RulesTest extends GameTest
{
	@Test
	public void segmentAllowsTypesByTheTeamsSystem() throws Exception
	{
		Vw.TA ta = assign(3);
		click(ta.newProjectButtons[5]);
		assertEquals("5", on(ta.newProjectButtons));
		assertEquals("012", on(ta.projectTypeButtons));
		click(ta.newProjectButtons[5], ta.newProjectButtons[1]);
		assertEquals("34", on(ta.projectTypeButtons));
		click(ta.newProjectButtons[1], ta.newProjectButtons[2]);
		assertEquals("4", on(ta.projectTypeButtons));
		// choosing a type first narrows the other way, to the new-project buttons whose segment
		// allows it
		click(ta.newProjectButtons[2], ta.projectTypeButtons[3]);
		assertEquals("3", on(ta.projectTypeButtons));
		assertEquals("14", on(ta.newProjectButtons));
		click(ta.projectTypeButtons[3], ta.projectTypeButtons[0]);
		assertEquals("35678", on(ta.newProjectButtons));
		click(ta.projectTypeButtons[0], ta.newProjectButtons[0]);
		assertFalse(vw.md.ppf[1][3].active);
		// a starting project is not new this year: dropping it gives no new project back
		assertEquals(0, ta.newProjectCount);
	}


	@Test
	public void sixLinesSixNewProjectsAndFifteenPhasesAYear() throws Exception
	{
		Vw.TA ta = assign(0);
		click(ta.projectTypeButtons[0], ta.newProjectButtons[1], ta.projectTypeButtons[1], ta.newProjectButtons[3]);
		// with four starting lines, two new projects fill all six, so no type stays on and the
		// chosen 1 and 3 stay pressable
		assertEquals("", on(ta.projectTypeButtons));
		assertEquals("138", on(ta.newProjectButtons));
		// releasing project 3 frees a line, so every new-project button is on again
		click(ta.newProjectButtons[3]);
		assertEquals("012345678", on(ta.newProjectButtons));
		click(ta.okButton);
		// set by hand one below the yearly limits of six new projects and fifteen phases
		vw.md.newProjects = 5;
		vw.md.phasesUsed = 14;
		ta = assign(1);
		click(ta.newProjectButtons[4], ta.projectTypeButtons[2], ta.newProjectButtons[3]);
		assertEquals(5, vw.md.firstFreeLine());
		assertEquals("", on(ta.projectTypeButtons));
		assertEquals("3", on(ta.newProjectButtons));
		assertEquals("0", on(ta.executeButtons[3]));
		click(ta.executeButtons[3][0]);
		assertEquals("", on(ta.executeButtons[3]));
	}


	@Test
	public void executingCostsFollowTheTypesTableAndMaintenanceTheFactor() throws Exception
	{
		Vw.TA ta = assign(3);
		click(ta.projectTypeButtons[0], ta.newProjectButtons[5]);
		assertEquals("2", ta.executeButtons[5][0].getText());
		assertEquals("5", ta.executeButtons[5][1].getText());
		assertEquals("15", ta.executeButtons[5][2].getText());
		click(ta.executeButtons[5][0]);
		assertEquals("3", ta.executeButtons[5][0].getText());
		assertEquals("13", ta.executeButtons[5][1].getText());
		assertEquals("01", on(ta.executeButtons[5]));
		click(ta.newProjectButtons[1], ta.projectTypeButtons[3]);
		assertEquals("1", ta.executeButtons[1][0].getText());
		assertEquals("3", ta.executeButtons[1][1].getText());
		assertEquals("01", on(ta.executeButtons[1]));
		click(ta.executeButtons[1][1], ta.maintainButtons[4]);
		assertEquals("6", ta.totalLabel.getText());
		assertFalse(ta.maintainButtons[4].isEnabled());
	}


	@Test
	public void sharesGoByBuildYearAndMaintenanceByActiveSystems()
	{
		Md md = new Md();
		md.yr = 1;
		// row smi lists the build years of systems ti = 0, 1, ... in segment smi; index 7 gets no
		// systems
		int[][] years = { { 1 }, { 1, 1 }, { 1, 2 }, { 1, 2, 3 }, { 1, 2, 2 }, { 1, 1, 2 }, { 1, 1, 2, 2 } };
		for (int smi = 0; smi < years.length; smi++)
			for (int ti = 0; ti < years[smi].length; ti++)
			{
				md.apf[1][smi][ti].exists = true;
				md.apf[1][smi][ti].buildYear = years[smi][ti];
			}
		// every expected row sums to 6 except the empty index 7, and equal build years get equal
		// parts, as years {1, 1, 2, 2} giving {2, 2, 1, 1}
		assertArrayEquals(new int[] { 6, 0, 0, 0 }, md.to(0));
		assertArrayEquals(new int[] { 3, 3, 0, 0 }, md.to(1));
		assertArrayEquals(new int[] { 4, 2, 0, 0 }, md.to(2));
		assertArrayEquals(new int[] { 3, 2, 1, 0 }, md.to(3));
		assertArrayEquals(new int[] { 4, 1, 1, 0 }, md.to(4));
		assertArrayEquals(new int[] { 2, 2, 2, 0 }, md.to(5));
		assertArrayEquals(new int[] { 2, 2, 1, 1 }, md.to(6));
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, md.to(7));
		// 18 systems exist across the rows; archiving two of row 6's lowers the expected value
		// from 9 to 8
		assertEquals(9, md.mc());
		md.apf[1][6][2].archived = true;
		md.apf[1][6][3].archived = true;
		assertEquals(8, md.mc());
	}


	@Test
	public void finishedProjectsBuildArchiveOrRenewWhereThereIsRoom() throws Exception
	{
		Vw.TA ta = assign(0);
		click(ta.executeButtons[8][0], ta.maintainButtons[2], ta.okButton);
		ta = assign(1);
		click(ta.maintainButtons[2], ta.okButton);
		ta = assign(2);
		click(ta.newProjectButtons[1], ta.projectTypeButtons[0], ta.newProjectButtons[2], ta.executeButtons[2][2], ta.okButton);
		ta = assign(3);
		click(ta.newProjectButtons[1], ta.projectTypeButtons[3], ta.executeButtons[1][1], ta.maintainButtons[1]);
		click(ta.projectTypeButtons[4], ta.newProjectButtons[4], ta.executeButtons[4][1], ta.maintainButtons[4]);
		click(ta.maintainButtons[2], ta.okButton, cns.forwardButton);
		Md.Sst[][] apf = vw.md.apf[2];
		assertTrue(apf[8][0].exists && !apf[8][0].archived && apf[8][0].buildYear == 1 && apf[8][0].level == 1);
		assertTrue(apf[1][3].exists && apf[1][3].archived && apf[1][3].level == 3);
		assertTrue(apf[4][3].exists && apf[4][3].level == 1);
		assertFalse(apf[2][2].exists);
		int lines = 0;
		for (Md.Prj prj : vw.md.ppf[2])
			if (prj.active)
				lines++;
		// of the lines active in year 1, only two are still active in year 2
		assertEquals(2, lines);
	}


	@Test
	public void endOfLifeSystemsAndProjectsBelowZeroPhasesAreDropped() throws Exception
	{
		for (int year = 1; year < 3; year++)
		{
			Vw.TA ta = assign(0);
			// two rounds of maintaining system 6 and going forward; by year 3 system [6][0] is
			// gone
			click(ta.maintainButtons[6], ta.okButton, cns.forwardButton);
		}
		assertFalse(vw.md.apf[3][6][0].exists);
		assertTrue(vw.md.ppf[3][1].active && vw.md.ppf[3][1].phasesDone == 0);
		click(cns.forwardButton);
		assertFalse(vw.md.ppf[4][1].active);
	}


	@Test
	public void undoRecordsTheYearAtItsStart() throws Exception
	{
		click(cns.forwardButton);
		Vw.TA ta = assign(0);
		// back drops the year-2 plan; switching to view and back to play must resume from that
		// year's start, with report 0 usable again and year 1 still reachable
		click(ta.projectTypeButtons[0], ta.newProjectButtons[1], ta.okButton, cns.backButton, cns.modeButton, cns.modeButton);
		assertTrue(cns.reportButtons[0].isEnabled());
		click(cns.backButton);
		assertEquals(1, vw.md.yr);
	}


	@Test
	public void cancelThrowsThePlanAway() throws Exception
	{
		Vw.TA ta = assign(0);
		click(ta.projectTypeButtons[0], ta.newProjectButtons[1], ta.executeButtons[1][0], ta.maintainButtons[0], ta.cancelButton);
		assertFalse(ta.isDisplayable());
		// cancel leaves no trace: the team can assign again, nothing from the plan remains and
		// back stays off in year 1 with no plan committed
		assertTrue(cns.teamButtons[0].isEnabled());
		assertFalse(vw.md.ppf[1][4].active);
		assertFalse(vw.md.apf[1][0][0].maintained);
		assertEquals(0, vw.md.phasesUsed);
		assertFalse(cns.backButton.isEnabled());
	}
}
