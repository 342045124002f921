/*
 * A scheduled job, registered under the fixed name dias_tutoriais, that refreshes the tips and
 * tutorials on the ImagePanel singleton every 30 minutes for as long as the scheduler runs.
 */
package mentor.gui.frame.framework.automatictasks.dicastutoriais;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.main.ImagePanel;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskDiasTutoriais extends DefaultJob {

    public TaskDiasTutoriais() {
        // The fixed name yields the same job and trigger keys every time, so pauseJob and
        // resumeJob can find this job.
        JOB_NAME = "dias_tutoriais";
    }

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        ImagePanel.getInstance().preencherDicasTutoriais();
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        return SimpleScheduleBuilder.simpleSchedule().repeatForever().withIntervalInMinutes(30);
    }
}
