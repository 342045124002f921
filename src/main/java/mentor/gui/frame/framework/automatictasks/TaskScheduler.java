/*
 * Wraps one Quartz scheduler, the factory's default one, in a lazily created singleton and turns
 * DefaultJob objects into Quartz job details and triggers. Callers get the instance through
 * getInstance, then schedule, pause or resume jobs. Each operation addresses Quartz through the
 * name and group keys that the job itself supplies, so pause and resume reach only a job that was
 * scheduled under those same keys.
 */
package mentor.gui.frame.framework.automatictasks;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;

import org.apache.log4j.Logger;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class TaskScheduler {

    private static Logger logger = Logger.getLogger(TaskScheduler.class);
    private static TaskScheduler instance;
    private final org.quartz.Scheduler scheduler;

    /**
     * Starting the scheduler here means jobs fire as soon as they are scheduled; the check avoids
     * starting again a default scheduler that another caller already started.
     */
    private TaskScheduler() throws SchedulerException {
        scheduler = StdSchedulerFactory.getDefaultScheduler();
        if (!scheduler.isStarted()) {
            scheduler.start();
        }
    }

    public void resumeJob(DefaultJob job) throws SchedulerException {
        getScheduler().resumeJob(job.getJobKey());
    }

    public void pauseJob(DefaultJob job) throws SchedulerException {
        getScheduler().pauseJob(job.getJobKey());
    }

    public void scheduleJob(DefaultJob job) throws SchedulerException {
        scheduleJobInternal(job);
    }

    public Scheduler getScheduler() throws SchedulerException {
        return scheduler;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances; if the first
     * attempt throws SchedulerException, the instance stays null and the next call tries again.
     */
    public static synchronized TaskScheduler getInstance() throws SchedulerException {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    private synchronized void scheduleJobInternal(DefaultJob job) throws SchedulerException {
        // Quartz rejects a job whose key is already stored, so a job class with a fixed name can
        // be scheduled only once per scheduler.
        getScheduler().scheduleJob(buildJob(job), buildTrigger(job));
    }

    private JobDetail buildJob(DefaultJob job) {
        // Quartz builds a new instance of this class for each firing, so the object passed in
        // contributes only its keys, attributes and schedule; values kept in its fields do not
        // reach the running job.
        JobDetail jobDetail = JobBuilder.newJob(job.getClass())
                .withIdentity(job.getJobKey())
                .usingJobData(job.getAttributes())
                .build();
        return jobDetail;
    }

    private Trigger buildTrigger(DefaultJob job) {
        TriggerBuilder<Trigger> trigger = TriggerBuilder.
                newTrigger()
                .withIdentity(job.getTriggerKey())
                .forJob(job.getJobKey());
        // With no schedule, Quartz builds a trigger that fires once, starting immediately.
        if (job.getSchedule() != null) {
            trigger.withSchedule(job.getSchedule());
        }
        return trigger.build();
    }

}
