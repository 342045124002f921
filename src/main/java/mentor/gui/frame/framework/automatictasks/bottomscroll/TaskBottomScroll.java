/*
 * Scrolls the main frame's body panel down by six pixels every 100 milliseconds while its vertical
 * scroll bar is showing, and stops once the view reaches the bottom. It looks up the panel through
 * the MainFrame singleton on each firing, so it acts on whichever body panel is current at that
 * moment.
 */
package mentor.gui.frame.framework.automatictasks.bottomscroll;

import java.awt.Point;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskBottomScroll extends DefaultJob {

    private static Logger logger = Logger.getLogger(TaskBottomScroll.class);

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        BodyPanel bodyPanel = MainFrame.getInstance().getBodyPanel();
        // The target keeps the current horizontal offset and uses the scroll bar's value plus six
        // as the new top.
        Point point = new Point((int) bodyPanel.getViewport().getViewPosition().getX(), bodyPanel.getVerticalScrollBar().getValue() + 6);
        // This is the lowest top the bar allows. For a maximum of 1000 and a visible amount of 400
        // it is 600, so a view at 594 moves to 600 and a view at 600 stays where it is.
        Integer correct = (bodyPanel.getVerticalScrollBar().getMaximum() - bodyPanel.getVerticalScrollBar().getVisibleAmount());
        Integer position = (int) bodyPanel.getViewport().getViewPosition().getY();
        // Nothing moves while the bar is not showing.
        if (bodyPanel.getVerticalScrollBar().isShowing()) {
            if ((position < correct) && (bodyPanel.getViewport().getViewPosition() != point)) {
                bodyPanel.getViewport().setViewPosition(point);
            }
        }
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        return SimpleScheduleBuilder.simpleSchedule().repeatForever().withIntervalInMilliseconds(100);
    }
}
