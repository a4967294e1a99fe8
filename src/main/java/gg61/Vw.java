/*
 * Builds and drives a Swing interface of three windows, a console, a project grid and an
 * application grid, all drawn from the object in vw.md, plus pop-up assignment and status-report
 * windows. Console buttons carry a type string that actionPerformed dispatches on. In play mode
 * those handlers change vw.md, copy it into main.md and append it to hst; in view mode they move
 * hst along its prv and nxt links. While a TA window is open, the teamAssignOpen flag locks the
 * console. Every handler ends with Vw.refresh(), which redraws the three main windows in turn.
 */
package gg61;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class Vw{
	
	Mn main;
	/**
	 * Working model that every window reads and the console and TA handlers change in place;
	 * main.md is reassigned from copyModel() whenever a step is committed.
	 */
	Md md;
	
	Cns consoleFrame;
	PP projectFrame;
	AP applicationFrame;
	
	/**
	 * The type string picks the branch in each actionPerformed, and x and y carry indices (team,
	 * segment or phase offset), which stay 0 when a shorter constructor is used.
	 */
	public class IndexedButton extends JButton{
		String type;
		int x;
		int y;
		public IndexedButton(String label, String type){
			super(label);
			this.type=type;
		}
		public IndexedButton(String label, String type, int x){
			super(label);
			this.type=type;
			this.x=x;
		}
		public IndexedButton(String label, String type, int x, int y){
			super(label);
			this.type=type;
			this.x=x;
			this.y=y;
		}
	}
	
	public class Cns extends JFrame implements ActionListener, WindowListener {
		
		Vw vw;
		
		/**
		 * True in play mode, false in view mode, where back and forward walk the hst chain instead
		 * of changing the model.
		 */
		boolean playing;
		/**
		 * Set when a TA window opens and cleared only by that window's ok or cancel; while it is
		 * set, refresh disables navigation, mode and team buttons, so a second assignment window
		 * cannot be opened.
		 */
		boolean teamAssignOpen;
		
		IndexedButton backButton; 
		IndexedButton modeButton;
		IndexedButton forwardButton;
		IndexedButton[] teamButtons;
		IndexedButton[] reportButtons;
		
		JLabel modeLabel;
		JLabel yearLabel;
		JLabel yearValueLabel;
		JLabel maintenanceLabel;
		JLabel maintenanceCountLabel;
		JLabel[] teamTotalLabels;
		
		public Cns(Vw vw){
			
			this.vw=vw;
			
			playing=true;
			teamAssignOpen=false;
			
			// Closing the console does nothing by default; windowClosing builds a Cf instead.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			addWindowListener(this);
			this.setSize(625, 200);
			this.setLocation(25,25);
			setTitle("console maintenance factor " + Cs.maintenanceFactor);
			
			Container wd=getContentPane();
			wd.setLayout(new GridBagLayout());
			GridBagConstraints gc= new GridBagConstraints();
			gc.fill=GridBagConstraints.BOTH;
			gc.weightx=1.0;
			gc.weighty=1.0;
			gc.insets= new Insets(3, 3, 3, 3);
			
			// Each team gets one row holding an assignments button, a total label and a
			// status-report button in grid columns 0 to 2, so the row index equals the team index.
			teamButtons = new IndexedButton[Cs.teams];
			reportButtons = new IndexedButton[Cs.teams];
			teamTotalLabels = new JLabel[Cs.teams];
			for (int ti=0; ti<Cs.teams; ti++){
				teamButtons[ti]=new IndexedButton("assignments","team assignments", ti);
				teamButtons[ti].setBackground(Cs.colors[ti]);
				teamButtons[ti].addActionListener(this);
				gc.gridx=0;
				gc.gridy=ti;
				wd.add(teamButtons[ti],gc);
				
				teamTotalLabels[ti]=new JLabel();
				teamTotalLabels[ti].setHorizontalAlignment(JLabel.CENTER);
				teamTotalLabels[ti].setBackground(Color.LIGHT_GRAY);
				teamTotalLabels[ti].setOpaque(true);
				gc.gridx=1;
				gc.gridy=ti;
				wd.add(teamTotalLabels[ti],gc);
				
				reportButtons[ti]=new IndexedButton("status report", "status report", ti);
				reportButtons[ti].setBackground(Cs.colors[ti]);
				reportButtons[ti].addActionListener(this);
				gc.gridx=2;
				gc.gridy=ti;
				wd.add(reportButtons[ti],gc);
			}
			
			gc.gridx=3;
			// Caption and value labels lose their inset on the shared side, so each pair in
			// columns 3 and 4 reads as one cell.
			gc.insets= new Insets(3, 3, 3, 0);
			yearLabel = new JLabel("year");
			yearLabel.setHorizontalAlignment(JLabel.CENTER);
			yearLabel.setBackground(Color.LIGHT_GRAY);
			yearLabel.setOpaque(true);
			gc.gridy=0;
			wd.add(yearLabel, gc);
			
			maintenanceLabel = new JLabel("maintenance");
			maintenanceLabel.setHorizontalAlignment(JLabel.CENTER);
			maintenanceLabel.setBackground(Color.LIGHT_GRAY);
			maintenanceLabel.setOpaque(true);
			gc.gridy=1;
			wd.add(maintenanceLabel, gc);
			
			gc.gridx=4;
			gc.insets= new Insets(3, 0, 3, 3);
			yearValueLabel = new JLabel();
			yearValueLabel.setHorizontalAlignment(JLabel.CENTER);
			yearValueLabel.setBackground(Color.LIGHT_GRAY);
			yearValueLabel.setOpaque(true);
			gc.gridy=0;
			wd.add(yearValueLabel, gc);
			
			maintenanceCountLabel = new JLabel();
			maintenanceCountLabel.setHorizontalAlignment(JLabel.CENTER);
			maintenanceCountLabel.setBackground(Color.LIGHT_GRAY);
			maintenanceCountLabel.setOpaque(true);
			gc.gridy=1;
			wd.add(maintenanceCountLabel, gc);
			
			Container nav = new Container();
			nav.setLayout(new GridBagLayout());
			
			gc.gridx=1;
			gc.insets= new Insets(3, 3, 3, 3);
			modeButton=new IndexedButton("mode", "pb");
			modeButton.addActionListener(this);
			gc.gridy=0;
			nav.add(modeButton, gc);
			
			modeLabel=new JLabel();
			modeLabel.setBackground(Color.LIGHT_GRAY);
			modeLabel.setHorizontalAlignment(JLabel.CENTER);
			modeLabel.setOpaque(true);
			gc.gridy=1;
			nav.add(modeLabel, gc);
			
			// The arrows span both nav rows, on either side of the mode button and its label.
			gc.gridheight=2;
			gc.gridy=0;
			backButton=new IndexedButton("<<", "bw");
			backButton.addActionListener(this);
			gc.gridx=0;
			nav.add(backButton, gc);
			
			forwardButton=new IndexedButton(">>", "fw");
			forwardButton.addActionListener(this);
			gc.gridx=2;
			nav.add(forwardButton, gc);
			// The same constraints object is reused, so nav is added with gridheight 2 and
			// gridwidth 2, taking columns 3 to 4 below the year and maintenance rows.
			gc.gridwidth=2;
			
			gc.gridx=3;
			gc.gridy=2;
			gc.insets= new Insets(0, 0, 0, 0);
			wd.add(nav, gc);
			
			setVisible(true);
		}

		/**
		 * Recomputes every enabled state from playing, teamAssignOpen and the model's year, then
		 * rebuilds the team totals.
		 */
		public void refresh(){
			
			int[] totals = new int[Cs.teams];
			
			yearValueLabel.setText(Integer.toString(vw.md.yr));
			maintenanceCountLabel.setText(Integer.toString(vw.md.mc()));
			// In play mode at year start, back would lower yr and then copy year yr-1. At year 1
			// that means year -1, so back stays disabled below year 2 there, in view mode when no
			// previous history entry exists, and while assignments are open.
			if (teamAssignOpen || (vw.md.yr<2 && ((playing && vw.md.atYearStart) || (!playing && vw.main.hst.prv==null)))){
				backButton.setEnabled(false);
			} else {
				backButton.setEnabled(true);
			}
			// In view mode forward stops at the newest history entry; in play mode it is always
			// allowed unless assignments are open.
			if (teamAssignOpen || (!playing && vw.main.hst.nxt==null)){
				forwardButton.setEnabled(false);
			} else {
				forwardButton.setEnabled(true);
			}
			if (playing){
				modeLabel.setText("play");
				modeLabel.setBackground(Color.red);
			} else {
				modeLabel.setText("view");
				modeLabel.setBackground(Color.green);
			}
			for (int ti=0; ti<Cs.teams; ti++){
				// Status reports are offered only in play mode at the start of a year with no
				// assignment window open.
				if (playing && !teamAssignOpen && vw.md.atYearStart){
					reportButtons[ti].setEnabled(true);
				} else {
					reportButtons[ti].setEnabled(false);
				}
				if (playing && !teamAssignOpen){
					teamButtons[ti].setEnabled(true);
				} else {
					teamButtons[ti].setEnabled(false);
				}
			}
			if (teamAssignOpen){
				modeButton.setEnabled(false);
			} else {
				modeButton.setEnabled(true);
			}
			
			for (int ti=0; ti<Cs.teams; ti++) totals[ti]=0;
			// md.to(smi) yields one value per team, summed over all segments; for example {3,1}
			// and {2,0} from two segments show 5 and 1.
			for (int smi=0; smi<Cs.segments; smi++){
				int[] segmentTotals = vw.md.to(smi);
				for (int tmi=0; tmi<Cs.teams; tmi++)
					totals[tmi]+=segmentTotals[tmi];
			}
			for (int ti=0; ti<Cs.teams; ti++){
				teamTotalLabels[ti].setText(Integer.toString(totals[ti]));
			}
		}
		
		public void actionPerformed(ActionEvent e){
			// The arrays and year are captured before any branch runs, so the forward branch works
			// on the year current at the press, even after it increments vw.md.yr.
			Md.Prj[][] ppf = vw.md.ppf;
			Md.Sst[][][] apf = vw.md.apf;
			int yr = vw.md.yr;
			IndexedButton pressed = (IndexedButton)e.getSource();
			
			if (pressed.type.equals("team assignments")){
				// The team index comes from the button's x; the console stays locked until the new
				// window clears the flag.
				new TA(vw, pressed.x);
				teamAssignOpen=true;
			}
			
			if (pressed.type.equals("status report")){
				new SR(vw.main, pressed.x);
			}
			
			if (pressed.type.equals("pb")){
				// Entering play from view drops all later history (nxt set to null) and resumes
				// from the entry being viewed. main.md and then vw.md are each set from
				// copyModel().
				playing=!playing;
				if (playing){
					vw.main.hst.nxt=null;
					vw.main.md=vw.main.hst.md.copyModel();
					vw.md=vw.main.md.copyModel();
				}
			}
			if (pressed.type.equals("bw")){
				if (playing){
					// Trace: at year start with yr 5, yr becomes 4 and year 3 is copied; mid-year
					// with yr 5, year 4 is copied, returning to the start of the current year.
					if (vw.md.atYearStart) vw.md.yr--;
					vw.md.copyYear(vw.md.yr-1);
					vw.md.phasesUsed=0;
					vw.md.newProjects=0;
					vw.md.atYearStart=true;
					// The rewind is committed and appended to history like any other step, so view
					// mode can show it.
					vw.main.md = vw.md.copyModel();
					vw.main.hst.add(vw.main.md);
				} else {
					// View mode only moves the history cursor and displays that entry's model
					// object directly.
					vw.main.hst = vw.main.hst.prv;
					vw.md = vw.main.hst.md;
				}
			}
			if (pressed.type.equals("fw")){
				if (playing){
					// Type 4 projects that have done two phases reset their segment's system to
					// level 0 and end. If that system is maintained, the aging loop below then
					// raises it to level 1.
					for (int li=0; li<Cs.lines; li++){
						if (ppf[yr][li].active && ppf[yr][li].type==4
								&& ppf[yr][li].phasesDone==2){
							apf[yr][ppf[yr][li].segment][ppf[yr][li].team].level=0;
							ppf[yr][li].active=false;
						}
					}
					// maintained systems below the last level age by one level, all others are dropped
					for (int smi=0; smi<Cs.segments; smi++){
						for (int ti=0; ti<Cs.teams; ti++){
							if (apf[yr][smi][ti].exists && apf[yr][smi][ti].maintained &&
									apf[yr][smi][ti].level<Cs.levels){
								apf[yr][smi][ti].level++;
								apf[yr][smi][ti].maintained=false;
							} else {
								apf[yr][smi][ti].exists=false;
							}
						}
					}
					// hasRoom is asked of main.md, taken before any completion below, rather than
					// of vw.md, which newSystem changes, so room is judged on the state at this
					// point for every line.
					vw.main.md=vw.md.copyModel();
					for (int li=0; li<Cs.lines; li++){
						if (ppf[yr][li].active){
							// Finished project: types 0 and 1 call newSystem with false, type 2
							// with true, and type 3 archives the system; other types change
							// nothing. The line is freed even when the segment has no room.
							if (ppf[yr][li].phasesDone == Cs.phaseCount[ppf[yr][li].type]){
								if (vw.main.md.hasRoom(ppf[yr][li].segment)){
									switch(ppf[yr][li].type){
									case 0:
									case 1:
										vw.md.newSystem(ppf[yr][li].segment, ppf[yr][li].team, false);
										break;
									case 2:
										vw.md.newSystem(ppf[yr][li].segment, ppf[yr][li].team, true);
										break;
									case 3:
										apf[yr][ppf[yr][li].segment][ppf[yr][li].team].archived=true;
										break;
									default:
										break;
									}
								}
								ppf[yr][li].active=false;
							} else {
								// a project without progress this year loses a phase
								if (ppf[yr][li].phasesDone == ppf[yr-1][li].phasesDone) ppf[yr][li].phasesDone--;
								// For example a project at 0 phases with no progress drops to -1
								// and its line becomes inactive.
								if (ppf[yr][li].phasesDone<0) ppf[yr][li].active=false;
							}
							// Reset for every line that was active, including ones just ended, so
							// the next year starts each line's count at zero.
							ppf[yr][li].phasesThisYear=0;
						}
					}
					// The year is copied before yr is raised; the counters are cleared and
					// atYearStart is set, which re-enables status reports and governs how back
					// behaves next.
					vw.md.copyYear(yr);
					vw.md.yr++;
					vw.md.phasesUsed=0;
					vw.md.newProjects=0;
					vw.md.atYearStart=true;
					vw.main.md = vw.md.copyModel();
					vw.main.hst.add(vw.main.md);
				} else {
					vw.main.hst = vw.main.hst.nxt;
					vw.md = vw.main.hst.md;
				}
			}
			
			// Redraws all three windows after any console button, so enabled states always match
			// the new mode and year.
			vw.refresh();
		}

		public void windowOpened(WindowEvent arg0) {
		}

		public void windowClosing(WindowEvent arg0) {
			new Cf();
		}

		public void windowClosed(WindowEvent arg0) {
		}

		public void windowIconified(WindowEvent arg0) {
		}

		public void windowDeiconified(WindowEvent arg0) {
		}

		public void windowActivated(WindowEvent arg0) {
		}

		public void windowDeactivated(WindowEvent arg0) {
		}
	}
	
	/**
	 * Assignment window for one team that edits vw.md directly. ok commits the edits into main.md
	 * and history, and cancel rebuilds vw.md from main.md. totalCount only feeds the label.
	 */
	public class TA extends JFrame implements ActionListener {
		
		Vw vw;
		int team;
		/**
		 * Starts from md.newProjects, which the year advance clears and ok writes back, so the cap
		 * in refresh counts new projects of every team for the year.
		 */
		int newProjectCount;
		
		JLabel totalLabel;
		IndexedButton cancelButton;
		IndexedButton okButton;
		IndexedButton[] projectTypeButtons;
		IndexedButton[] newProjectButtons;
		IndexedButton[] maintainButtons;
		IndexedButton[][] executeButtons;
		
		/**
		 * A new project needs a type and a segment, picked by two clicks in either order; each
		 * field holds one half until the other arrives.
		 */
		int pendingType;
		int pendingSegment;
		
		int totalCount;
		
		/**
		 * Maps each segment to the line of this team's active project there, or 9 when none. It is
		 * rebuilt on every refresh, and when two lines share a segment the later one wins.
		 */
		int[] segmentToLine;
		
		public TA(Vw vw, int team){
			this.vw=vw;
			this.team=team;
			this.newProjectCount=vw.md.newProjects;
			
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.setSize(700,300);
			this.setLocation(200,200);
			setTitle("assignments " + Cs.names[this.team]);
			
			Container wd=getContentPane();
			wd.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.fill=GridBagConstraints.BOTH;
			gc.weightx=1.0;
			gc.weighty=1.0;
			gc.insets= new Insets(3, 3, 3, 3);
			
			// Column 10 holds the running total over the ok and cancel buttons, right of the
			// segment columns.
			gc.gridx=10;
			totalLabel=new JLabel("0");
			totalLabel.setHorizontalAlignment(JLabel.CENTER);
			gc.gridy=4;
			wd.add(totalLabel, gc);
			
			okButton = new IndexedButton("ok", "ok");
			okButton.addActionListener(this);
			gc.gridy=5;
			wd.add(okButton, gc);
			
			cancelButton = new IndexedButton("cancel", "cancel");
			cancelButton.addActionListener(this);
			gc.gridy=6;
			wd.add(cancelButton, gc);

			projectTypeButtons = new IndexedButton[Cs.types];
			newProjectButtons = new IndexedButton[Cs.segments];
			maintainButtons = new IndexedButton[Cs.segments];
			// executeButtons[s][p] sits in row p+2 and, when pressed, runs p+1 phases of the
			// project in segment s.
			executeButtons = new IndexedButton[Cs.segments][Cs.maxPhasesAProject];

			gc.gridx=0;
			for (int pti=0; pti<Cs.types; pti++){
				projectTypeButtons[pti] = new IndexedButton(Cs.typeNames[pti], "project type",pti);
				projectTypeButtons[pti].addActionListener(this);
				gc.gridy=pti;
				wd.add(projectTypeButtons[pti], gc);
			}

			for (int smi=0; smi<Cs.segments; smi++){

				gc.gridy=0;
				newProjectButtons[smi] = new IndexedButton(Integer.toString(smi+1), "new project", smi);
				newProjectButtons[smi].addActionListener(this);
				gc.gridx=smi+1;
				wd.add(newProjectButtons[smi], gc);

				gc.gridy=6;
				maintainButtons[smi] = new IndexedButton(Integer.toString(smi+1), "maintain project", smi);
				maintainButtons[smi].addActionListener(this);
				gc.gridx=smi+1;
				wd.add(maintainButtons[smi], gc);

				for (int pi=0; pi<Cs.maxPhasesAProject; pi++){
					executeButtons[smi][pi] = new IndexedButton("", "execute project", smi, pi);
					executeButtons[smi][pi].addActionListener(this);
					gc.gridx=smi+1;
					gc.gridy=pi+2;
					wd.add(executeButtons[smi][pi], gc);
				}

			}
			
			// 9 marks "nothing selected"
			pendingType=9;
			pendingSegment=9;
			
			totalCount=0;

			segmentToLine = new int[Cs.segments];

			// Runs before setVisible, so the window first appears with its correct enabled states.
			refresh();
			setVisible(true);
		}

		public void refresh(){
			Md.Prj[] prj = vw.md.ppf[vw.md.yr];
			
			totalLabel.setText(Integer.toString(totalCount));
			
			// Maintain buttons are only ever disabled here, so one that goes off stays off for the
			// life of the window.
			for (int smi=0; smi<Cs.segments; smi++){
				if (!vw.md.apf[vw.md.yr][smi][team].exists
						|| vw.md.apf[vw.md.yr][smi][team].maintained){
					maintainButtons[smi].setEnabled(false);
				}
				
				for (int pi=0; pi<Cs.maxPhasesAProject; pi++){
					executeButtons[smi][pi].setText("");
					executeButtons[smi][pi].setEnabled(false);
				}
			}
			
			for (int smi=0; smi<Cs.segments; smi++){
				segmentToLine[smi]=9;
			}
			
			for (int li=0; li<Cs.lines; li++){
				if (prj[li].active && prj[li].team==team){
					// Buttons shown equal the least of phases left in the project, phases left in
					// the year's budget, and phases left for the project this year. Button p shows
					// xc[type][t+p+1] minus xc[type][t], with t = phasesThisYear. For example with
					// t=1, button 0 shows xc[type][2]-xc[type][1].
					for (int pi=0; pi<Math.min(Cs.phaseCount[prj[li].type]-prj[li].phasesDone,
							Math.min(Cs.maxPhasesAYear-vw.md.phasesUsed, Cs.maxPhasesAProject-prj[li].phasesThisYear)); pi++){
						executeButtons[prj[li].segment][pi].setText(Integer.toString(
								Cs.xc[prj[li].type][pi+prj[li].phasesThisYear+1]
								-Cs.xc[prj[li].type][prj[li].phasesThisYear]));
						executeButtons[prj[li].segment][pi].setEnabled(true);
					}
					segmentToLine[prj[li].segment]=li;
				}
			}
			
			// New projects need a free line and room under the yearly cap.
			if (vw.md.firstFreeLine()<Cs.lines &&
					newProjectCount<Cs.maxNewProjects){
				for (int smi=0; smi<Cs.segments; smi++)
					newProjectButtons[smi].setEnabled(true);
				for (int pi=0; pi<Cs.types; pi++)
					projectTypeButtons[pi].setEnabled(true);

				// With a segment chosen, only that segment stays on, and the types allowed follow
				// its system. An empty segment allows types 0 to 2, an existing one allows 3 and
				// 4, and an archived one allows only 4.
				if (pendingSegment!=9){
					for (int smi=0; smi<Cs.segments; smi++){
						if (smi!=pendingSegment) newProjectButtons[smi].setEnabled(false);
					}	
					if (vw.md.apf[vw.md.yr][pendingSegment][team].exists){
						for (int pi=0; pi<3; pi++) projectTypeButtons[pi].setEnabled(false);
						if (vw.md.apf[vw.md.yr][pendingSegment][team].archived){
							projectTypeButtons[3].setEnabled(false);
						}
					} else {
						for(int pi=3; pi<5; pi++) projectTypeButtons[pi].setEnabled(false);
					}
				}

			} else {
				// Without capacity, only segments holding this team's active projects stay
				// enabled, because pressing them cancels the project.
				for (int smi=0; smi<Cs.segments; smi++)
					newProjectButtons[smi].setEnabled(false);
				for (int pi=0; pi<Cs.types; pi++)
					projectTypeButtons[pi].setEnabled(false);
				for (int li=0; li<Cs.lines; li++){
					if (prj[li].active && prj[li].team==team) newProjectButtons[prj[li].segment].setEnabled(true);
				}
			}
			
			// With a type chosen, only that type stays on. Segments already holding a project go
			// off, and the rest follow the same type-by-system rule as above from the other side.
			if (pendingType!=9){
				for (int pi=0; pi<Cs.types; pi++)
					if (pi!=pendingType) projectTypeButtons[pi].setEnabled(false);
				for (int smi=0; smi<Cs.segments; smi++){
					if (segmentToLine[smi]!=9) newProjectButtons[smi].setEnabled(false);
					if (vw.md.apf[vw.md.yr][smi][team].exists){
						if (vw.md.apf[vw.md.yr][smi][team].archived){
							if (pendingType!=4){
								newProjectButtons[smi].setEnabled(false);
							}
						} else {
							if (pendingType<3){
								newProjectButtons[smi].setEnabled(false);
							}
						}
					} else {
						if (pendingType>2) newProjectButtons[smi].setEnabled(false);
					}
				}
			}

		}

		public void actionPerformed(ActionEvent e){

			IndexedButton pressed = (IndexedButton)e.getSource();

			if (pressed.type.equals("ok")){

				// Clearing justStarted means a project started before this ok no longer refunds
				// the new-project count when cancelled later.
				for (int li=0; li<Cs.lines; li++) vw.md.ppf[vw.md.yr][li].justStarted=false;
				vw.md.newProjects=newProjectCount;
				// Leaving year start disables status reports, and makes back return to this year's
				// start.
				vw.md.atYearStart=false;
				vw.main.md = vw.md.copyModel();

				vw.main.hst.add(vw.main.md);
				vw.consoleFrame.teamAssignOpen=false;
				dispose();
			}
			if (pressed.type.equals("cancel")){
				// Discards every edit made since the last commit, because this window never
				// changes main.md until ok.
				vw.md = vw.main.md.copyModel();

				vw.consoleFrame.teamAssignOpen=false;
				dispose();
			}
			if (pressed.type.equals("project type")){
				// With no segment pending, a type click toggles pendingType: any click while one
				// is pending clears it rather than switching. With a segment pending, the project
				// is created at once.
				if (pendingSegment==9){
					if (pendingType==9){
						pendingType=pressed.x;
					} else {
						pendingType=9;
					}
				} else {
					vw.md.newProject(team, pendingSegment, pressed.x);
					newProjectCount++;
					pendingSegment=9;
				}
			}
			if (pressed.type.equals("new project")){
				// A segment already holding this team's project cancels that project instead,
				// refunding the count only when the line's justStarted is set.
				if (segmentToLine[pressed.x]==9){
					if (pendingType==9){
						if (pendingSegment==9){
							pendingSegment=pressed.x;
						} else {
							pendingSegment=9;
						}
					} else {
						vw.md.newProject(team, pressed.x, pendingType);
						newProjectCount++;
						pendingType=9;
					}
				} else {
					vw.md.ppf[vw.md.yr][segmentToLine[pressed.x]].active=false;
					if (vw.md.ppf[vw.md.yr][segmentToLine[pressed.x]].justStarted) newProjectCount--;
				}
			}
			
			if (pressed.type.equals("execute project")){
				Md.Prj prj = vw.md.ppf[vw.md.yr][segmentToLine[pressed.x]];
				// pressed.x is the segment and pressed.y the offset, so y+1 phases are added to
				// the project, its yearly count and the shared budget. The label text parsed here
				// is numeric because refresh writes it on every enabled button.
				prj.phasesDone = prj.phasesDone + pressed.y +1;
				prj.phasesThisYear = prj.phasesThisYear + pressed.y +1;
				vw.md.phasesUsed = vw.md.phasesUsed + pressed.y +1;
				totalCount += Integer.parseInt(pressed.getText());
			}
			if (pressed.type.equals("maintain project")){
				vw.md.apf[vw.md.yr][pressed.x][team].maintained=true;
				// refresh then disables this button, since the system is now maintained.
				totalCount += vw.md.mc();
			}
			// The console is redrawn first so team totals and the portfolio windows reflect the
			// change together with this window.
			vw.refresh();
			refresh();
		}
	}
	
	/**
	 * Status report built once from main.md, the last committed model, not from vw.md; it is never
	 * refreshed and is disposed on close.
	 */
	public class SR extends JFrame {
		
		Mn main;
		
		int team;
		
		JLabel[][] headerLabels;
		JLabel[][] bodyLabels;
		
		public SR(Mn main, int team){
			this.main=main;
			this.team=team;
			
			Md.Prj[] prj = this.main.md.ppf[this.main.md.yr];
			Md.Sst[][] sst = this.main.md.apf[this.main.md.yr];
			
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.setSize(500,400);
			this.setLocation(450,50);
			setTitle("status report " + Cs.names[this.team]);
			
			Container wd=getContentPane();
			wd.setLayout(new GridBagLayout());
			wd.setBackground(Color.black);
			GridBagConstraints gc=new GridBagConstraints();
			gc.fill=GridBagConstraints.BOTH;
			gc.weightx=1.0;
			gc.weighty=1.0;
			gc.insets= new Insets(1, 1, 1, 1);
			
			headerLabels=new JLabel[2][2];
			// Ten fixed body rows: row 0 holds column headings and segment s fills row s+1.
			bodyLabels=new JLabel[4][10];
			
			gc.gridwidth=2;
			for (int x=0; x<2; x++){
				for (int y=0; y<2; y++){
					headerLabels[x][y]=new JLabel();
					headerLabels[x][y].setOpaque(true);
					headerLabels[x][y].setBackground(Color.white);
					headerLabels[x][y].setHorizontalAlignment(JLabel.CENTER);
					gc.gridx=2*x;
					gc.gridy=y;
					wd.add(headerLabels[x][y],gc);
				}
			}
			headerLabels[0][0].setText("team");
			headerLabels[0][1].setText("year");
			headerLabels[1][0].setText(Cs.names[this.team]);
			headerLabels[1][1].setText(Integer.toString(this.main.md.yr));
			
			gc.gridwidth=1;
			for (int x=0; x<4; x++){
				for (int smi=0; smi<10; smi++){
					bodyLabels[x][smi]=new JLabel();
					bodyLabels[x][smi].setOpaque(true);
					bodyLabels[x][smi].setBackground(Color.white);
					bodyLabels[x][smi].setHorizontalAlignment(JLabel.CENTER);
					gc.gridx=x;
					gc.gridy=smi+2;
					wd.add(bodyLabels[x][smi],gc);
					if (smi==0){
						switch(x){
						case 0: bodyLabels[x][smi].setText("segment"); break;
						case 1: bodyLabels[x][smi].setText("project type"); break;
						case 2: bodyLabels[x][smi].setText("phases left"); break;
						case 3: bodyLabels[x][smi].setText("end of life"); break;
						}
					}
					if (x==0 && smi>0) bodyLabels[x][smi].setText(Integer.toString(smi));
				}
			}
			
			for (int li=0; li<Cs.lines; li++){
				if (prj[li].active && prj[li].team==this.team){
					bodyLabels[1][prj[li].segment+1].setText(Cs.typeNames[prj[li].type]);
					bodyLabels[2][prj[li].segment+1].setText(Integer.toString(Cs.phaseCount[prj[li].type]-prj[li].phasesDone));
				}
			}
			
			for (int smi=0; smi<Cs.segments; smi++){
				// An x marks a system at level Cs.levels, which fails the aging test on the next
				// year advance and is dropped.
				if (sst[smi][this.team].exists && sst[smi][this.team].level==Cs.levels)
					bodyLabels[3][smi+1].setText("x");
			}
			
			setVisible(true);
		}
	}
	
	/**
	 * Fixed 6 by 6 grid: column li shows line li, rows 0 to 4 its phases, and row 5 the owning
	 * team's colour with the segment number.
	 */
	public class PP extends JFrame {
		
		Vw vw;
		
		JLabel[][] cellLabels;
		
		public PP(Vw vw){
			
			this.vw=vw;
			
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.setSize(300,300);
			this.setLocation(25,250);
			setTitle("project portfolio");
			
			Container wd=getContentPane();
			wd.setLayout(new GridBagLayout());
			GridBagConstraints gc= new GridBagConstraints();
			gc.fill=GridBagConstraints.BOTH;
			gc.weightx=1.0;
			gc.weighty=1.0;
			gc.insets = new Insets(3, 3, 3, 3);
			
			cellLabels = new JLabel[6][6];
			for (int li=0; li<6; li++){
				for (int pi=0; pi<6; pi++){
					cellLabels[li][pi]=new JLabel("  ");
					cellLabels[li][pi].setOpaque(true);
					cellLabels[li][pi].setBackground(Color.lightGray);
					gc.gridx=li;
					gc.gridy=pi;
					wd.add(cellLabels[li][pi], gc);
				}
				cellLabels[li][5].setHorizontalAlignment(JLabel.CENTER);
			}
			
			setVisible(true);
		}
		
		public void refresh(){
			
			for (int li=0; li<6; li++){
				Md.Prj prj = vw.md.ppf[vw.md.yr][li];
				if (prj.active){
					// Cells before startPhase are grey, phasesDone cells from startPhase take the
					// team colour, the rest up to endPhase are black, and the remainder is grey.
					// For example start 1, end 4 and 2 done give grey, colour, colour, black,
					// grey.
					for (int pi=0; pi<Cs.startPhase[prj.type]; pi++){
						cellLabels[li][pi].setBackground(Color.lightGray);
					}
					for (int pi=Cs.startPhase[prj.type];
					pi<Cs.startPhase[prj.type]+prj.phasesDone; pi++){
						cellLabels[li][pi].setBackground(Cs.colors[prj.team]);
					}
					for (int pi=Cs.startPhase[prj.type]+prj.phasesDone;
					pi<Cs.endPhase[prj.type]; pi++){
						cellLabels[li][pi].setBackground(Color.black);
					}
					for (int pi=Cs.endPhase[prj.type]; pi<Cs.phases; pi++){
						cellLabels[li][pi].setBackground(Color.lightGray);
					}
					cellLabels[li][5].setBackground(Cs.colors[prj.team]);
					cellLabels[li][5].setText(Integer.toString(prj.segment+1));
				} else {
					for (int pi=0; pi<=5; pi++){
						cellLabels[li][pi].setBackground(Color.lightGray);
						cellLabels[li][pi].setText("  ");
					}
				}

			}
		}
	}
	
	public class AP extends JFrame {

		Vw vw;
		
		JLabel[] horizontalRules;
		JLabel[] verticalRules;
		SegmentPanel[][] segmentPanels;
		
		/**
		 * One strip of Cs.panelSlots cells, shared among the teams flagged on it; reset and
		 * addTeam each redraw it at once.
		 */
		public class SegmentPanel extends Container{
			
			boolean[] teamFlags;
			boolean[] maintainFlags;
			
			JLabel[] slotLabels;
			
			public SegmentPanel(){
				setLayout(new GridBagLayout());
				GridBagConstraints gc= new GridBagConstraints();
				gc.fill=GridBagConstraints.BOTH;
				gc.weightx=1.0;
				gc.weighty=1.0;
				
				teamFlags=new boolean[Cs.teams];
				maintainFlags=new boolean[Cs.teams];
				
				slotLabels=new JLabel[Cs.panelSlots];
				
				gc.gridy=0;
				for (int si=0; si<Cs.panelSlots; si++){
					slotLabels[si]=new JLabel();
					slotLabels[si].setOpaque(true);
					gc.gridx=si;
					add(slotLabels[si],gc);
				}
				
				reset();
				setVisible(true);
			}
			
			public void reset(){
				for (int ti=0; ti<Cs.teams; ti++){
					teamFlags[ti]=false;
					maintainFlags[ti]=false;
				}
				refresh();
			}
			
			public void addTeam(int team, boolean maintained){
				teamFlags[team]=true;
				maintainFlags[team]=maintained;
				refresh();
			}
			
			public void refresh(){
				
				for (int si=0; si<Cs.panelSlots; si++)
					slotLabels[si].setBackground(Color.lightGray);
				
				int teamCount = 0;
				for (int ti=0; ti<Cs.teams; ti++){
					if (teamFlags[ti]) teamCount++;
				}
				
				// the cells are split evenly among the assigned teams; maintained ones get a white centre
				int place = 0;
				for (int ti=0; ti<Cs.teams; ti++){
					if (teamFlags[ti]){
						// Integer division splits the strip. With 12 slots and 3 teams the ranges
						// are 0-3, 4-7 and 8-11, and a maintained team's white centre trims 4/3=1
						// cell at each end, giving 5-6. With no team flagged the loop never
						// divides.
						for (int sfi=place*Cs.panelSlots/teamCount;
						sfi<(place+1)*Cs.panelSlots/teamCount; sfi++)
							slotLabels[sfi].setBackground(Cs.colors[ti]);
						if (maintainFlags[ti]){
							for (int si=place*Cs.panelSlots/teamCount
							+4/teamCount;
							si<(place+1)*Cs.panelSlots/teamCount
							-4/teamCount; si++)
								slotLabels[si].setBackground(Color.white);
						}
						place++;
					}
				}
				
				
			}
			
		}

		
		public AP(Vw vw){
			
			this.vw=vw;
			
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.setSize(300,300);
			this.setLocation(350,250);
			setTitle("application portfolio");
			
			Container wd=getContentPane();
			wd.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill=GridBagConstraints.BOTH;
			gc.weightx=1.0;
			gc.weighty=1.0;
			gc.ipadx=5;
			gc.ipady=5;
			gc.insets = new Insets(1,1,1,1);
			
			segmentPanels = new SegmentPanel[Cs.columns][Cs.rows];
			
			for (int smi=0; smi<Cs.columns; smi++){
				for (int sci=0; sci<Cs.rows; sci++){
					segmentPanels[smi][sci] = new SegmentPanel();
					// smi/3 and sci/5 leave an empty grid column after every three panel columns
					// and an empty row after every five panel rows, where the rules below are
					// placed.
					gc.gridx=smi+smi/3;
					gc.gridy=sci+sci/5;
					wd.add(segmentPanels[smi][sci],gc);
				}
			}
			
			verticalRules = new JLabel[2];
			
			gc.gridheight=35;
			gc.weightx=0.0;
			gc.gridy=0;
			for (int vri=0; vri<2; vri++){
				verticalRules[vri] = new JLabel();
				verticalRules[vri].setOpaque(true);
				verticalRules[vri].setBackground(Color.black);
				// Vertical rules land at gridx 3 and 7, the gaps between the three segment groups.
				gc.gridx=(vri+1)*4-1;
				wd.add(verticalRules[vri],gc);
			}
			
			gc.gridheight=1;
			gc.weightx=1.0;
			horizontalRules = new JLabel[5];
			gc.gridwidth=11;
			gc.weighty=0.0;
			for (int hri=0; hri<5; hri++){
				horizontalRules[hri] = new JLabel();
				horizontalRules[hri].setOpaque(true);
				if (hri%2==0){
					horizontalRules[hri].setBackground(Color.white);
				} else {
					horizontalRules[hri].setBackground(Color.black);
				}
				gc.gridx=0;
				// Horizontal rules land at gridy 5, 11, 17, 23 and 29. Since refresh puts archived
				// systems five rows below live ones, white rules split the live and archived
				// halves of a segment group, and black rules split the groups.
				gc.gridy=(hri+1)*6-1;
				wd.add(horizontalRules[hri],gc);
			}
			
			gc.gridwidth=1;
			gc.weighty=1.0;
			
			setVisible(true);
		}
		
		/**
		 * Clears every panel, then, for each segment, gives each distinct build year its own
		 * column and places each existing system by build year, level and archive state.
		 */
		public void refresh(){
			
			for (int cli=0; cli<Cs.columns; cli++){
				for (int rwi=0; rwi<Cs.rows; rwi++){
					segmentPanels[cli][rwi].reset();
				}
			}
			
			for (int si=0; si<Cs.segments; si++){
				Md.Sst[] sst = vw.md.apf[vw.md.yr][si];
				int[] buildYears=new int[Cs.teams];
				int[] columnOfYear=new int[Cs.years];
				for (int ti=0; ti<Cs.teams; ti++){
					// The +5 offset keeps the index non-negative; absent systems get Cs.years so
					// they sort last and take no column.
					if (sst[ti].exists) buildYears[ti]=sst[ti].buildYear+5;
					else buildYears[ti]=Cs.years;
				}
				// sort the build years so that each distinct year gets its own column
				for (int ti=1; ti<Cs.teams; ti++){
					for (int bi=ti; bi>0 && buildYears[bi-1]>buildYears[bi]; bi--){
						int year=buildYears[bi];
						buildYears[bi]=buildYears[bi-1];
						buildYears[bi-1]=year;
					}
				}
				int nextColumn=0;
				for (int tmi=0; tmi<Cs.teams; tmi++){
					// Distinct years are numbered in ascending order. For example keys {7,5,7,Y}
					// sort to {5,7,7,Y}, so 5 takes column 0 and both 7s share column 1, splitting
					// one panel.
					if (buildYears[tmi]<Cs.years && (tmi==0 || buildYears[tmi-1]!=buildYears[tmi])){
						columnOfYear[buildYears[tmi]]=nextColumn;
						nextColumn++;
					} 
				}
				for (int ti=0; ti<Cs.teams; ti++){
					if (sst[ti].exists){
						int column = 3*(si%3)+columnOfYear[sst[ti].buildYear+5];
						// Ten rows per group of three segments: level 1 maps to row 0, and
						// archived systems move five rows down.
						int row = 10*(si/3)+sst[ti].level-1;
						if (sst[ti].archived){
							row+=5;
						}
						segmentPanels[column][row].addTeam(ti,sst[ti].maintained);
					}
				}
			}
		}
	}
	
	/**
	 * md is not set here, so it must be assigned before the first refresh, which reads it in every
	 * window.
	 */
	public Vw(Mn main){
		this.main=main;
		consoleFrame = new Cns(this);
		projectFrame = new PP(this);
		applicationFrame = new AP(this);
	}
	
	public void refresh(){
		consoleFrame.refresh();
		projectFrame.refresh();
		applicationFrame.refresh();
	}
	
}
