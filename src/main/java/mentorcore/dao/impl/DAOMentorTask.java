package mentorcore.dao.impl;

public class DAOMentorTask {
}
