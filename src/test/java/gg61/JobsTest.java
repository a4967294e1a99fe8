/*
 * the tests drive the game through button presses and one window-closing event, then check label
 * texts, cell colors and the fields of vw.md and vw.main.hst. The first index of ppf and apf is
 * the number shown as the year, so year 1's plan is read at [1] and the state after one forward at
 * [2]
 */
package gg61;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

// one test for each job of ../shared/JOBS.md, in its order
public class JobsTest extends GameTest
{
	@Test
	public void startOpensTheThreeWindowsAtYearOne()
	{
		assertTrue(cns.isVisible());
		assertEquals("project portfolio", frame(Vw.PP.class).getTitle());
		assertEquals("application portfolio", frame(Vw.AP.class).getTitle());
		assertEquals(1, vw.md.yr);
		for (int li = 0; li < 4; li++)
			assertTrue(vw.md.ppf[1][li].active);
	}


	@Test
	public void consoleShowsYearMaintenanceAndTotals()
	{
		assertEquals("1", cns.yearValueLabel.getText());
		assertEquals("1", cns.maintenanceCountLabel.getText());
		for (JLabel total : cns.teamTotalLabels)
			assertEquals("9", total.getText());
	}


	@Test
	public void assignmentsCommitThePlanIntoTheHistory() throws Exception
	{
		Vw.TA ta = assign(0);
		// forward stays off while an assignment window is open and comes back once ok closes it
		assertFalse(cns.forwardButton.isEnabled());
		click(ta.projectTypeButtons[0], ta.newProjectButtons[1], ta.executeButtons[1][0], ta.maintainButtons[0]);
		assertEquals("3", ta.totalLabel.getText());
		click(ta.okButton);
		assertFalse(ta.isDisplayable());
		assertTrue(cns.forwardButton.isEnabled());
		// ok commits into the newest history entry, while the entry before it, hst.prv, still
		// reads maintained false, so the commit does not touch the earlier state
		Md.Prj prj = vw.main.hst.md.ppf[1][4];
		assertTrue(prj.active && prj.team == 0 && prj.segment == 1 && prj.type == 0 && prj.phasesDone == 1);
		assertTrue(vw.main.hst.md.apf[1][0][0].maintained);
		assertFalse(vw.main.hst.prv.md.apf[1][0][0].maintained);
	}


	@Test
	public void statusReportListsProjectsAndSystemsAtEndOfLife() throws Exception
	{
		Vw.TA ta = assign(0);
		// the report is opened only after forward, so it is read in year 2, which its header shows
		click(ta.maintainButtons[6], ta.okButton, cns.forwardButton, cns.reportButtons[0]);
		Vw.SR sr = frame(Vw.SR.class);
		assertEquals("red", sr.headerLabels[1][0].getText());
		assertEquals("2", sr.headerLabels[1][1].getText());
		assertEquals("defensive", sr.bodyLabels[1][9].getText());
		assertEquals("2", sr.bodyLabels[2][9].getText());
		assertEquals("x", sr.bodyLabels[3][7].getText());
		assertEquals("", sr.bodyLabels[3][1].getText());
	}


	@Test
	public void nextYearBuildsAgesDropsAndAdvances() throws Exception
	{
		Vw.TA ta = assign(2);
		click(ta.executeButtons[1][0], ta.maintainButtons[8], ta.okButton, cns.forwardButton);
		assertEquals("2", cns.yearValueLabel.getText());
		Md.Sst built = vw.md.apf[2][1][2];
		assertTrue(built.exists && built.archived && built.buildYear == 1 && built.level == 1);
		assertFalse(vw.md.ppf[2][2].active);
		assertEquals(3, vw.md.apf[2][8][2].level);
		assertFalse(vw.md.apf[2][4][2].exists);
		assertEquals(1, vw.md.ppf[2][0].phasesDone);
	}


	@Test
	public void undoDropsThePlanThenGoesBackAYear() throws Exception
	{
		click(cns.forwardButton);
		Vw.TA ta = assign(0);
		click(ta.projectTypeButtons[0], ta.newProjectButtons[1], ta.okButton, cns.backButton);
		assertEquals(2, vw.md.yr);
		assertFalse(vw.md.ppf[2][4].active);
		click(cns.backButton);
		assertEquals("1", cns.yearValueLabel.getText());
		assertEquals(2, vw.md.ppf[1][0].phasesDone);
		assertTrue(vw.md.apf[1][0][0].exists);
		// back is off in year 1 since no earlier year is recorded
		assertFalse(cns.backButton.isEnabled());
	}


	@Test
	public void viewModeBrowsesTheHistoryAndResumesFromIt() throws Exception
	{
		// in view mode forward and back only browse the history, so two backs from year 3 reach
		// year 1
		click(cns.forwardButton, cns.forwardButton, cns.modeButton, cns.backButton, cns.backButton);
		assertEquals("view", cns.modeLabel.getText());
		assertEquals("1", cns.yearValueLabel.getText());
		assertFalse(cns.backButton.isEnabled());
		click(cns.forwardButton, cns.modeButton);
		assertEquals("play", cns.modeLabel.getText());
		assertEquals("2", cns.yearValueLabel.getText());
		// resuming play from year 2 drops the later year 3, so no next entry remains
		assertNull(vw.main.hst.nxt);
		click(cns.modeButton);
		// view mode at the newest entry has nothing ahead, so forward is off
		assertFalse(cns.forwardButton.isEnabled());
	}


	@Test
	public void projectPortfolioShowsPhasesDoneAndLeft()
	{
		JLabel[] line = vw.projectFrame.cellLabels[0];
		assertEquals(Color.lightGray, line[1].getBackground());
		assertEquals(Color.red, line[2].getBackground());
		assertEquals(Color.red, line[3].getBackground());
		assertEquals(Color.black, line[4].getBackground());
		assertEquals(Color.red, line[5].getBackground());
		assertEquals("9", line[5].getText());
		assertEquals(Color.lightGray, vw.projectFrame.cellLabels[4][5].getBackground());
	}


	@Test
	public void applicationPortfolioPlacesSystemsByLevelAndBuildYear() throws Exception
	{
		Vw.AP.SegmentPanel[][] panels = vw.applicationFrame.segmentPanels;
		assertEquals(Color.blue, panels[4][1].slotLabels[0].getBackground());
		assertEquals(Color.yellow, panels[3][7].slotLabels[0].getBackground());
		assertEquals(Color.lightGray, panels[3][1].slotLabels[0].getBackground());
		click(assign(0).maintainButtons[0]);
		// pressing maintain repaints panel [0][6] at once, before ok or forward
		assertEquals(Color.red, panels[0][6].slotLabels[0].getBackground());
		assertEquals(Color.white, panels[0][6].slotLabels[5].getBackground());
	}


	@Test
	public void closingTheConsoleAsksAndCancelKeepsPlaying() throws Exception
	{
		// the event is dispatched on the event thread as a close from the window system would
		// arrive; cancel on the confirm window must leave the console open
		SwingUtilities.invokeAndWait(() -> cns.dispatchEvent(new WindowEvent(cns, WindowEvent.WINDOW_CLOSING)));
		Cf cf = frame(Cf.class);
		assertEquals("are you sure you want to quit the application?", cf.messageLabel.getText());
		click(cf.cancelButton);
		assertFalse(cf.isDisplayable());
		assertTrue(cns.isDisplayable());
	}
}
