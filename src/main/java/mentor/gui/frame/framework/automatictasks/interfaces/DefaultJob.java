/*
 * Base class for the application's Quartz jobs. It derives job and trigger keys from a single name
 * in the mentorTask group, collects data for the job's data map, and gives subclasses a schedule
 * hook that defaults to none. TaskScheduler reads these members when it builds the job detail and
 * trigger.
 */
package mentor.gui.frame.framework.automatictasks.interfaces;

import contatocore.util.UtilSecurityTools;

import java.io.IOException;
import java.util.Date;

import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerKey;

@DisallowConcurrentExecution
public abstract class DefaultJob implements Job {

    public String GROUP_NAME = "mentorTask";
    public String JOB_NAME;

    private JobDataMap attributes;

    private static Logger logger = Logger.getLogger(DefaultJob.class);

    public JobKey getJobKey() {
        return new JobKey(getJobName(), GROUP_NAME);
    }

    public TriggerKey getTriggerKey() {
        return new TriggerKey(getJobName(), GROUP_NAME);
    }

    public Object getAttribute(String key, JobExecutionContext context) {
        // Running jobs are new instances, so values stored with setAttribute before scheduling are
        // read back here from the executing job detail; with no context or no detail the result is
        // null.
        return ((context == null || context.getJobDetail() == null) ? null : context.getJobDetail().getJobDataMap().get(key));
    }

    public void setAttribute(String key, Object data) {
        getAttributes().put(key, data);
    }

    public JobDataMap getAttributes() {
        if (attributes == null) {
            attributes = new JobDataMap();
        }
        return attributes;
    }

    /**
     * Returning null makes TaskScheduler leave the trigger without a schedule, so the job fires
     * once.
     */
    public SimpleScheduleBuilder getSchedule() {
        return null;
    }

    private String getJobName() {
        // A subclass that sets no name gets the MD5 of the current time to the millisecond. The
        // result is kept for later calls so that the job and trigger keys match. If hashing fails,
        // the name stays null.
        if (JOB_NAME == null) {
            try {
                String key = DateUtil.dateToStr(new Date(), "dd-MM-yyyy HH:mm:ss.SSS");
                JOB_NAME = UtilSecurityTools.generateMD5(key);
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
        return JOB_NAME;
    }
}
